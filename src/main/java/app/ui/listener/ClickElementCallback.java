package app.ui.listener;

import android.view.View;

import com.selvatia.one.ui.plugin.action.access.ClickElementActivity;

import app.callback.ActionCallback;
import app.callback.ActionTrigger;
import app.callback.ResultConsumer;

import app.image.AppUtils;

/**
 * kind selects the role. onAction handles kinds 0 to 10, and any other kind rebuilds the
 * description. accept handles kinds 11 to 22, and any other kind is treated as a new w.
 */
public final class ClickElementCallback implements ActionCallback, ResultConsumer, ActionTrigger {

    public final int kind;

    public final ClickElementActivity activity;

    public ClickElementCallback(final ClickElementActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.activity.enabled = false;
                this.activity.buildDescription();
                break;
            }
            case 1: {
                // The toggle is followed by bindInfo, not buildDescription.
                this.activity.elementAo.is2 = !this.activity.elementAo.is2;
                this.activity.bindInfo();
                break;
            }
            case 2:
            case 3: {
                ClickElementActivity.showDurationDialog(this.activity);
                break;
            }
            case 4: {
                this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            }
            case 5:
            case 6:
            case 8:
            case 10: {
                ClickElementActivity.showTypeDialog(this.activity);
                break;
            }
            case 7:
            case 9: {
                ClickElementActivity.showNumberDialog(this.activity);
                break;
            }
            // Kinds 13, 15 and 17 behave the same as the default.
            case 13:
            case 15:
            case 17:
            default: {
                this.activity.buildDescription();
                break;
            }
        }
    }

    @Override
    public final void accept(final Object object) {
        switch (this.kind) {
            case 11: {
                this.activity.elementAo.ap = (Integer) object;
                this.activity.buildDescription();
                break;
            }
            case 12: {
                // The Float is truncated toward zero by intValue; for example, 7.8 becomes 7.
                this.activity.elementAo.x1 = ((Float) object).intValue();
                this.activity.showAreaFloat();
                break;
            }
            case 14: {
                this.activity.elementAo.x2 = ((Float) object).intValue();
                this.activity.showAreaFloat();
                break;
            }
            case 16: {
                this.activity.elementAo.y1 = ((Float) object).intValue();
                this.activity.showAreaFloat();
                break;
            }
            case 18: {
                this.activity.elementAo.y2 = ((Float) object).intValue();
                this.activity.showAreaFloat();
                break;
            }
            case 20: {
                this.activity.elementAo.t = (String) object;
                this.activity.bindInfo();
                break;
            }
            case 21: {
                // 0 is passed as the fallback value for p.
                this.activity.elementAo.p = AppUtils.parseInt(0, (String) object);
                this.activity.buildDescription();
                break;
            }
            case 22: {
                final String text = (String) object;
                long duration;
                // Any parse failure, including null, "1.5" or text with spaces, stores 0, so d is
                // always overwritten.
                try {
                    duration = Long.parseLong(text);
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                    duration = 0L;
                }
                this.activity.elementAo.d = duration;
                this.activity.buildDescription();
                break;
            }
            default: {
                // A null result leaves w unchanged and skips the rebuild. A non-Integer value
                // throws.
                final Integer width = (Integer) object;
                if (width != null) {
                    this.activity.elementAo.w = width;
                    this.activity.buildDescription();
                }
                break;
            }
        }
    }
}
