/*
 * Pairs a ColorPickerDialog with an index as an OnActionListener; both are fixed at construction.
 */
package app.dialog;

import app.widget.anim2.OnActionListener;

public final class DelegateActionListener implements OnActionListener {

    private final int index;
    private final ColorPickerDialog handler;
    
    public DelegateActionListener(ColorPickerDialog handler, int index) {
        this.index = index;
        this.handler = handler;
    }

}
