/*
 * Confirm-button handler that converts a seek bar position into a value within a range, passes it
 * to a callback and closes the dialog.
 */
package app.dialog;

import android.view.View;
import android.widget.SeekBar;

import app.callback.FloatCallback;

public final class SliderConfirmListener implements View.OnClickListener {
    public final PopupDialog dialog;
    public final SeekBar seekBar;
    public final float max;
    public final float min;
    public final FloatCallback callback;

    /**
     * Note the parameter order: max comes before min.
     */
    public SliderConfirmListener(PopupDialog popupDialog, SeekBar seekBar, float max, float min, FloatCallback floatCallback) {
        this.dialog = popupDialog;
        this.seekBar = seekBar;
        this.max = max;
        this.min = min;
        this.callback = floatCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = PopupDialog.INITIAL;
        PopupDialog popupDialog = this.dialog;
        popupDialog.getClass();
        // Maps the 0..100 progress onto min..max, rounded to one decimal
        float progress = ((this.seekBar.getProgress() / 100.0f) * (this.max - this.min)) + this.min;
        // Example: min 1, max 3, progress 42 gives 0.42 * 2 + 1 = 1.84, then Math.round(18.4) =
        // 18, so 1.8 is delivered.
        float round = Math.round(progress * 10.0f) / 10.0f;
        this.callback.acceptFloat(round);
        popupDialog.dismiss();
    }
}
