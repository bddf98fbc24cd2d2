package com.selvatia.one.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selvatia.one.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PreferenceStore;
import okio.t_2;
import testing.Accounts;
import testing.Drawn;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void setUp() {
        Accounts.freshDevice();
    }

    @Test
    public void smsCodeLogsInAndAWrongCodeIsRefused() {
        String phone = "13800000001";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the code tab shows first
        Drawn.assertShown(login.codeInput);
        Drawn.assertHidden(login.accountInput);
        login.phoneInput.setText(phone);
        Drawn.tap(login.findViewById(R.id.tvSendCode));
        ServerRule.await(() -> rule.server.store().lastSmsCode(phone) != null);
        String code = rule.server.store().lastSmsCode(phone);

        login.codeInput.setText(code.equals("111111") ? "222222" : "111111");
        Drawn.tap(login.findViewById(R.id.bt_login));
        ServerRule.await(() -> t_2.Q(R.string.verify_code_wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(t_2.e0());

        login.codeInput.setText(code);
        Drawn.tap(login.findViewById(R.id.bt_login));
        ServerRule.await(login::isFinishing);
        assertEquals(phone, rule.server.store().userByToken(PreferenceStore.getString("token")).phone);
    }
}
