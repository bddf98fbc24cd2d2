package app.ui.listener;

import android.view.View;

import com.selvatia.one.ui.plugin.action.access.ClickByTextActivity;

import app.callback.ActionCallback;
import app.callback.ActionTrigger;
import app.callback.ResultConsumer;

import app.dialog.ConfirmDialog2;

/**
 * kind picks the branch in both onAction and accept, so each instance serves one role. Kind 15 is
 * given to ConfirmDialog2 so that the confirmed text is stored in clickTextAo.text.
 */
public final class ClickByTextListener implements ActionCallback, ResultConsumer, ActionTrigger {

    public final int kind;

    public final ClickByTextActivity activity;

    public ClickByTextListener(final ClickByTextActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Every kind not listed, including the kinds used only by accept, scrolls to the bottom
        // when onAction fires.
        switch (this.kind) {
            case 0: {
                // enabled is cleared before the rebuild so that the description reflects it.
                this.activity.enabled = false;
                this.activity.buildDescription();
            } break;
            case 3:
            case 5:
            case 7:
            case 9: {
                this.activity.buildDescription();
            } break;
            case 10: {
                new ConfirmDialog2(this.activity, this.activity.clickTextAo.text,
                        new ClickByTextListener(this.activity, 15)).show();
            } break;

            case 11: {
                new ConfirmDialog2(this.activity, this.activity.clickTextAo.text,
                        new ClickByTextListener(this.activity, 15)).show();
            } break;

            case 12: {
                ClickByTextActivity.showTextDialog(this.activity);
            } break;

            case 13: {
                ClickByTextActivity.showTextDialog(this.activity);
            } break;

            default: {
                this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
            } break;
        }
    }

    @Override
    public final void accept(final Object object) {
        switch(this.kind) {
            case 1: {
                // The cast unboxes the value, so a null or non-Integer value throws.
                this.activity.clickTextAo.ap = (Integer) object;
                this.activity.buildDescription();
            } break;
            case 2: {
                // Area bounds arrive as Float and are truncated by intValue; for example, 12.9
                // becomes 12.
                this.activity.clickTextAo.x1 = ((Float) object).intValue();
                this.activity.showAreaFloat();
            } break;
            case 4: {
                this.activity.clickTextAo.x2 = ((Float) object).intValue();
                this.activity.showAreaFloat();
            } break;
            case 6: {
                this.activity.clickTextAo.y1 = ((Float) object).intValue();
                this.activity.showAreaFloat();
            } break;
            case 8: {
                this.activity.clickTextAo.y2 = ((Float) object).intValue();
                this.activity.showAreaFloat();
            } break;
            case 15: {
                this.activity.clickTextAo.text = (String) object;
                this.activity.buildDescription();
            } break;
            default: {
                // Every kind not listed writes to r.
                this.activity.clickTextAo.r = (String) object;
                this.activity.buildDescription();
            } break;
        }
    }
}
