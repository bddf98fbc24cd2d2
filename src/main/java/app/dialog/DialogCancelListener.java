/*
 * Forwards a dialog cancel to a ResultConsumer as the fixed code, boxed to an Integer; a null
 * callback makes onCancel throw NullPointerException.
 */
package app.dialog;

import android.content.DialogInterface;

import app.callback.ResultConsumer;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    private final ResultConsumer callback;
    private final int code;
    
    public DialogCancelListener(ResultConsumer callback, int code) {
        this.callback = callback;
        this.code = code;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        Integer count = this.code;
        this.callback.accept(count);
    }
}
