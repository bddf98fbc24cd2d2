/*
 * Handles clicks on the plugin save screen: mode 0 hands the activity to t_2.w0, and any other
 * mode validates the title and starts a save. With activity.plugin set it builds an EditPluginVo
 * and runs the upload-then-edit chain through EditPluginCallback; otherwise it builds a PluginVo
 * and creates the plugin. In both paths a chosen cover file is uploaded first, and the progress
 * dialog opened here is closed through a ProgressDismisser on the request that runs last.
 */
package app.plugin.save;

import android.view.View;

import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActionCallback;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.add.SavePluginActivity;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.model.one.vo.EditPluginVo;
import com.selvatia.repo.model.one.vo.PluginVo;
import com.selvatia.repo.one.OneRepo;

import java.io.File;

import app.action2.CallbackDispatcher;
import kotlinx.coroutines.v_2;
import okio.t_2;

public final class SaveClickListener implements View.OnClickListener {
    public final int mode;
    public final SavePluginActivity activity;

    public SaveClickListener(SavePluginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SavePluginActivity activity = this.activity;
        switch (mode) {
            case 0:
                t_2.w0(activity);
                return;
            default: {
                // Title and content are read once here, so text typed after the click is not part
                // of this save.
                String title = activity.titleEdit.getText().toString();
                String content = activity.contentEdit.getText().toString();
                // A title is required before saving
                if (t_2.i0(title)) {
                    v_2.z0(activity.titleEdit);
                    activity.titleEdit.setHint(R.string.title_empty_hint);
                } else if (activity.plugin != null) {
                    // Editing an existing plugin
                    EditPluginVo vo = new EditPluginVo();
                    // Only the id is copied from the existing plugin; title and content come from
                    // the edit fields.
                    vo.setId(activity.plugin.getId());
                    vo.setContent(content);
                    vo.setTitle(title);
                    DialogUtils utils = DialogUtils.INSTANCE;
                    utils.showProgress(activity);
                    File coverFile = activity.coverFile;
                    if (coverFile != null) {
                        // The upload gets a null final action, so the dialog stays until the
                        // follow-up editPlugin call started by EditPluginCallback mode 0 dismisses
                        // it.
                        OneRepo.INSTANCE.uploadPluginCover(coverFile, "plugin-cover",
                                new EditPluginCallback(activity, vo, 0), new SaveErrorCallback(0), null);
                    } else {
                        // Without a new cover file the upload is skipped and the edit goes
                        // straight to mode 1 of EditPluginCallback.
                        OneRepo.INSTANCE.editPlugin(vo, new EditPluginCallback(activity, vo, 1),
                                new SaveErrorCallback(1), new ProgressDismisser(utils, 1));
                    }
                } else {
                    // Creating a new plugin
                    PluginVo vo = new PluginVo();
                    vo.setTitle(title);
                    vo.setContent(content);
                    // A new plugin carries activity.coverUrl, and an uploaded cover is handled by
                    // CallbackDispatcher.
                    vo.setAvatar(activity.coverUrl);
                    DialogUtils utils = DialogUtils.INSTANCE;
                    utils.showProgress(activity);
                    File coverFile = activity.coverFile;
                    if (coverFile != null) {
                        OneRepo.INSTANCE.uploadPluginCover(coverFile, "plugin-cover",
                                new CallbackDispatcher(18, activity, vo), new BubbleActionCallback(29), null);
                    } else {
                        // The same CreatePluginCallback class serves as success handler with mode
                        // 0 and error handler with mode 1.
                        OneRepo.INSTANCE.createPlugin(vo, new CreatePluginCallback(activity, 0),
                                new CreatePluginCallback(activity, 1), new ProgressDismisser(utils, 0));
                    }
                }
                return;
            }
        }
    }
}
