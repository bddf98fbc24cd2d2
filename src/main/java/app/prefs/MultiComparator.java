/*
 * Comparator whose rule is fixed by type. Type 0 orders MMCQ.VBox boxes by count times volume,
 * largest first through negation. Type 1 compares strings by characters from index 4 on, then by
 * length. Any other type uses String.compareTo.
 */
package app.prefs;

import com.selvatia.base.utils.MMCQ;

import java.util.Comparator;

public final class MultiComparator implements Comparator {
    public final int type;

    public MultiComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj0, Object obj1) {
        switch(this.type) {
            case 0:
                MMCQ.VBox item0 = (MMCQ.VBox)obj0;
                MMCQ.VBox item1 = (MMCQ.VBox)obj1;
                return Long.compare(-item0.count * item0.volume, -item1.count * item1.volume);
            case 1:
                String info0 = (String)obj0;
                String info1 = (String)obj1;
                int i;
                // Compare from index 4 on, skipping the common prefix
                for (i = 4; i < Math.min(info0.length(), info1.length()); ++i) {
                    char t0 = info0.charAt(i);
                    char t1 = info1.charAt(i);
                    if (t0 != t1) {
                        return t0 >= t1 ? 1 : -1;
                    }
                }

                // Ties fall to length, shorter first: "abcdXY" sorts before "abcdXYZ". When either
                // string has four or fewer characters the loop is skipped and only length decides.
                return info0.length() == info1.length() ? 0 : (info0.length() >= info1.length() ? 1 : -1);
            default:
                return ((String)obj0).compareTo((String)obj1);
        }
    }
}
