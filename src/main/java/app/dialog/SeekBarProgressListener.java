/*
 * Updates a value label as the seek bar moves, mapping progress 0 to 100 linearly onto min to max
 * and showing one decimal.
 */
package app.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

import app.seekbar.SeekBarChangeAdapter;

public final class SeekBarProgressListener extends SeekBarChangeAdapter {

    private final float maxValue;
    private final float minValue;
    private final TextView valueView;
    
    public SeekBarProgressListener(float maxValue, float minValue, TextView valueView) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.valueView = valueView;
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean isValid) {
        float fraction = progress / 100.0f;
        float delta = maxValue - minValue;
        float value = minValue + fraction * delta;
        // Rounds to one decimal: progress 37 with min 0 and max 2 gives 0.74, then 7.4, rounded to
        // 7, shown as 0.7.
        float rounded = (float) Math.round(value * 10) / 10;
        String text = String.valueOf(rounded);
        valueView.setText(text);
    }
}
