/*
 * Handles the sound screen's buttons: mode 0 confirms, and any other mode plays a preview. Both
 * first run t_2.i0 on soundAo.n and soundAo.bd; when either is true, they put the activity in mode
 * 1 with an empty error instead. Confirming either returns the serialized soundAo to the caller
 * or, when uploading, saves an icon and then reaches UploadPartActivity directly or after
 * uploading the file.
 */
package app.voice.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.selvatia.core.utils.FloatFileUtils;
import com.selvatia.one.R;
import com.selvatia.one.ui.main.part.base.UploadPartActivity;
import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActionCallback;
import com.selvatia.one.ui.plugin.action.voice.PlaySoundActivity;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.one.OneRepo;

import kotlinx.coroutines.v_2;

import okio.t_2;

public final class PlaySoundClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaySoundActivity activity;

    public PlaySoundClickListener(PlaySoundActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                if (t_2.i0(activity.soundAo.n) || t_2.i0(activity.soundAo.bd)) {
                    activity.mode = 1;
                    activity.ruleErrorView.setError("");
                    activity.refreshText();
                } else {
                    if (activity.isUpload) {
                        // 上传时保存默认图标作为预览
                        Bitmap defaultIcon = v_2.s(R.drawable.ic_sound);
                        boolean saveIcon = v_2.u0(defaultIcon, FloatFileUtils.uploadViewFile(), Bitmap.CompressFormat.PNG, true);
                        // The bitmap is recycled right after saving, whatever the save result.
                        if (defaultIcon != null) {
                            defaultIcon.recycle();
                        }
                        if (!saveIcon) {
                            t_2.J0(R.string.hint_no_icon_found);
                        } else {
                            activity.soundAo.s = 1;
                            // This is a case-sensitive prefix test, so a value starting "https"
                            // also skips the file upload.
                            if (activity.soundAo.bd.startsWith("http")) {
                                Intent intent = new Intent(activity, UploadPartActivity.class);
                                intent.putExtra("partType", 30070);
                                intent.putExtra("partData", v_2.E0(activity.soundAo));
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                DialogUtils.INSTANCE.showProgress(activity);
                                // The progress dialog stays up until PlaySoundCallback in mode 4
                                // gets the upload result, which replaces bd and continues to
                                // UploadPartActivity.
                                OneRepo.INSTANCE.uploadPartConfigFile(activity.soundAo.bd, new PlaySoundCallback(activity, 4), new BubbleActionCallback(20), null);
                            }
                        }
                    } else {
                        // When not uploading, the serialized soundAo goes back inside actionCo
                        // under extra "k" with RESULT_OK.
                        activity.actionCo.dataJson = v_2.E0(activity.soundAo);
                        Intent intent = new Intent();
                        intent.putExtra("k", activity.actionCo);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
                break;
            }
            default: {
                if (t_2.i0(activity.soundAo.n) || t_2.i0(activity.soundAo.bd)) {
                    activity.mode = 1;
                    activity.ruleErrorView.setError("");
                    activity.refreshText();
                } else {
                    // Preview uses the current s and bd.
                    v_2.m0(activity.soundAo.s, activity.soundAo.bd);
                }
                break;
            }
        }
    }
}
