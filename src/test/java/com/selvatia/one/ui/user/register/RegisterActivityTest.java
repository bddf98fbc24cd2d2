package com.selvatia.one.ui.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.selvatia.one.R;
import com.selvatia.one.ui.main.NewMainActivity;
import com.selvatia.one.ui.user.login.LoginActivity;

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
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void setUp() {
        Accounts.freshDevice();
    }

    @Test
    public void registeredAccountLogsInWithItsPasswordOnTheLoginScreen() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_register_account)).setText("ada");
        ((EditText) register.findViewById(R.id.et_register_password)).setText("secret");
        ((EditText) register.findViewById(R.id.et_confirm_password)).setText("secret");
        register.findViewById(R.id.bt_register).performClick();
        ServerRule.await(register::isFinishing);
        assertEquals("secret", rule.server.store().user("ada").password);

        // the login screen offers the registered account; the user picks the password tab
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("ada", login.accountInput.getText().toString());
        login.findViewById(R.id.ll_tab_password_login).performClick();
        login.passwordInput.setText("secret");
        login.findViewById(R.id.bt_login).performClick();
        ServerRule.await(login::isFinishing);
        assertEquals(NewMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ada", rule.server.store().userByToken(PreferenceStore.getString("token")).username);
    }

    @Test
    public void mismatchedPasswordsAreNotSent() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_register_account)).setText("ada");
        ((EditText) register.findViewById(R.id.et_register_password)).setText("secret");
        ((EditText) register.findViewById(R.id.et_confirm_password)).setText("secreT");
        register.findViewById(R.id.bt_register).performClick();
        assertEquals(t_2.Q(R.string.register_password_mismatch), ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.store().users().isEmpty());
    }
}
