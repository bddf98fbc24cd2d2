package floatui;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.InputDialog;
import app.image.AppUtils;

import com.selvatia.one.ui.plugin.action.floats.ball.EditBallActivity;

/**
 * Clicks in EditBallActivity's text. Kind 0 is the builder's listener, run after any click: it
 * clears the error line. Kind 1 edits the alpha a (0 to 255), kind 2 the scale s; the entered
 * number is applied and the text rebuilt.
 */
public final class BallItemListener implements ActionCallback, ResultConsumer {
    public final EditBallActivity activity;
    public final int kind;

    public BallItemListener(EditBallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.ruleErrorView.clearError();
                break;
            case 1:
                new InputDialog(activity, String.valueOf(activity.ballFo.a), this, true).show();
                break;
            default:
                new InputDialog(activity, String.valueOf(activity.ballFo.s), this, true).show();
                break;
        }
    }

    @Override
    public void accept(Object value) {
        String text = value == null ? "" : value.toString().trim();
        try {
            if (kind == 1) {
                // Alpha is a byte: 300 is stored as 255 and -5 as 0.
                activity.ballFo.a = Math.max(0, Math.min(255, AppUtils.parseInt(activity.ballFo.a, text)));
            } else {
                float scale = Float.parseFloat(text);
                if (scale > 0) {
                    activity.ballFo.s = scale;
                }
            }
        } catch (NumberFormatException e) {
            // Not a number: the value stays as it was.
        }
        activity.buildContent();
    }
}
