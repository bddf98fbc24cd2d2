/*
 * Holds nested-scroll state for one view: the current nested scroll parent, whether nested
 * scrolling is active, and an offsets buffer. Only the view is set at construction; the other
 * fields start as null or false.
 */
package app.view.nested;

import android.view.View;
import android.view.ViewParent;

public final class NestedScrollHelper {
    public final View view;
    public ViewParent nestedScrollParent;
    public boolean nestedScrollActive;
    public int[] scrollOffsets;

    public NestedScrollHelper(View view) {
        this.view = view;
    }
}
