/*
 * Shows and edits the user's profile: nickname, phone, avatar and a WeChat row, with actions for
 * logout, account deletion, nickname, password and phone binding. refreshUserInfo redraws these
 * from stored values in initView and on every onResume. onResume also calls ComRepo.isBindWeChat
 * and hands it ProfileActionListener index 2. Confirm dialogs pass their choice to
 * ProfileActionListener, with one index per action. An avatar picked and returned through
 * onActivityResult is drawn at once and then uploaded as multipart form data.
 */
package com.selvatia.one.ui.user.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ad.ResultMessageHandler;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog2;
import app.image.AppUtils;
import app.image.ImageRequest;
import app.plugin.save.ProgressDismisser;
import app.prefs.PreferenceStore;
import app.transform.CircleTransformation;
import app.ui.action.ProfileActionListener;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;
import com.selvatia.one.ui.user.security.BindPhoneActivity;
import com.selvatia.one.ui.user.security.VerificationCodeActivity;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.com.ComRepo;

import java.io.File;
import java.util.Objects;

import kotlinx.coroutines.v_2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.t_2;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_ZERO;

    static {
        DEFAULT_ZERO = 0;
    }

    public LinearLayout loggedInRow;

    public TextView nicknameView;
    public ImageView avatarView;
    public TextView phoneView;
    public TextView maskedPhoneView;

    /**
     * Starts at "-1", so the first refreshUserInfo loads the avatar unless the stored URL is
     * exactly "-1".
     */
    public String lastAvatarUrl = "-1";
    /** True while WeChat is not bound; the WeChat row stays hidden until the server says it is. */
    public boolean isLoggedOut = true;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public final void initView() {
        loggedInRow = (LinearLayout) findViewById(R.id.rlLogin);
        nicknameView = (TextView) findViewById(R.id.tvNickname);
        avatarView = (ImageView) findViewById(R.id.ivAvatar);
        phoneView = (TextView) findViewById(R.id.tvPhoneNumber);
        maskedPhoneView = (TextView) findViewById(R.id.tvMyPhoneNumber);

        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.rlModifyAvatar).setOnClickListener(this);
        findViewById(R.id.ll_phone).setOnClickListener(this);
        findViewById(R.id.ll_password).setOnClickListener(this);
        findViewById(R.id.ll_delete_account).setOnClickListener(this);
        findViewById(R.id.bt_profile_logout_device).setOnClickListener(this);
        loggedInRow.setOnClickListener(this);

        refreshUserInfo();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(final View view) {
        // Indices sent to ProfileActionListener are 4 for logout device, 1 for delete account, 3
        // for nickname and 0 for the WeChat row; password and phone open their own screens.
        switch (view.getId()) {
            case R.id.bt_profile_logout_device:
                new ConfirmDialog(this, t_2.Q(R.string.logout_device_title), t_2.Q(R.string.logout_device_content), new ProfileActionListener(this, 4)).show();
                break;
            case R.id.rlModifyAvatar:
                t_2.w0(this);
                break;
            case R.id.ll_delete_account:
                new ConfirmDialog(this, t_2.Q(R.string.delete_account_title), t_2.Q(R.string.delete_account_content), new ProfileActionListener(this, 1)).show();
                break;
            case R.id.ll_nickname:
                // The dialog is seeded with t_2.L(), the same value refreshUserInfo shows in
                // phoneView.
                new ConfirmDialog2(this, t_2.L(), t_2.Q(R.string.nickname_title), t_2.Q(R.string.nickname_hint), new ProfileActionListener(this, 3)).show();
                break;
            case R.id.ll_password:
                startActivity(new Intent(this, VerificationCodeActivity.class));
                break;
            case R.id.ll_phone:
                startActivity(new Intent(this, BindPhoneActivity.class));
                break;
            case R.id.rlLogin:
                new ConfirmDialog(this, t_2.Q(R.string.unbind_wechat_title), t_2.Q(R.string.unbind_wechat_content), t_2.Q(R.string.confirm), new ProfileActionListener(this, 0)).show();
                break;
            default:
                break;
        }
    }

    public final void refreshUserInfo() {
        // The WeChat row shows only while WeChat is bound (isLoggedOut false); b0 hides on true.
        v_2.b0(loggedInRow, isLoggedOut);
        v_2.G0(nicknameView, PreferenceStore.getText("ub"));
        v_2.G0(phoneView, t_2.L());

        // Hide the middle four digits of an 11-digit phone number
        String ucValue = t_2.O();
        // Example: "13812345678" becomes "138****5678", keeping the first three and last four
        // characters; null or any other length is shown unchanged.
        String maskedPhone = ucValue;
        if (ucValue != null && ucValue.length() == 11) {
            maskedPhone = ucValue.substring(0, 3) + "****" + ucValue.substring(7);
        }
        v_2.G0(maskedPhoneView, maskedPhone);

        String avatarUrl = PreferenceStore.getText("ue");
        // Objects.equals treats two nulls as equal, so an unchanged or still-missing URL skips
        // reloading the avatar.
        if (Objects.equals(lastAvatarUrl, avatarUrl)) {
            return;
        }

        // Recorded before the load, so later resumes with the same URL don't request the image
        // again.
        lastAvatarUrl = avatarUrl;
        ImageRequest req = new ImageRequest(avatarUrl);
        // The image uses defalt_portrait as its placeholder, and CircleTransformation is applied
        // before it goes into avatarView.
        req.placeholder = R.drawable.defalt_portrait;
        req.transform(new CircleTransformation());
        req.into(avatarView);
    }

    @Override
    public final void onActivityResult(final int i4, final int i5, final Intent intent) {
        super.onActivityResult(i4, i5, intent);
        // With no intent there is no picked URI, so nothing is drawn or uploaded.
        if (intent == null) {
            return;
        }
        // Only request code 3101 with result -1 (Activity.RESULT_OK) is handled.
        if (i4 == 3101 && i5 == -1) {
            Uri data = intent.getData();

            // The picked image is drawn locally before the upload starts, so the view changes
            // whatever the upload's outcome.
            ImageRequest imageRequest2 = new ImageRequest(data);
            imageRequest2.transform(new CircleTransformation());
            imageRequest2.into(avatarView);

            File file = AppUtils.uriToFile(data);
            // The file is sent as image/jpeg in a form part named "file", carrying its own file
            // name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part file2 = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            DialogUtils dialogUtils = DialogUtils.INSTANCE;
            // The progress dialog opens before uploadAvatar runs. ProgressDismisser receives this
            // same DialogUtils instance, and ResultMessageHandler 14 and 15 are the other two
            // callbacks.
            dialogUtils.showProgress(this, R.string.progress_loading);
            ComRepo.INSTANCE.uploadAvatar(file2, new ResultMessageHandler(14), new ResultMessageHandler(15), new ProgressDismisser(dialogUtils, 4));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshUserInfo();
        // Passes ProfileActionListener index 2 and null for the two other callback slots.
        ComRepo.INSTANCE.isBindWeChat(new ProfileActionListener(this, 2), null, null);
    }

}
