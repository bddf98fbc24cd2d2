/*
 * Receives seek bar values for the pointer dialog and writes them, truncated to int, into the
 * dialog's action. Type 0 sets d; any other type sets t and retitles the delay seek bar, choosing
 * core_sk_delay only when t is exactly 1.
 */
package app.ui.click;

import com.selvatia.core.R;
import com.selvatia.core.floats.auto.script.ScriptPointerDialog;

import app.callback.ResultConsumer;
import okio.t_2;

public final class PointerSeekBarListener
        implements ResultConsumer {
    public final int type;
    public final ScriptPointerDialog dialog;

    public PointerSeekBarListener(ScriptPointerDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void accept(Object object) {
        switch (type) {
            case 0: {
                // The value must be a Float; intValue drops the fraction, so 2.7 becomes 2.
                Float f = (Float) object;
                dialog.actionFo.d = f.intValue();
            }
            break;
            default: {
                Float f = (Float) object;
                dialog.actionFo.t = f.intValue();
                if (dialog.actionFo.t == 1) {
                    dialog.delaySeekBar.setTitle(t_2.Q(R.string.core_sk_delay));
                } else {
                    dialog.delaySeekBar.setTitle(t_2.Q(R.string.core_sk_delay_2));
                }
            }
        }
    }
}
