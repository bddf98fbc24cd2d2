/*
 * Handles button clicks for ColorPickerDialog and InputDialog, choosing the behavior by the action
 * code given at construction. Codes 0 to 2 treat the dialog as a color picker. With confirm set
 * they pass a fixed color to the callback and dismiss; otherwise they only move the picker to a
 * color. Any other code treats the dialog as an InputDialog and passes its text to the callback
 * before dismissing.
 */
package app.dialog;

import com.selvatia.one.R;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import app.callback.ResultConsumer;
import kotlinx.coroutines.v_2;
import okio.t_2;

import java.util.Random;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * The dialog is cast according to action, so a code that does not match the dialog's type
     * throws ClassCastException.
     */
    public final boolean confirm;
    public final Dialog dialog;
    public final ResultConsumer callback;
    public final int action;

    public DialogButtonListener(
            Dialog dialog, boolean confirm, ResultConsumer callback, int action) {
        this.action = action;
        this.dialog = dialog;
        this.confirm = confirm;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Color presets: deliver the fixed color and close, or preview it in the picker
            case 0:
                ColorPickerDialog d = (ColorPickerDialog) dialog;
                if (confirm) {
                    callback.accept(-9819392);
                    d.dismiss();
                } else {
                    d.setColor(v_2.B());
                }
                break;
            case 1:
                d = (ColorPickerDialog) dialog;
                if (confirm) {
                    callback.accept(-9437953);
                    d.dismiss();
                } else {
                    d.setColor(v_2.L());
                }
                break;
            case 2:
                d = (ColorPickerDialog) dialog;
                if (confirm) {
                    callback.accept(-100000);
                    d.dismiss();
                } else {
                    Random random = new Random();
                    // nextInt(256) yields 0 to 255, so this is a fully opaque color with each of
                    // the other channels picked uniformly.
                    d.setColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
                }
                break;
            default:
                InputDialog id = (InputDialog) dialog;
                String s = id.input.getText().toString();
                // When confirming, a non-blank input has to be a number
                if (confirm && !t_2.i0(s)) {
                    try {
                        // Parsing only checks the text; the parsed value is discarded.
                        Float.valueOf(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                        t_2.J0(R.string.error_data);
                        // This break leaves the switch before the callback and dismiss, so the
                        // dialog stays open with the text for correction.
                        break;
                    }
                }
                // Reached when confirm is false or the check above passes; the raw string, not a
                // parsed number, is delivered.
                callback.accept(s);
                id.dismiss();
                break;
        }
    }
}
