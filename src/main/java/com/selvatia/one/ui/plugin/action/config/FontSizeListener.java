/*
 * Connects a font size control to activity.sizeWo.i: accept stores the incoming Float truncated to
 * int, and run passes the stored value to AppUtils.showFontSize.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.callback.ActionCallback;
import app.callback.ActionTrigger;
import app.image.AppUtils;

public final class FontSizeListener implements ActionTrigger, ActionCallback {
    public final FontSizeActivity activity;

    public FontSizeListener(FontSizeActivity activity) {
        this.activity = activity;
    }

    @Override // app.callback.ActionCallback
    public final void run() {
        AppUtils.showFontSize(activity, activity.sizeWo.i);
    }

    @Override // app.callback.ActionTrigger
    public final void accept(Object p1) {
        final Float sizeFloat = (Float) p1;
        // The value is only stored and nothing is redrawn here; for example, 14.9f stores 14.
        activity.sizeWo.i = sizeFloat.intValue();
    }

}
