package com.selvatia.one.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.one.R;
import com.selvatia.one.ui.main.NewMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okio.t_2;
import server.OneStore;
import testing.Accounts;
import testing.Drawn;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void setUp() {
        Accounts.freshDevice();
    }

    @Test
    public void inviteCodeIsReceivedOnceAndRefusedTheSecondTime() {
        OneStore.User ada = Accounts.signIn(rule, "ada", "secret");
        OneStore.User bob = Accounts.signIn(rule, "bob", "secret");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Drawn.tap(main.findViewById(R.id.mine_tab));
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.mineFragment.getView();

        enterCode(mine.findViewById(R.id.btnInviteCode), ada.inviteCode);
        ServerRule.await(() -> t_2.Q(R.string.invite_code_received).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ada.id, bob.invitedBy);
        assertEquals(30, ada.points);

        // the list's row (the second, while bob was not yet invited) asks for a code too
        RecyclerView rows = mine.findViewById(R.id.mineRecycler);
        Drawn.assertShown(rows);
        enterCode(rows.getChildAt(1), ada.inviteCode);
        ServerRule.await(() -> t_2.Q(R.string.invite_code_refused).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, ada.points);
    }

    private static void enterCode(View button, String code) {
        Drawn.tap(button);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(code);
        Drawn.tap(dialog.findViewById(R.id.tv_input_confirm));
    }
}
