/*
 * Forwards seek bar events to one of two owner views, chosen by mode. Mode 0 means the layout is a
 * SeekBarSetView and any other value means a SetSeekBar; a layout of the other type fails with
 * ClassCastException on the first event. Progress changes go to the owner's update method with the
 * fromUser flag. The end of a drag runs the owner's stopListener when one is set.
 */
package app.widget;

import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.seekbar.SeekBarChangeAdapter;
import app.callback.ActionCallback;

import com.selvatia.core.widgets.SeekBarSetView;
import com.selvatia.one.view.set.SetSeekBar;

public final class SeekBarChangeWrapper extends SeekBarChangeAdapter {
	public final int mode;
	public final FrameLayout layout;

	public SeekBarChangeWrapper(FrameLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
	}

	@Override
	public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
		switch (this.mode) {
			case 0: {
				SeekBarSetView f = (SeekBarSetView) this.layout;
				int seekbar_offset = SeekBarSetView.DEFAULT_OFFSET;
				f.refreshValue(p2, p3);
				return;
			}
			default: {
				SetSeekBar f = (SetSeekBar) this.layout;
				int a = SetSeekBar.NONE;
				f.updateValue(p2, p3);
			}
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar p1) {
        switch (this.mode) {
            case 0: {
                SeekBarSetView c = (SeekBarSetView) this.layout;
                ActionCallback f = c.stopListener;
                // stopListener is optional, so a null one just ends the drag with no callback.
                if (f != null) {
                    f.run();
                }
                return;
            }
            default: {
                SetSeekBar c = (SetSeekBar) this.layout;
                ActionCallback f = c.stopListener;
                if (f != null) {
                    f.run();
                }
            }
        }
	}
}
