/*
 * Applies a numeric slider value to one field of the activity's notifyClass style and redraws the
 * preview. Each instance is bound to one activity and one mode, both fixed at construction. accept
 * casts the incoming Float to int, writes it to the field that mode selects, then calls
 * refreshViews; run only calls refreshViews. Mode 2 has no case of its own, so it shares the
 * default branch with every mode above 10 and writes sia.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.callback.ActionCallback;
import app.callback.ActionTrigger;

public final class CreateNotifyListener implements ActionTrigger, ActionCallback {
    /**
     * Selects the target field in accept: 0 ma, 1 mls, 3 bm, 4 hm, 5 hp, 6 tp, 7 bp, 8 sbt, 9 stc,
     * 10 sca, anything else sia.
     */
    public final int mode;
    public final CreateNotifyActivity activity;

    public CreateNotifyListener(CreateNotifyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // app.callback.ActionCallback
    public final void run() {
        final int i = CreateNotifyActivity.ZERO;
        activity.refreshViews();
    }

    @Override // app.callback.ActionTrigger
    public final void accept(Object p1) {
        // Every branch truncates toward zero through intValue, so 12.7f stores 12. An argument
        // that is not a Float throws ClassCastException, and null throws NullPointerException.
        switch (mode) {
            case 0 -> {
                Float values = (Float) p1;
                activity.notifyClass.ma = values.intValue();
                activity.refreshViews();
            }

            case 1 -> {
                Float values = (Float) p1;
                activity.notifyClass.mls = values.intValue();
                activity.refreshViews();
            }

            case 3 -> {
                Float values = (Float) p1;
                activity.notifyClass.bm = values.intValue();
                activity.refreshViews();
            }

            case 4 -> {
                Float values = (Float) p1;
                activity.notifyClass.hm = values.intValue();
                activity.refreshViews();
            }

            case 5 -> {
                Float values = (Float) p1;
                activity.notifyClass.hp = values.intValue();
                activity.refreshViews();
            }

            case 6 -> {
                Float values = (Float) p1;
                activity.notifyClass.tp = values.intValue();
                activity.refreshViews();
            }

            case 7 -> {
                Float values = (Float) p1;
                activity.notifyClass.bp = values.intValue();
                activity.refreshViews();
            }

            case 8 -> {
                Float values = (Float) p1;
                activity.notifyClass.sbt = values.intValue();
                activity.refreshViews();
            }

            case 9 -> {
                Float values = (Float) p1;
                activity.notifyClass.stc = values.intValue();
                activity.refreshViews();
            }

            case 10 -> {
                Float values = (Float) p1;
                activity.notifyClass.sca = values.intValue();
                activity.refreshViews();
            }

            // Reached by mode 2, negative modes and modes above 10, all of which write sia.
            default -> {
                Float values = (Float) p1;
                activity.notifyClass.sia = values.intValue();
                activity.refreshViews();
            }
        }
    }

}
