/*
 * Writes a Boolean result into one of three flags of AutoClickActivity's scriptStep: mode 0 sets
 * a, mode 1 sets s and any other mode sets e. No redraw is called here.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.callback.ResultConsumer;

public final class AutoClickConsumer implements ResultConsumer {

    public final int mode;
    public final AutoClickActivity activity;

    public AutoClickConsumer(AutoClickActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        final int mode = this.mode;
        final AutoClickActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // Each case casts obj to Boolean, so a result of any other type throws
                // ClassCastException.
                Boolean value = (Boolean) obj;
                activity.scriptStep.a = value;
                return;
            }
            case 1: {
                Boolean value = (Boolean) obj;
                activity.scriptStep.s = value;
                return;
            }
            default: {
                Boolean value = (Boolean) obj;
                activity.scriptStep.e = value;
                return;
            }
        }
    }
}
