/*
 * Watches layout passes for a change in DeviceInfo.isPortrait() and, when the value flips, asks
 * FloatManager once to refresh the full-screen layout.
 */
package com.selvatia.core.floats.container;

import android.content.Context;
import android.widget.FrameLayout;

import com.selvatia.core.floats.FloatManager;

import app.prefs.DeviceInfo;

public class FullContainer extends FrameLayout {

    /**
     * Holds the isPortrait() value seen at the previous layout, or at construction for the first
     * one, so a layout only triggers an update when that value changed.
     */
    public boolean lastFullScreen = DeviceInfo.isPortrait();

    public FullContainer(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean currentFullScreen = DeviceInfo.isPortrait();
        if (lastFullScreen != currentFullScreen) {//强制更新
            FloatManager.INSTANCE.updateFullLayout();
            lastFullScreen = currentFullScreen;
        }
    }
}
