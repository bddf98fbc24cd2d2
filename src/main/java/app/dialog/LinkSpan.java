/*
 * Clickable text span that opens one of two fixed web addresses and then dismisses the owning
 * dialog, drawing its text without an underline.
 */
package app.dialog;

import android.app.Dialog;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.image.AppUtils;

import kotlinx.coroutines.v_2;

public final class LinkSpan extends ClickableSpan {
    public final int type;
    public final PopupDialog dialog;

    public LinkSpan(PopupDialog popupDialog, int type) {
        this.type = type;
        this.dialog = popupDialog;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        // Type 0 opens the first address; every other value, not only 1, falls to the second.
        int i = this.type;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                AppUtils.openUrl("https://www.studio.example/agreement-app");
                // The dialog is dismissed in both branches, after the address is opened.
                dialog.dismiss();
                return;
            default:
                AppUtils.openUrl("https://www.studio.example/privacy-app");
                dialog.dismiss();
                return;
        }
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // Both branches style the text the same way: default span styling first, then the
        // underline is removed and the colour set from v_2.U(), so the type makes no visual
        // difference.
        switch (this.type) {
            case 0:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setColor(v_2.U());
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setColor(v_2.U());
                return;
        }
    }
}
