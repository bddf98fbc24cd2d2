package floatui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvatia.one.ui.plugin.action.floats.ball.EditBallActivity;

import kotlinx.coroutines.v_2;

/**
 * Buttons of EditBallActivity: 0 saves the ball settings into the action and returns it under "k";
 * any other kind leaves without a result.
 */
public final class BallClickListener implements View.OnClickListener {
    public final EditBallActivity activity;
    public final int kind;

    public BallClickListener(EditBallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.actionCo.dataJson = v_2.E0(activity.ballFo);
            Intent intent = new Intent();
            intent.putExtra("k", activity.actionCo);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
