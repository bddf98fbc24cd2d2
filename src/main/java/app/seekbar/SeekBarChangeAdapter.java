package app.seekbar;

import android.widget.SeekBar;

/**
 * SeekBar listener with empty callbacks, so subclasses override only what they need.
 */
public abstract class SeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
