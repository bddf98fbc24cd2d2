package app.ui.action;

import com.selvatia.one.R;
import com.selvatia.one.ui.user.other.ProfileActivity;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.com.vo.UpdateUserVo;

import app.ad.ResultMessageHandler;
import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.plugin.save.ProgressDismisser;

import okio.t_2;

/**
 * The profile screen's dialogs and their replies; kind selects the branch.
 * As ActionCallback (confirm buttons): 0 unbinds WeChat, 1 deletes the account, 4 logs out.
 * As ResultConsumer: 2 takes isBindWeChat's answer (the WeChat row shows only while bound), 3 the
 * nickname typed into the input dialog, 5 to 7 the server's replies to unbind, delete and nickname.
 * 8 runs after logout. Logout and delete end on the login screen as the only activity.
 */
public final class ProfileActionListener implements ActionCallback, ResultConsumer {

    public final ProfileActivity activity;
    public final int kind;

    public ProfileActionListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ProfileActivity activity = this.activity;
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        switch (kind) {
            case 0:
                dialogUtils.showProgress(activity);
                ComRepo.INSTANCE.unBindWeChat(new ProfileActionListener(activity, 5), new ResultMessageHandler(17),
                        new ProgressDismisser(dialogUtils, 4));
                return;
            case 1:
                dialogUtils.showProgress(activity);
                ComRepo.INSTANCE.deleteUser(new ProfileActionListener(activity, 6), new ResultMessageHandler(17),
                        new ProgressDismisser(dialogUtils, 4));
                return;
            case 4:
                dialogUtils.showProgress(activity);
                ComRepo.INSTANCE.logout(new ProfileActionListener(activity, 8));
                return;
            default:
                // 8: the user is forgotten on this device; the progress dialog goes with the task.
                dialogUtils.dismissProgress();
                DialogUtils.openLoginActivity(activity);
                return;
        }
    }

    @Override
    public final void accept(Object value) {
        ProfileActivity activity = this.activity;
        switch (kind) {
            case 2:
                // A null answer counts as not bound.
                activity.isLoggedOut = !Boolean.TRUE.equals(value);
                activity.refreshUserInfo();
                return;
            case 3: {
                String nickName = value == null ? "" : value.toString().trim();
                if (t_2.i0(nickName)) {
                    t_2.J0(R.string.nickname_hint);
                    return;
                }
                UpdateUserVo vo = new UpdateUserVo();
                vo.setNickName(nickName);
                DialogUtils dialogUtils = DialogUtils.INSTANCE;
                dialogUtils.showProgress(activity);
                ComRepo.INSTANCE.updateUser(vo, new ProfileActionListener(activity, 7), new ResultMessageHandler(15),
                        new ProgressDismisser(dialogUtils, 4));
                return;
            }
            case 5:
                t_2.J0(R.string.wechat_unbound);
                activity.isLoggedOut = true;
                activity.refreshUserInfo();
                return;
            case 6:
                t_2.J0(R.string.account_deleted);
                DialogUtils.openLoginActivity(activity);
                return;
            default:
                // 7: ComRepo has stored the new nickname as the display name.
                t_2.J0(R.string.nickname_updated);
                activity.refreshUserInfo();
                return;
        }
    }
}
