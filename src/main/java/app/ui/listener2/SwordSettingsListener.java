/*
 * Feeds Float values from settings controls into SwordActivity.swordFo.so and pushes every change
 * with pushData(). run() pushes without editing anything.
 */
package app.ui.listener2;

import com.selvatia.one.ui.plugin.action.floats.effect.SwordActivity;

import app.callback.ActionTrigger;
import app.callback.ActionCallback;

public final class SwordSettingsListener implements ActionTrigger, ActionCallback {
    public final SwordActivity activity;

    public final int action;

    public SwordSettingsListener(final SwordActivity pActivity, int action) {
        activity = pActivity;
        this.action = action;
    }

    @Override
    public void run() {
        activity.pushData();
    }

    @Override
    public void accept(final Object pObject) {
        // Code 0 sets so.h and so.w to the same value, 1 sets so.y and 2 sets so.x, and any other
        // code sets so.a. Each branch truncates the Float toward zero, so 7.9 stores 7.
        switch (action) {
            case 0 -> {
                final Float value = (Float)pObject;
                activity.swordFo.so.h = value.intValue();
                activity.swordFo.so.w = value.intValue();
                activity.pushData();
            }
            case 1 -> {
                final Float y = (Float)pObject;

                activity.swordFo.so.y = y.intValue();
                activity.pushData();
            }
            case 2 -> {
                final Float x = (Float)pObject;

                activity.swordFo.so.x = x.intValue();
                activity.pushData();
            }
            default -> {
                final Float alpha = (Float)pObject;
                activity.swordFo.so.a = alpha.intValue();
                activity.pushData();
            }
        }
    }
}
