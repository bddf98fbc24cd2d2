/*
 * run dismisses the floating view keyed by the view's tag; accept turns an incoming float angle
 * into the cover's rotation.
 */
package app.floats.tasks;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.ball.MusicCoverView;

public final class MusicCoverCallbacks implements ActionCallback, ResultConsumer
{
    private final MusicCoverView view;

    public MusicCoverCallbacks(MusicCoverView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        FloatManager.INSTANCE.dismissOnUi(((String) view.getTag()));
    }

    @Override
    public void accept(Object obj)
    {
        // When coverData.ao.at is 7 the angle is mirrored, so 90 becomes 270. The result is
        // reduced modulo 360, and postInvalidate allows the call from any thread.
        view.rotationAngle = (view.coverData.ao.at == 7 ? 360.0f - (float) obj : (float) obj) % 360.0f;
        view.postInvalidate();
    }
}
