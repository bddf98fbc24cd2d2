package com.selvatia.one.ui.user.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.one.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.OneStore;
import testing.Accounts;
import testing.Drawn;
import testing.Rows;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    @Rule
    public ServerRule rule = new ServerRule();
    OneStore.User ada;

    @Before
    public void setUp() {
        Accounts.freshDevice();
        OneStore.User bob = Accounts.signIn(rule, "bob", "secret");
        ada = Accounts.signIn(rule, "ada", "secret");
        bob.invitedBy = ada.id;
        bob.invitedAt = System.currentTimeMillis();
    }

    @Test
    public void showsTheCountAndSharesTheServersInviteText() {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        ServerRule.await(() -> invite.getInviteInfo() != null && invite.getInviteCount() == 1);
        assertEquals("1", invite.getTv_invite_count().getText().toString());

        Drawn.tap(invite.findViewById(R.id.btn_sms));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        Drawn.tap(share.findViewById(R.id.bt_bottom_sure));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("My invite code: " + ada.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Drawn.tap(invite.findViewById(R.id.btn_wechat));
        assertEquals(FriendListActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void friendsListTheInvitedUsers() {
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        ServerRule.await(() -> friends.getFriendAdapter().getItems().size() == 1);
        assertEquals(List.of("bob"), Rows.texts(friends.findViewById(R.id.rv_friends), R.id.tv_name));
    }

    @Test
    public void rankListsInvitersByInvites() {
        InviteRankActivity rank = Robolectric.buildActivity(InviteRankActivity.class).setup().get();
        ServerRule.await(() -> rank.getRankAdapter().getItems().size() == 1);
        RecyclerView list = rank.findViewById(R.id.rv_prize);
        assertEquals(List.of("ada"), Rows.texts(list, R.id.tv_desc));
        assertEquals(List.of(rank.getString(R.string.item_invite_hint, 1)), Rows.texts(list, R.id.tv_title));
    }
}
