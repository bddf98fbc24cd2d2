package app.ui.listener2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.confirm.ConfirmAction;
import app.dialog.ConfirmDialog;
import app.prefs.FileHelper;

import com.selvatia.base.BaseApp;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.utils.FloatFileUtils;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActionCallback;
import com.selvatia.one.ui.plugin.action.floats.effect.ShowVideoActivity;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.one.OneRepo;

import java.io.File;

import kotlinx.coroutines.v_2;

import okio.t_2;

import androidx.databinding.adapters.PermissionChecks;

public final class VideoPickClickListener implements View.OnClickListener {
    public final ShowVideoActivity activity;

    public final int action;

    public VideoPickClickListener(final ShowVideoActivity pActivity, int action) {
        activity = pActivity;
        this.action = action;
    }

    @Override
    public void onClick(final View v) {
        switch (action) {
            case 0 -> {
                // With this t_2.i0 result on bd, the screen only shows message R.string.video_pick_none and
                // stays open.
                if (t_2.i0(activity.videoFo.bd)) {
                    t_2.J0(R.string.video_pick_none);
                } else {
                    if (activity.isUpload) {
                        // uploadViewFile() may name either a directory or a plain file, and each
                        // is removed in its own way. A path that does not exist is left alone.
                        final File cacheFile = FloatFileUtils.uploadViewFile();
                        // Clear the previous upload view before saving a new bitmap
                        if (cacheFile.isDirectory()) {
                            FileHelper.deleteDirectory(cacheFile);
                        } else if (cacheFile.exists() && cacheFile.isFile()) {
                            cacheFile.delete();
                        }
                        FloatManager.INSTANCE.saveBitmap("video_f");
                        // VideoSettingsListener's default branch, which action 8 reaches, calls
                        // dismissProgress() to close this dialog.
                        DialogUtils.INSTANCE.showProgress(activity);
                        final File videoPath = new File(activity.videoFo.bd);
                        // The upload uses the file's own name. Action 8 matches no case in
                        // VideoSettingsListener, so its default branch is the one that handles
                        // this listener.
                        OneRepo.INSTANCE.uploadCover(videoPath, videoPath.getName(), "rule-config", new VideoSettingsListener(activity, 8), new BubbleActionCallback(17), null);
                    } else {
                        // Outside upload mode, actionCo.dataJson takes v_2.E0 of videoFo, and
                        // actionCo travels back under the extra "k".
                        activity.actionCo.dataJson = v_2.E0(activity.videoFo);
                        final Intent result = new Intent();
                        result.putExtra("k", activity.actionCo);
                        activity.setResult(Activity.RESULT_OK, result);
                        activity.finish();
                    }
                }
            }
            default -> {
                final int sdk = Build.VERSION.SDK_INT;
                // Android 13 (API 33) and later check through PermissionChecks.z and 23 to 32 through PermissionChecks.w;
                // below 23 the picker always opens without a check.
                final boolean denied = sdk >= 33
                        ? PermissionChecks.z(BaseApp.instance) != 0
                        : sdk >= 23 && PermissionChecks.w(BaseApp.instance) != 0;
                // A nonzero result from either check counts as denied, and the dialog is shown in
                // place of the picker.
                if (denied) {
                    new ConfirmDialog(activity,
                            t_2.Q(R.string.permission_title),
                            t_2.Q(R.string.dialog_pick_gallery),
                            t_2.Q(R.string.permission_grant),
                            true,
                            t_2.Q(R.string.dialog_pick_asset),
                            true,
                            true, new ConfirmAction(activity, 1),
                            null).show();
                } else {
                    final Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("video/*");
                    activity.startActivityForResult(intent, 3101);
                }
            }
        }
    }
}
