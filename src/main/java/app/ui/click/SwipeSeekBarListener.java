/*
 * Writes seek bar values from the swipe dialog into its action as ints: type 0 sets d and any
 * other type sets t. intValue drops the fraction, so 3.9 becomes 3. Unlike the pointer version, it
 * changes no titles.
 */
package app.ui.click;

import com.selvatia.core.floats.auto.script.ScriptSwipeDialog;

import app.callback.ResultConsumer;

public final class SwipeSeekBarListener
        implements ResultConsumer {
    public final int type;
    public final ScriptSwipeDialog dialog;

    public SwipeSeekBarListener(ScriptSwipeDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void accept(Object object) {
        switch (type) {
            case 0: {
                Float f = (Float) object;
                dialog.actionFo.d = f.intValue();
            }
            break;
            default: {
                Float f = (Float) object;
                dialog.actionFo.t = f.intValue();
            }
        }
    }
}
