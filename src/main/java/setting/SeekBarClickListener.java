package setting;

import android.view.View;
import android.widget.SeekBar;

import androidx.core.view.inputmethod.ScreenCallbackDispatcher;

import app.callback.ActionCallback;
import app.dialog.InputDialog;

import com.selvatia.one.view.set.SetSeekBar;

/**
 * Clicks of a SetSeekBar row. Mode 0 (the value row) asks for a number, which ScreenCallbackDispatcher kind 27 clamps
 * into the bar's range; mode 1 steps down by one and any other mode steps up by one.
 */
public final class SeekBarClickListener implements View.OnClickListener {
    public final SetSeekBar bar;
    public final int mode;

    public SeekBarClickListener(SetSeekBar bar, int mode) {
        this.bar = bar;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        SeekBar seekBar = bar.seekBar;
        switch (mode) {
            case 0: {
                // The dialog starts with the current value, e.g. min 100 and progress 1400 give "1500".
                int current = (int) (bar.min + seekBar.getProgress());
                new InputDialog(bar.getContext(), String.valueOf(current), new ScreenCallbackDispatcher(27, bar), true).show();
                return;
            }
            case 1:
                seekBar.setProgress(seekBar.getProgress() - 1);
                break;
            default:
                seekBar.setProgress(seekBar.getProgress() + 1);
                break;
        }
        // Progress is read back because setProgress clamps it to the bar's range.
        bar.updateValue(seekBar.getProgress(), true);
        ActionCallback stop = bar.stopListener;
        if (stop != null) {
            stop.run();
        }
    }
}
