/*
 * Delayed action for the edit ball view. Mode 0 runs the ball's opC through
 * EditBallView.performOp. Any other mode sets the view's forwarding flag and triggers a short
 * vibration.
 */
package app.floats.tasks;

import com.selvatia.core.floats.ball.EditBallView;
import com.selvatia.core.utils.VibrationHelper;

public final class EditBallDelayTask implements Runnable
{
    private final int mode;
    private final EditBallView view;

    public EditBallDelayTask(EditBallView view, int mode)
    {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void run()
    {
        switch (mode)
        {
            case 0:
            {
                EditBallView.performOp(view.ballInfo.opC);
            }
            break;

            default:
            {
                view.forwarding = true;
                VibrationHelper.vibrateShort();
            }
            break;
        }
    }
}
