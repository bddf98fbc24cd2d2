/*
 * Routes one settings control of a CrescentActivity to the crescentFo field it edits. The
 * constructor fixes an action code, and accept() uses that code to pick which field receives the
 * incoming value. Every branch writes its value and then calls activity.pushData(), while run()
 * calls pushData() alone. Each listener holds only the activity reference and its code, so several
 * listeners with different codes can all edit the one crescentFo that the activity owns.
 */
package app.ui.listener2;

import com.selvatia.one.ui.plugin.action.floats.effect.CrescentActivity;

import app.callback.ActionCallback;
import app.callback.ActionTrigger;
import app.callback.ResultConsumer;

public final class CrescentSettingsListener implements ActionCallback, ResultConsumer, ActionTrigger {
    public final CrescentActivity activity;
    public final int action;

    public CrescentSettingsListener(CrescentActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        activity.pushData();
    }

    @Override
    public void accept(Object pO) {
        // Code 3, and any code outside 1 to 10, falls to the default branch, which writes so.a and
        // needs a Float value.
        switch (action) {
            case 1 -> {
                final Boolean value = (Boolean)pO;
                // The Boolean becomes 1 or 0 in ao.at, and a null value throws
                // NullPointerException on unboxing. Only this branch also calls updateVisibility()
                // after pushing.
                if (value) {
                    activity.crescentFo.ao.at = 1;
                } else {
                    activity.crescentFo.ao.at = 0;
                }
                activity.pushData();
                activity.updateVisibility();
            }
            case 2 -> {
                final Float value = (Float)pO;
                // intValue() truncates toward zero, so a slider value of 12.9 stores 12 and -0.7
                // stores 0.
                activity.crescentFo.rm = value.intValue();
                activity.pushData();
            }
            case 4 -> {
                final Float value = (Float)pO;
                activity.crescentFo.xr = value.intValue();
                activity.pushData();
            }
            case 5 -> {
                final Float value = (Float)pO;
                activity.crescentFo.yr = value.intValue();
                activity.pushData();
            }
            case 6 -> {
                final Float value = (Float)pO;
                activity.crescentFo.zr = value.intValue();
                activity.pushData();
            }
            case 7 -> {
                final Float value = (Float)pO;
                // One value sets both so.h and so.w, so they stay equal.
                activity.crescentFo.so.h = value.intValue();
                activity.crescentFo.so.w = value.intValue();
                activity.pushData();
            }
            case 8 -> {
                final Float value = (Float)pO;
                activity.crescentFo.so.y = value.intValue();
                activity.pushData();
            }
            case 9 -> {
                final Float value = (Float)pO;
                activity.crescentFo.so.x = value.intValue();
                activity.pushData();
            }
            case 10 -> {
                final Float value = (Float)pO;
                activity.crescentFo.sw = value.intValue();
                activity.pushData();
            }
            default -> {
                final Float value = (Float)pO;
                activity.crescentFo.so.a = value.intValue();
                activity.pushData();
            }
        }
    }
}
