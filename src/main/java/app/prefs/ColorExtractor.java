package app.prefs;

import android.graphics.Bitmap;

import com.selvatia.base.utils.MMCQ;

import java.util.ArrayList;
import java.util.Collections;
import java.util.PriorityQueue;

/**
 * Main colours of a picture by median cut (see MMCQ). Colours covering less than 5% of the
 * picture are left out; the rest are ordered by score, best first.
 */
public final class ColorExtractor {
    /**
     * At most this many colours are looked for.
     */
    public static final int COLOR_COUNT = 5;

    public final MMCQ mmcq;

    public ColorExtractor(Bitmap bitmap) {
        this.mmcq = new MMCQ(bitmap);
    }

    public ArrayList<MMCQ.ThemeColor> extractColors() {
        ArrayList<MMCQ.ThemeColor> result = new ArrayList<>();
        if (mmcq.cArray == null || mmcq.histogram.size() == 0) {
            return result;
        }
        int shift = mmcq.shift;
        // Channels 1, 2 and 3 are red, green and blue.
        MMCQ.VBox whole = new MMCQ.VBox(
                mmcq.minChannel(1) >> shift, mmcq.maxChannel(1) >> shift,
                mmcq.minChannel(2) >> shift, mmcq.maxChannel(2) >> shift,
                mmcq.minChannel(3) >> shift, mmcq.maxChannel(3) >> shift,
                1 << shift, mmcq.histogram);
        if (whole.count == 0) {
            return result;
        }
        // First split by population, then by population times volume, as in the classic median
        // cut.
        PriorityQueue<MMCQ.VBox> boxes = new PriorityQueue<>(COLOR_COUNT);
        boxes.offer(whole);
        int populationTarget = (int) (COLOR_COUNT * mmcq.fractByPopulations);
        MMCQ.splitBoxes(populationTarget, boxes);
        PriorityQueue<MMCQ.VBox> byVolume = new PriorityQueue<>(COLOR_COUNT, new MultiComparator(0));
        byVolume.addAll(boxes);
        MMCQ.splitBoxes(COLOR_COUNT - populationTarget + 1, byVolume);
        for (MMCQ.VBox box : byVolume) {
            double fraction = (double) box.count / whole.count;
            if (fraction >= 0.05) {
                result.add(new MMCQ.ThemeColor(box.averageColor(), fraction));
            }
        }
        Collections.sort(result);
        return result;
    }
}
