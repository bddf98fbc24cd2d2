/*
 * Receives values for ShowVideoActivity.videoFo and writes them to the float keyed "video_f"
 * through FloatManager.updateDataOnMain. The action code fixed at construction picks the field.
 * Codes 0 to 7 each edit one field and then push the whole videoFo. Any other code, such as the 8
 * that VideoPickClickListener passes to the upload call, treats the value as a String and hands
 * videoFo to UploadPartActivity.
 */
package app.ui.listener2;

import android.content.Intent;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.ui.main.part.base.UploadPartActivity;
import com.selvatia.one.ui.plugin.action.floats.effect.ShowVideoActivity;
import com.selvatia.one.view.dialog.DialogUtils;

import kotlinx.coroutines.v_2;

import app.callback.ActionTrigger;
import app.callback.ResultConsumer;

public final class VideoSettingsListener implements ActionTrigger, ResultConsumer {
    public final ShowVideoActivity activity;

    public final int action;

    public VideoSettingsListener(final ShowVideoActivity pActivity, int action) {
        activity = pActivity;
        this.action = action;
    }
    @Override
    public void accept(final Object pObject) {
        switch (action) {
            // Each field branch returns early on null, which leaves both videoFo and the float
            // untouched. A non-null Float truncates, so 250.7 stores 250.
            case 0 -> {
                final Float h = (Float)pObject;
                if (h == null) {
                    return;
                }
                activity.videoFo.h = h.intValue();
                FloatManager.INSTANCE.updateDataOnMain("video_f", activity.videoFo);
            }
            case 1 -> {
                final Float y = (Float)pObject;
                if (y == null) {
                    return;
                }
                activity.videoFo.y = y.intValue();
                FloatManager.INSTANCE.updateDataOnMain("video_f", activity.videoFo);
            }
            case 2 -> {
                final Float x = (Float)pObject;
                if (x == null) {
                    return;
                }
                activity.videoFo.x = x.intValue();
                FloatManager.INSTANCE.updateDataOnMain("video_f", activity.videoFo);
            }
            case 3 -> {
                final Float alpha = (Float)pObject;
                if (alpha == null) {
                    return;
                }
                activity.videoFo.a = alpha.intValue();
                FloatManager.INSTANCE.updateDataOnMain("video_f", activity.videoFo);
            }
            case 4 -> {
                // Code 4 is the only field branch that takes an Integer, so passing a Float here
                // throws ClassCastException.
                final Integer strokeWidth = (Integer)pObject;
                if (strokeWidth == null) {
                    return;
                }
                activity.videoFo.s = strokeWidth;
                FloatManager.INSTANCE.updateDataOnMain("video_f", activity.videoFo);
            }
            case 5 -> {
                final Float corner = (Float)pObject;
                if (corner == null) {
                    return;
                }
                activity.videoFo.c = corner.intValue();
                FloatManager.INSTANCE.updateDataOnMain("video_f", activity.videoFo);
            }
            case 6 -> {
                final Float v = (Float)pObject;
                if (v == null) {
                    return;
                }
                activity.videoFo.v = v.intValue();
                FloatManager.INSTANCE.updateDataOnMain("video_f", activity.videoFo);
            }
            case 7 -> {
                final Float w = (Float)pObject;
                if (w == null) {
                    return;
                }
                activity.videoFo.w = w.intValue();
                FloatManager.INSTANCE.updateDataOnMain("video_f", activity.videoFo);
            }
            default -> {
                // bd takes the incoming string before videoFo is encoded into partData. This
                // replaces the file path that VideoPickClickListener uploaded from.
                final String videoUrl = (String)pObject;
                final Intent intent = new Intent(activity, UploadPartActivity.class);
                // partType 30079 is sent with the encoded videoFo, which already holds the new bd.
                intent.putExtra("partType", 30079);
                activity.videoFo.bd = videoUrl;
                intent.putExtra("partData", v_2.E0(activity.videoFo));
                activity.startActivity(intent);
                // dismissProgress() pairs with the showProgress() call in VideoPickClickListener's
                // upload path. finish() closes the settings screen after UploadPartActivity has
                // started.
                DialogUtils.INSTANCE.dismissProgress();
                activity.finish();
            }
        }
    }
}
