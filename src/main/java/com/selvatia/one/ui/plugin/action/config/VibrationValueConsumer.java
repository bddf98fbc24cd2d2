/*
 * Receives a seek bar's float for one VibrationAo.Ao: mode 0 writes t and any other mode writes v.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.callback.ActionTrigger;

import com.selvatia.core.bean.ao.VibrationAo;

public final class VibrationValueConsumer implements ActionTrigger {

    public final int mode;
    public final VibrationAo.Ao item;

    public VibrationValueConsumer(VibrationAo.Ao item, int mode) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public void accept(Object obj) {
        final int mode = this.mode;
        final VibrationAo.Ao item = this.item;
        switch (mode) {
            case 0:
                // The value must be a Float, otherwise the cast throws ClassCastException. The int
                // cast truncates, so 1234.9f is stored as 1234.
                float interval = (float) obj;
                item.t = (int) interval;
                return;
            default:
                float strength = (float) obj;
                item.v = (int) strength;
                return;
        }
    }
}
