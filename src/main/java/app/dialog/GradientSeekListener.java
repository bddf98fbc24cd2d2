package app.dialog;

import com.selvatia.widget.view.GradientSeekBar;

/**
 * Ties one slider of the color picker to its channel: 0 alpha, 1 red, 2 blue, 3 green.
 * GradientSeekBar writes its progress into that channel of the dialog.
 */
public final class GradientSeekListener implements GradientSeekBar.ProgressListener {
    public final ColorPickerDialog dialog;
    public final int channel;

    public GradientSeekListener(ColorPickerDialog dialog, int channel) {
        this.dialog = dialog;
        this.channel = channel;
    }
}
