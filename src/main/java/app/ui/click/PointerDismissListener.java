/*
 * Handles clicks in the pointer dialog: type 0 removes the dialog's action from ScriptHelper by
 * its i value and then closes the dialog, while any other type only closes it. The dialog's tag
 * serves as its window key for FloatManager.
 */
package app.ui.click;

import android.view.View;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.auto.ScriptHelper;
import com.selvatia.core.floats.auto.script.ScriptPointerDialog;

public final class PointerDismissListener
        implements View.OnClickListener {
    public final int type;
    public final ScriptPointerDialog dialog;

    public PointerDismissListener(ScriptPointerDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                // With no action attached, type 0 does nothing and the dialog stays open.
                if (dialog.actionFo != null) {
                    ScriptHelper.INSTANCE.remove(dialog.actionFo.i);
                    FloatManager.INSTANCE.dismissOnUi((String) dialog.getTag());
                }
            }
            break;
            default: {
                FloatManager.INSTANCE.dismissOnUi((String) dialog.getTag());
            }
        }
    }
}
