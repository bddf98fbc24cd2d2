package com.selvatia.one.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.one.R;
import com.selvatia.one.ui.SettingsActivity;
import com.selvatia.one.ui.main.NewMainActivity;
import com.selvatia.one.ui.main.part.post.PostPartListActivity;
import com.selvatia.one.ui.plugin.post.PostPluginActivity;
import com.selvatia.one.ui.user.about.AboutActivity;
import com.selvatia.one.ui.user.coin.CoinActivity;
import com.selvatia.one.ui.user.invite.InviteActivity;
import com.selvatia.one.ui.user.other.SuggestActivity;
import com.selvatia.one.ui.user.other.VipActivity;
import com.selvatia.one.ui.user.reward.CoinAdActivity;
import com.selvatia.one.ui.user.security.BindPhoneActivity;
import com.selvatia.one.ui.z.WebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import okio.t_2;
import testing.Accounts;
import testing.Drawn;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void setUp() {
        Accounts.freshDevice();
    }

    @Test
    public void rowsAndButtonsOpenTheirScreensAndLogoutSignsOut() {
        Accounts.signIn(rule, "ada", "secret");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Drawn.tap(main.findViewById(R.id.mine_tab));
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.mineFragment.getView();

        // rows in their order; the second (enter an invite code) opens a dialog, see InviteCodeTest
        RecyclerView rows = mine.findViewById(R.id.mineRecycler);
        Drawn.assertShown(rows);
        List<Class<?>> rowScreens = Arrays.asList(AboutActivity.class, null, BindPhoneActivity.class, VipActivity.class,
                InviteActivity.class, PostPluginActivity.class, SuggestActivity.class, SettingsActivity.class);
        assertEquals(rowScreens.size(), rows.getChildCount());
        for (int i = 0; i < rowScreens.size(); i++) {
            if (rowScreens.get(i) != null) {
                assertOpens(main, rows.getChildAt(i), rowScreens.get(i));
            }
        }
        // a user without a phone number binds one first
        assertOpens(main, mine.findViewById(R.id.btnEdit), BindPhoneActivity.class);
        assertOpens(main, mine.findViewById(R.id.tvCoinAmount), CoinActivity.class);
        assertOpens(main, mine.findViewById(R.id.tvSupAmount), CoinAdActivity.class);
        assertOpens(main, mine.findViewById(R.id.tvPostAmount), PostPluginActivity.class);
        assertOpens(main, mine.findViewById(R.id.tvPartAmount), PostPartListActivity.class);
        assertOpens(main, mine.findViewById(R.id.btnSetting), SettingsActivity.class);
        assertOpens(main, mine.findViewById(R.id.btnLookup), WebActivity.class);
        assertOpens(main, mine.findViewById(R.id.btnFeedback), SuggestActivity.class);

        Drawn.tap(mine.findViewById(R.id.btnLogout));
        shadowOf(Looper.getMainLooper()).idle();
        Drawn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_bottom_sure));
        ServerRule.await(() -> !t_2.e0());
    }

    private static void assertOpens(NewMainActivity main, View view, Class<?> screen) {
        Drawn.tap(view);
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
