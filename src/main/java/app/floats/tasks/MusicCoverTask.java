/*
 * Steps for the music cover view, chosen by mode. Mode 0 sets externalTouch and vibrates briefly.
 * Mode 1 stores v_2.u's result for coverData.b, sized to coverRect with CENTER_CROP and
 * R.mipmap.logo, in coverBitmap.
 */
package app.floats.tasks;

import com.selvatia.core.R;
import com.selvatia.core.floats.ball.MusicCoverView;
import com.selvatia.core.utils.VibrationHelper;

import io.github.doodle.enums.ClipType;

import kotlinx.coroutines.v_2;

public final class MusicCoverTask implements Runnable
{
    private final int mode;
    private final MusicCoverView view;

    public MusicCoverTask(MusicCoverView view, int mode)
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
                view.externalTouch = true;
                VibrationHelper.vibrateShort();
            }
            break;

            case 1:
            {
                view.coverBitmap = v_2.u(view.coverData.b, (int) view.coverRect.width(), (int) view.coverRect.height(), ClipType.CENTER_CROP, R.mipmap.logo, false, true);
                // view.post runs mode 2 on the view's UI thread, which applies the cover,
                // invalidates and requests layout.
                view.post(new MusicCoverTask(view, 2));
            }
            break;

            default:
            {
                view.applyCover();
                view.invalidate();
                view.requestLayout();
            }
            break;
        }
    }
}
