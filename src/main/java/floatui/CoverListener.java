package floatui;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;

import com.selvatia.core.bean.fo.CoverFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.ui.plugin.action.floats.ball.ShowMusicActivity;

import java.util.function.IntConsumer;

import kotlinx.coroutines.v_2;

/**
 * Controls of ShowMusicActivity. Kinds 0 to 4 take the centre, top, bottom, left and right
 * operation, 13 the alignment s (radios, an Integer); 5, 7, 8 and 9 the sizes s2, s1, s3 and the
 * alpha a (seek bars, an int); 6 the cover-colour switch i (a Boolean); 10, 11 and 12 report that
 * the foreground colour, background colour or animation changed in place. Every change is shown
 * on the "coverPre" preview at once.
 */
public final class CoverListener implements ResultConsumer, IntConsumer, ActionCallback {
    public final ShowMusicActivity activity;
    public final int kind;

    public CoverListener(ShowMusicActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        CoverFo coverFo = activity.coverFo;
        switch (kind) {
            case 0:
                coverFo.opC = (Integer) value;
                break;
            case 1:
                coverFo.opT = (Integer) value;
                break;
            case 2:
                coverFo.opB = (Integer) value;
                break;
            case 3:
                coverFo.opL = (Integer) value;
                break;
            case 4:
                coverFo.opR = (Integer) value;
                break;
            case 6:
                coverFo.i = (Boolean) value;
                // With i set the fill colours are taken from the cover, so the fill colour setting
                // is hidden (v_2.b0 hides the view when its flag is true).
                v_2.b0(activity.container, coverFo.i);
                break;
            default:
                coverFo.s = (Integer) value;
                break;
        }
        refresh();
    }

    @Override
    public void accept(int value) {
        CoverFo coverFo = activity.coverFo;
        switch (kind) {
            case 5:
                coverFo.s2 = value;
                break;
            case 7:
                coverFo.s1 = value;
                break;
            case 8:
                coverFo.s3 = value;
                break;
            default:
                coverFo.a = value;
                break;
        }
        refresh();
    }

    @Override
    public void run() {
        refresh();
    }

    private void refresh() {
        FloatManager.INSTANCE.updateDataOnMain("coverPre", activity.coverFo);
    }
}
