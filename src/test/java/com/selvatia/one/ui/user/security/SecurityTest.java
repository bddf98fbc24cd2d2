package com.selvatia.one.ui.user.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selvatia.one.R;
import com.selvatia.repo.com.ComRepo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.prefs.PreferenceStore;
import testing.Accounts;
import testing.Drawn;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void setUp() {
        Accounts.freshDevice();
    }

    @Test
    public void bindsAPhoneWithItsSmsCode() {
        Accounts.signIn(rule, "ada", "secret");
        String phone = "13800000002";
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        Drawn.tap(activity.findViewById(R.id.bt_send_code));
        ServerRule.await(() -> rule.server.store().lastSmsCode(phone) != null);
        ((EditText) activity.findViewById(R.id.et_code)).setText(rule.server.store().lastSmsCode(phone));
        Drawn.tap(activity.findViewById(R.id.bt_bind_phone));
        ServerRule.await(activity::isFinishing);
        assertEquals(phone, rule.server.store().user("ada").phone);
        assertEquals(phone, PreferenceStore.getString("uc"));
    }

    @Test
    public void changedPasswordLogsIn() {
        String phone = "13800000003";
        Accounts.signIn(rule, "ada", "old");
        rule.server.store().user("ada").phone = phone;
        PreferenceStore.putString("uc", phone);

        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.et_phone)).setText(phone);
        Drawn.tap(verify.findViewById(R.id.bt_send_code));
        ServerRule.await(() -> rule.server.store().lastSmsCode(phone) != null);
        ((EditText) verify.findViewById(R.id.et_code)).setText(rule.server.store().lastSmsCode(phone));
        Drawn.tap(verify.findViewById(R.id.bt_verify_code));
        ServerRule.await(verify::isFinishing);

        Intent next = shadowOf(verify).getNextStartedActivity();
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, next).setup().get();
        ((EditText) modify.findViewById(R.id.et_new_password)).setText("new1");
        ((EditText) modify.findViewById(R.id.et_confirm_new_password)).setText("new1");
        Drawn.tap(modify.findViewById(R.id.bt_modify_password_confirm));
        ServerRule.await(modify::isFinishing);

        Map<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", "ada");
        form.put("password", "new1");
        AtomicReference<Object> user = new AtomicReference<>();
        ComRepo.INSTANCE.login(form, user::set, null, null);
        ServerRule.await(() -> user.get() != null);
        assertEquals("ada", rule.server.store().userByToken(PreferenceStore.getString("token")).username);
    }
}
