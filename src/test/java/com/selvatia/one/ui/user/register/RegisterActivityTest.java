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
import testing.Drawn;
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
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Drawn.tap(start.findViewById(R.id.tv_to_register));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        register("ada", "secret", "secret", register);
        ServerRule.await(register::isFinishing);
        assertEquals("secret", rule.server.store().user("ada").password);

        // the login screen offers the registered account; the user picks the password tab
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("ada", login.accountInput.getText().toString());
        Drawn.tap(login.findViewById(R.id.ll_tab_password_login));
        login.passwordInput.setText("secret");
        Drawn.tap(login.findViewById(R.id.bt_login));
        ServerRule.await(login::isFinishing);
        assertEquals(NewMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ada", rule.server.store().userByToken(PreferenceStore.getString("token")).username);
    }

    @Test
    public void mismatchedPasswordsAndATakenNameAreRefusedWithTheirReason() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register("ada", "secret", "secreT", register);
        assertEquals(t_2.Q(R.string.register_password_mismatch), ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.store().users().isEmpty());

        Accounts.signIn(rule, "ada", "first");
        register("ada", "secret", "secret", register);
        ServerRule.await(() -> t_2.Q(R.string.phone_already_registered).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("first", rule.server.store().user("ada").password);
    }

    private static void register(String account, String password, String again, RegisterActivity register) {
        ((EditText) register.findViewById(R.id.et_register_account)).setText(account);
        ((EditText) register.findViewById(R.id.et_register_password)).setText(password);
        ((EditText) register.findViewById(R.id.et_confirm_password)).setText(again);
        Drawn.tap(register.findViewById(R.id.bt_register));
    }
}
