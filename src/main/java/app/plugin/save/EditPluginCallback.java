/*
 * Drives the two-step edit save: mode 0 takes the uploaded cover's address, stores it on the
 * EditPluginVo and starts editPlugin with a mode-1 instance sharing the same vo. Mode 1 checks the
 * Boolean result, copies title, content and cover into activity.plugin, returns it to the caller
 * and finishes. Both steps share one vo, so mode 1 sees the avatar that mode 0 set.
 */
package app.plugin.save;

import android.content.Intent;

import com.selvatia.one.ui.plugin.add.SavePluginActivity;
import com.selvatia.one.R;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.model.one.vo.EditPluginVo;
import com.selvatia.repo.one.OneRepo;

import app.callback.ResultConsumer;
import okio.t_2;

public final class EditPluginCallback implements ResultConsumer {
    public final int mode;
    public final SavePluginActivity activity;
    public final EditPluginVo vo;

    public EditPluginCallback(SavePluginActivity activity, EditPluginVo vo, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public final void accept(Object t) {
        EditPluginVo vo = this.vo;
        SavePluginActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // Cover uploaded: store its address and save the plugin
                String avatar = (String) t;
                vo.setAvatar(avatar);
                DialogUtils utils = DialogUtils.INSTANCE;
                // Only this call carries a ProgressDismisser, so the progress dialog opened before
                // the upload is closed only through the edit request.
                OneRepo.INSTANCE.editPlugin(vo, new EditPluginCallback(activity, vo, 1),
                        new SaveErrorCallback(1), new ProgressDismisser(utils, 1));
                return;
            }
            default: {
                Boolean success = (Boolean) t;
                // A false result and a null result both fail here, and the exception replaces the
                // success message and the finish.
                if (!Boolean.TRUE.equals(success)) {
                    throw new IllegalArgumentException("editPlugin failed");
                }
                t_2.J0(R.string.save_success);
                t_2.d = true;
                activity.plugin.setTitle(vo.getTitle());
                activity.plugin.setContent(vo.getContent());
                activity.plugin.setCover(vo.getAvatar());
                Intent intent = new Intent();
                // The updated plugin goes back to the calling screen under the key "h", and -1 is
                // Activity.RESULT_OK.
                intent.putExtra("h", activity.plugin);
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
        }
    }
}
