/*
 * Takes values from the ring editor's controls and writes each one into the activity's ring model,
 * then redraws the floating preview. Each instance holds only a final activity and an integer
 * kind, so one instance is made per control, each with its own kind. accept uses kind to pick the
 * target. Kinds 0 to 4 set or clear one bit of the animation flag word. Kind 6 stores an Integer
 * in pt. Kinds 7 to 15, and every other value, truncate a Float into an int field of ring or
 * ring.so. run only redraws.
 */
package com.selvatia.one.ui.plugin.action.floats;

import com.selvatia.core.bean.wo.AnimateWo;

import app.callback.ActionCallback;
import app.callback.ActionTrigger;
import app.callback.ResultConsumer;

import kotlinx.coroutines.v_2;

// Shared callback for the ring editor; kind selects which ring setting the value updates.
public final class RingActivityCallback implements ResultConsumer, ActionCallback, ActionTrigger {
    /**
     * Selects the branch in accept; 0 to 4 and 6 to 15 have their own cases, and any other value,
     * including 5 or a negative, falls to default.
     */
    public final int kind;
    public final RingActivity activity;

    public RingActivityCallback(RingActivity activity, int index) {
        this.kind = index;
        this.activity = activity;
    }

    @Override
    public final void accept(final Object isChecked) {
        // The runtime type of the value must match the kind: Boolean for 0 to 4, Integer for 6,
        // Float for the rest; anything else throws ClassCastException at the cast.
        switch (this.kind) {
            case 0: {
                // A null Boolean throws NullPointerException when it is unboxed in the if below.
                final Boolean checked = (Boolean) isChecked;
                final RingActivity activity = this.activity;
                final int zeroValue = RingActivity.ZERO_VALUE;
                final AnimateWo animateWo = activity.ring.ao;
                int at;
                if (checked) {
                    // Only bit 0 changes. For example, at = 6 (0b0110) becomes 7 when checked.
                    // Unchecked, 6 & 0xFFFFFFFE stays 6, because the mask is ~0x1 and keeps every
                    // other bit.
                    at = (animateWo.at | 0x1);
                }
                else {
                    at = (animateWo.at & 0xFFFFFFFE);
                }
                // The new word is written back into the shared AnimateWo before refreshFloat, so
                // the redraw reads the updated flags.
                animateWo.at = at;
                activity.refreshFloat();
                return;
            }
            // Cases 1 to 4 repeat case 0 for bits 0x2, 0x4, 0x8 and 0x10; each mask is the
            // complement of its bit.
            case 1: {
                final Boolean checked = (Boolean) isChecked;
                final RingActivity activity = this.activity;
                final int zeroValue = RingActivity.ZERO_VALUE;
                final AnimateWo animateWo = activity.ring.ao;
                int at;
                if (checked) {
                    at = (animateWo.at | 0x2);
                }
                else {
                    at = (animateWo.at & 0xFFFFFFFD);
                }
                animateWo.at = at;
                activity.refreshFloat();
                return;
            }
            case 2: {
                final Boolean checked = (Boolean) isChecked;
                final RingActivity activity = this.activity;
                final int zeroValue = RingActivity.ZERO_VALUE;
                final AnimateWo animateWo = activity.ring.ao;
                int at;
                if (checked) {
                    at = (animateWo.at | 0x4);
                }
                else {
                    at = (animateWo.at & 0xFFFFFFFB);
                }
                animateWo.at = at;
                activity.refreshFloat();
                return;
            }
            case 3: {
                final Boolean checked = (Boolean) isChecked;
                final RingActivity activity = this.activity;
                final int zeroValue = RingActivity.ZERO_VALUE;
                final AnimateWo animateWo = activity.ring.ao;
                int at;
                if (checked) {
                    at = (animateWo.at | 0x8);
                }
                else {
                    // For example, clearing bit 0x8 from at = 0x1F gives 0x1F & 0xFFFFFFF7 = 0x17,
                    // leaving the other four bits set.
                    at = (animateWo.at & 0xFFFFFFF7);
                }
                animateWo.at = at;
                activity.refreshFloat();
                return;
            }
            case 4: {
                final Boolean checked = (Boolean) isChecked;
                final RingActivity activity = this.activity;
                final int zeroValue = RingActivity.ZERO_VALUE;
                final AnimateWo animateWo = activity.ring.ao;
                int at;
                if (checked) {
                    at = (animateWo.at | 0x10);
                }
                else {
                    at = (animateWo.at & 0xFFFFFFEF);
                }
                animateWo.at = at;
                activity.refreshFloat();
                return;
            }
            case 6: {
                // This kind alone expects an Integer, not a Float.
                final Integer type = (Integer) isChecked;
                this.activity.ring.pt = type;
                this.activity.refreshFloat();
                // Runs after the redraw and hands v_2.b0 the orientationBar along with whether pt
                // is nonzero.
                v_2.b0(this.activity.orientationBar, this.activity.ring.pt != 0);
                return;
            }
            case 7:
                // intValue truncates toward zero, so 12.7f stores 12 and -3.9f stores -3.
                this.activity.ring.p = ((Float) isChecked).intValue();
                this.activity.refreshFloat();
                return;
            case 8:
                this.activity.ring.sw = ((Float) isChecked).intValue();
                this.activity.refreshFloat();
                return;
            case 9:
                this.activity.ring.r = ((Float) isChecked).intValue();
                this.activity.refreshFloat();
                return;
            case 10:
                this.activity.ring.rx = ((Float) isChecked).intValue();
                this.activity.refreshFloat();
                return;
            case 11:
                this.activity.ring.ry = ((Float) isChecked).intValue();
                this.activity.refreshFloat();
                return;
            case 12:
                this.activity.ring.so.w = ((Float) isChecked).intValue();
                this.activity.refreshFloat();
                return;
            case 13:
                this.activity.ring.so.h = ((Float) isChecked).intValue();
                this.activity.refreshFloat();
                return;
            case 14:
                this.activity.ring.so.y = ((Float) isChecked).intValue();
                this.activity.refreshFloat();
                return;
            case 15:
                this.activity.ring.so.x = ((Float) isChecked).intValue();
                this.activity.refreshFloat();
                return;
            // Catches kind 5 and any kind outside the listed cases, so those all write so.a.
            default:
                this.activity.ring.so.a = ((Float) isChecked).intValue();
                this.activity.refreshFloat();
                return;
        }
    }

    @Override
    public final void run() {
        final RingActivity activity = this.activity;
        final int zeroValue = RingActivity.ZERO_VALUE;
        activity.refreshFloat();
    }
}
