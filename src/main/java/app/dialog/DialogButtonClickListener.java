/*
 * Click handler for the two ConfirmDialog buttons: it runs the given callback, if there is one,
 * and then dismisses the dialog. Both values of which do the same, so confirm and cancel differ
 * only in the callback passed in.
 */
package app.dialog;

import android.view.View;

import app.callback.ActionCallback;

public final class DialogButtonClickListener implements View.OnClickListener {

    private final int which;
    private final ConfirmDialog dialog;
    private final ActionCallback callback;
    
    public DialogButtonClickListener(ConfirmDialog dialog, ActionCallback callback, int which) {
        this.which = which;
        this.dialog = dialog;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                if (this.callback != null) {
                    this.callback.run();
                }
                this.dialog.dismiss();
                break;
            default:
                if (this.callback != null) {
                    this.callback.run();
                }
                this.dialog.dismiss();
        }
    }
}
