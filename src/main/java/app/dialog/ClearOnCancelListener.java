/*
 * Empties a caller-supplied list when a dialog is cancelled.
 */
package app.dialog;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class ClearOnCancelListener implements DialogInterface.OnCancelListener {
    public final List items;

    /**
     * Keeps the caller's list object itself, so clearing it here empties the caller's list too.
     */
    public ClearOnCancelListener(ArrayList items) {
        this.items = items;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int i = PopupDialog.INITIAL;
        this.items.clear();
    }
}
