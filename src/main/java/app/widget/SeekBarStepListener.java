/*
 * Click handler for step buttons: direction 0 lowers the owner's seek bar by one, any other value
 * raises it by one, and the new value is reported as a user change.
 */
package app.widget;

import android.view.View;
import android.widget.ProgressBar;

import com.selvatia.core.widgets.SeekBarSetView;

public final class SeekBarStepListener implements View.OnClickListener {
	public final SeekBarSetView owner;
	public final int direction;

	public SeekBarStepListener(SeekBarSetView view, int direction) {
		this.direction = direction;
		this.owner = view;
	}

	@Override
	public void onClick(View p1) {
		var c = this.owner;
		switch (this.direction) {
			case 0: {
				ProgressBar b = c.seekBar;
				b.setProgress(b.getProgress() - 1);
				// Progress is read back because setProgress clamps to the bar's range; at the
				// minimum, a minus click reports the unchanged minimum.
				c.refreshValue(c.seekBar.getProgress(), true);
				return;
			}
			default: {
				ProgressBar b = c.seekBar;
				b.setProgress(b.getProgress() + 1);
				c.refreshValue(c.seekBar.getProgress(), true);
				return;
			}
		}
	}
}
