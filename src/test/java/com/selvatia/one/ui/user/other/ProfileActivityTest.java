package com.selvatia.one.ui.user.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.selvatia.one.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.OneStore;
import testing.Accounts;
import testing.Drawn;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void setUp() {
        Accounts.freshDevice();
    }

    @Test
    public void showsTheUserAndChangesTheNickname() {
        Accounts.signIn(rule, "ada", "secret");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Drawn.assertShown(profile.nicknameView);
        assertEquals("ada", profile.nicknameView.getText().toString());
        // the display name (t_2.L) is shown in phoneView and prefills the nickname dialog
        assertEquals("ada", profile.phoneView.getText().toString());

        Drawn.tap(profile.findViewById(R.id.ll_nickname));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_input);
        assertEquals("ada", input.getText().toString());
        input.setText("Ada L");
        Drawn.tap(dialog.findViewById(R.id.bt_bottom_sure));
        ServerRule.await(() -> "Ada L".equals(profile.phoneView.getText().toString()));
        assertEquals("Ada L", rule.server.store().user("ada").nickName);
    }

    @Test
    public void weChatRowShowsWhileBoundAndUnbinds() {
        OneStore.User ada = Accounts.signIn(rule, "ada", "secret");
        ada.wechatId = "wx-ada";
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ServerRule.await(() -> profile.loggedInRow.isShown());

        Drawn.tap(profile.loggedInRow);
        shadowOf(Looper.getMainLooper()).idle();
        Drawn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_bottom_sure));
        ServerRule.await(() -> !profile.loggedInRow.isShown());
        Drawn.assertHidden(profile.loggedInRow);
        assertNull(ada.wechatId);
    }
}
