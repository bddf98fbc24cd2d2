/*
 * Applies edits to CreateNotifyActivity's notifyClass, with one instance per target field chosen
 * by mode. accept casts the incoming value to what that field needs, stores it and calls
 * refreshViews. run ignores mode and only refreshes. Most modes receive a float from a slider and
 * store it cut down to an int. Mode 0 takes a Boolean, mode 2 takes an Integer, and mode 20 takes
 * an Integer through its own path for bt.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.callback.ActionCallback;
import app.callback.ActionTrigger;
import app.callback.ResultConsumer;

/**
 * A single accept method serves both ResultConsumer and ActionTrigger, so the same instance can be
 * given to dialogs and sliders.
 */
public final class CreateNotifyHandler implements ResultConsumer, ActionCallback, ActionTrigger {

    public final int mode;
    public final CreateNotifyActivity activity;

    public CreateNotifyHandler(CreateNotifyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        final int mode = this.mode;
        final CreateNotifyActivity activity = this.activity;
        switch (mode) {
            // The switch has only a default, so every mode just rebuilds the views.
            default:
                int i = CreateNotifyActivity.ZERO;
                activity.refreshViews();
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        final int mode = this.mode;
        final CreateNotifyActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The result must be a Boolean, otherwise the cast throws ClassCastException.
                Boolean bool = (Boolean) obj;
                activity.notifyClass.bi = bool;
                activity.refreshViews();
                return;
            case 2:
                Integer num = (Integer) obj;
                activity.notifyClass.ic = num;
                activity.refreshViews();
                return;
            case 3: {
                // Casting Object to float first casts to Float and then unboxes, so the value must
                // be a Float; a Double or an Integer throws ClassCastException. The int cast
                // truncates toward zero, so 14.9f is stored as 14 and -2.7f as -2.
                float value = (float) obj;
                activity.notifyClass.iBa = (int) value;
                activity.refreshViews();
                return;
            }
            case 4: {
                float value = (float) obj;
                activity.notifyClass.rlt = (int) value;
                activity.refreshViews();
                return;
            }
            case 5: {
                float value = (float) obj;
                activity.notifyClass.rlb = (int) value;
                activity.refreshViews();
                return;
            }
            case 6: {
                float value = (float) obj;
                activity.notifyClass.rrt = (int) value;
                activity.refreshViews();
                return;
            }
            case 7: {
                float value = (float) obj;
                activity.notifyClass.rrb = (int) value;
                activity.refreshViews();
                return;
            }
            case 9: {
                // Like every float case, this stores the truncated value and then redraws, so the
                // slider's fraction is lost in notifyClass.
                float value = (float) obj;
                activity.notifyClass.cs = (int) value;
                activity.refreshViews();
                return;
            }
            case 10: {
                float value = (float) obj;
                activity.notifyClass.csw = (int) value;
                activity.refreshViews();
                return;
            }
            case 11: {
                float value = (float) obj;
                activity.notifyClass.cls = (int) value;
                activity.refreshViews();
                return;
            }
            case 12: {
                float value = (float) obj;
                activity.notifyClass.ca = (int) value;
                activity.refreshViews();
                return;
            }
            case 14: {
                float value = (float) obj;
                activity.notifyClass.tis = (int) value;
                activity.refreshViews();
                return;
            }
            case 15: {
                float value = (float) obj;
                activity.notifyClass.ts = (int) value;
                activity.refreshViews();
                return;
            }
            case 16: {
                float value = (float) obj;
                activity.notifyClass.tsw = (int) value;
                activity.refreshViews();
                return;
            }
            case 17: {
                float value = (float) obj;
                activity.notifyClass.tls = (int) value;
                activity.refreshViews();
                return;
            }
            case 18: {
                float value = (float) obj;
                activity.notifyClass.ta = (int) value;
                activity.refreshViews();
                return;
            }
            case 20:
                // Comparing with == 2 unboxes the Integer, so a null result would throw
                // NullPointerException before either branch runs.
                Integer type = (Integer) obj;
                int i = CreateNotifyActivity.ZERO;
                // A pick of 2 is not stored: w0 is called with the activity, and typeRadio is set
                // back to the bt already held. For example, with bt at 1, picking 2 leaves bt at 1
                // and moves the radio back to 1, while picking 3 stores 3.
                if (type == 2) {
                    okio.t_2.w0(activity);
                    activity.notifyClass.bt = activity.notifyClass.bt;
                    activity.typeRadio.setValue(activity.notifyClass.bt);
                    activity.refreshViews();
                    return;
                } else {
                    activity.notifyClass.bt = type;
                    activity.refreshViews();
                    return;
                }
            case 22: {
                float value = (float) obj;
                activity.notifyClass.ais = (int) value;
                activity.refreshViews();
                return;
            }
            case 23: {
                float value = (float) obj;
                activity.notifyClass.as = (int) value;
                activity.refreshViews();
                return;
            }
            case 24: {
                float value = (float) obj;
                activity.notifyClass.asw = (int) value;
                activity.refreshViews();
                return;
            }
            case 25: {
                float value = (float) obj;
                activity.notifyClass.als = (int) value;
                activity.refreshViews();
                return;
            }
            case 26: {
                float value = (float) obj;
                activity.notifyClass.aa = (int) value;
                activity.refreshViews();
                return;
            }
            case 28: {
                float value = (float) obj;
                activity.notifyClass.ms = (int) value;
                activity.refreshViews();
                return;
            }
            // Every mode without a case above writes msw, using the same Float cast and
            // truncation.
            default: {
                float value = (float) obj;
                activity.notifyClass.msw = (int) value;
                activity.refreshViews();
                return;
            }
        }
    }
}
