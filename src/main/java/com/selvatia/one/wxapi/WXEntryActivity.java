/*
 * Screen that receives WeChat sign-in results and also offers a username and code form. onCreate
 * and onNewIntent pass the incoming Intent to the WeChat API, which calls back onResp. A
 * successful response stores the authorisation code and calls login, which sends the code with
 * device details through ComRepo. updateCountdown sets the send-code button for a given number of
 * seconds left, and the countdown timer built with this activity is cancelled in onDestroy.
 */
package com.selvatia.one.wxapi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.CodeCountDownTimer;

import app.bubble.ActionClickListener;

import app.click2.DialogClickListener;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;
import com.selvatia.one.ui.main.home.HomeResultHandler;
import com.selvatia.one.ui.main.part.base.PartListResultHandler;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.com.ComRepo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.account.PermissionUtils;

import app.prefs.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import login.LoginCallback;

import kotlinx.coroutines.v_2;

import okio.t_2;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public LinearLayout loginPanel; //登录面板
    public LinearLayout registerPanel;  //注册面板
    public TextView sendCodeButton;    // 发送验证码按钮

    public IWXAPI api;
    /**
     * Null until a successful WeChat response arrives; login sends it as otherId whatever its
     * value.
     */
    public String authCode;  // 微信返回的授权码


    public final CodeCountDownTimer mCountdown = new CodeCountDownTimer(this, 2);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public final void initView() {
        loginPanel = findViewById(R.id.m_layout_Login_form);
        registerPanel = findViewById(R.id.m_layout_register_form);
        sendCodeButton = findViewById(R.id.button_register_phone_get_activation_code);

        EditText nameEditText = findViewById(R.id.edit_text_login_account);
        EditText codeEditText = findViewById(R.id.edit_text_login_password);
        TextView loginButton = findViewById(R.id.button_login);

        // 为发送验证码按钮设置点击事件
        sendCodeButton.setOnClickListener(
                new ActionClickListener(13, this, nameEditText)
        );
        // 为登录按钮设置点击事件
        loginButton.setOnClickListener(
                new DialogClickListener(this, nameEditText, codeEditText)
        );
    }

    /* 处理登录 */
    public final void login(String userName, String userPwd, boolean newVisitor) {
        // Builds the request body from the entered credentials, the WeChat code and device
        // identifiers, with grant_type fixed to "wechat".
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("client_id", PermissionUtils.channelName);
        paramMap.put("client_secret", PermissionUtils.channelName);
        paramMap.put("username", userName);
        paramMap.put("password", userPwd);
        paramMap.put("otherId", authCode);
        paramMap.put("deviceId", DeviceInfo.getUdid());
        paramMap.put("macAddress", DeviceInfo.getMacAddressAllowWifi());
        paramMap.put("model", DeviceInfo.getDeviceModel());
        paramMap.put("manufacturer", Build.MANUFACTURER);
        paramMap.put("androidId", DeviceInfo.getAndroidId());
        paramMap.put("grant_type", "wechat");

        // The progress dialog is shown only when newVisitor is true; the WeChat path calls with
        // false, so no dialog appears there.
        if (newVisitor)    /*显示等待窗口*/
            DialogUtils.INSTANCE.showProgress(this);//显示加载动画
        // 登录请求
        ComRepo.INSTANCE.login(
                paramMap,
                new LoginCallback(this, 0),
                new PartListResultHandler(2, this, newVisitor),
                new HomeResultHandler(2, newVisitor)
        );
    }


    //统一验证码发送按钮状态
    public final void updateCountdown(int seconds) {
        // Zero or below restores the idle label, enables the button and calls v_2.F0 with 1.0f. A
        // positive count such as 45 shows "45 " followed by the seconds string, disables the
        // button and passes 0.3f instead.
        if (seconds <= 0) {
            sendCodeButton.setText(t_2.Q(R.string.get_verification_code));
            sendCodeButton.setEnabled(true);
            v_2.F0(sendCodeButton, 1.0f);
        } else {
            sendCodeButton.setText(seconds + " " + t_2.Q(R.string.string_seconds));
            sendCodeButton.setEnabled(false);
            v_2.F0(sendCodeButton, 0.3f);
        }
    }


    /*-------------------------- 微信登录 ---------------------------*/

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 通过WXAPIFactory工厂获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);

        // 将应用的appId注册到微信
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // Dispatches the launching Intent to onReq or onResp of this activity.
        api.handleIntent(getIntent(), this);
    }


    /**
     * Back presses are swallowed, so this screen closes through finish calls such as those in
     * onResp.
     */
    @Override
    public final void onBackPressed() {
        // cancel back
    }

    @Override
    public final void onDestroy() {
        // 取消计时
        mCountdown.cancel();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so later getIntent calls see the new Intent; the dispatch then
        // matches onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * 微信发送的请求将回调到onReq()方法
     */
    @Override
    public final void onReq(BaseReq req) {
    }

    /**
     * 发送到微信请求的响应结果将回调到onResp()方法
     */
    @Override
    public final void onResp(BaseResp resp) {
        v_2.E0(resp);
        // Denied or cancelled sign-ins show a message and close the screen. Any other error code
        // leaves it open, and with back disabled it stays until something else finishes it.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: // 发送被拒绝
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 发送取消
                t_2.J0(R.string.wx_login_cancel);
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK: // 发送成功
                // 获取授权码
                authCode = ((SendAuth.Resp) resp).code;
                if (t_2.i0(authCode)) {
                    finish();
                } else {
                    login("", "", false);
                }
                break;
            default:
                break;
        }
    }


}
