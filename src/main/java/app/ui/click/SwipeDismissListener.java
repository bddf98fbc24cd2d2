/*
 * Handles clicks in the swipe dialog: type 0 removes the dialog's action from ScriptHelper by its
 * i value and then closes the dialog, while any other type only closes it. The dialog's tag serves
 * as its window key for FloatManager.
 */
package app.ui.click;

import android.view.View;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.auto.ScriptHelper;
import com.selvatia.core.floats.auto.script.ScriptSwipeDialog;

public final class SwipeDismissListener
        implements View.OnClickListener {
    public final int actionType;
    public final ScriptSwipeDialog dialog;

    public SwipeDismissListener(ScriptSwipeDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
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
