package com.selvatia.core.floats.container;

import android.content.Context;
import android.widget.FrameLayout;

import com.selvatia.core.floats.FloatManager;

import app.prefs.DeviceInfo;

/**
 * Reacts to overlay state changes seen during layout. The state is first read at construction, so
 * the first layout triggers nothing unless the state changed in between.
 */
public class NoTouchContainer extends FrameLayout {

    public boolean lastState = DeviceInfo.isPortrait();

    public NoTouchContainer(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean currState = DeviceInfo.isPortrait();
        if (lastState != currState) {
            // Only called when the state flips, not on every layout pass.
            FloatManager.INSTANCE.updateFullLayout();
            lastState = currState;
        }
    }
}
