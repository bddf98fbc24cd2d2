package com.selvatia.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.selvatia.one.app.OneApp;
import com.selvatia.one.ui.main.NewMainActivity;
import com.selvatia.one.ui.main.config.HandleSchemeUrlActivity;
import com.selvatia.repo.model.one.vo.PluginVo;
import com.selvatia.repo.one.OneRepo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void homeShowsTheUsersPluginsFromTheServer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OneApp);
        rule.login("ada");
        PluginVo vo = new PluginVo();
        vo.setTitle("Night mode");
        vo.setContent("Dims the screen at night");
        AtomicBoolean created = new AtomicBoolean();
        OneRepo.INSTANCE.createPlugin(vo, null, null, () -> created.set(true));
        ServerRule.await(created::get);

        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ServerRule.await(() -> !activity.homeFragment.getPluginAdapter().getItems().isEmpty());
        assertEquals("Night mode", activity.homeFragment.getPluginAdapter().getItems().get(0).title);
    }

    @Test
    public void otherTabsAskForLoginUntilSignedIn() {
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        activity.findViewById(R.id.history_tab).performClick();
        assertEquals(0, activity.currentTab);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        rule.login("bob");
        int[] tabs = {R.id.plugin_tab, R.id.part_type_tab, R.id.history_tab, R.id.mine_tab};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(i + 1, activity.currentTab);
        }
        assertFalse(activity.mineFragment.isHidden());
    }

    @Test
    public void mineShowsTheUserUnpaidAndOpensVip() {
        rule.login("cy");
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        activity.findViewById(R.id.mine_tab).performClick();
        ServerRule.await(() -> activity.mineFragment.isResumed());
        assertEquals("cy", ((TextView) activity.findViewById(R.id.tvNickname)).getText().toString());
        assertEquals(activity.getString(R.string.desc_vip_none),
                ((TextView) activity.findViewById(R.id.tvVipDesc)).getText().toString());
        assertEquals(0L, rule.server.store().user("cy").vipUntil);
    }

    @Test
    public void apkFromAnotherAppIsHandedToTheInstallerAfterTheUnpaidWait() {
        Uri apk = Uri.parse("content://downloads/one.apk");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive");
        Robolectric.buildActivity(com.selvatia.one.ui.z.ApkInstallActivity.class, view).setup();
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(null, app.getNextStartedActivity());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        Intent started = app.getNextStartedActivity();
        assertEquals(apk, started.getData());
        assertEquals("application/vnd.android.package-archive", started.getType());
    }

    @Test
    public void deepLinkIsHandledWithoutShowingAScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("selvatia://morning"));
        HandleSchemeUrlActivity activity = Robolectric.buildActivity(HandleSchemeUrlActivity.class, link).setup().get();
        assertTrue(activity.isFinishing());
    }
}
