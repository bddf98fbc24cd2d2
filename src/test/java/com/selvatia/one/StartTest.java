package com.selvatia.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.core.CoreManager;
import com.selvatia.core.EngineRule;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.bean.po.HistoryPo;
import com.selvatia.one.app.OneApp;
import com.selvatia.one.ui.main.NewMainActivity;
import com.selvatia.one.ui.main.config.HandleSchemeUrlActivity;
import com.selvatia.one.ui.main.config.NfcReadActivity;
import com.selvatia.one.ui.main.history.NfcWriteActivityTest;
import com.selvatia.one.ui.main.history.log.LogActivity;
import com.selvatia.one.ui.main.part.base.PartListFragment;
import com.selvatia.one.ui.main.part.base.PartViewPageActivity;
import com.selvatia.one.ui.main.plugin.TagPluginFragment;
import com.selvatia.repo.model.one.vo.PluginVo;
import com.selvatia.repo.model.one.vo.PostPartVo;
import com.selvatia.repo.model.one.vo.PostPluginVo;
import com.selvatia.repo.model.one.vo.SaveRuleVo;
import com.selvatia.repo.one.OneRepo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.db.DbManager;
import notification.ListCallback;
import okio.t_2;
import testing.Drawn;
import testing.Idle;
import testing.Rows;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The server stand-in; after each test the rule engine is emptied again. */
    @Rule
    public EngineRule rule = new EngineRule();

    /** A rule (tile click shows a toast) that needs no permission. */
    private static final String RULE = "{\"eventType\":731012,\"actionList\":[{\"type\":30009}]}";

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
        Drawn.tap(activity.findViewById(R.id.history_tab));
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

    @Test
    public void homeSwitchTurnsThePluginOnOnTheServerAndInTheEngine() {
        rule.login("dee");
        int id = plugin("dee", "Night mode", RULE);
        AtomicReference<List<UseRuleBo>> engine = new AtomicReference<>();
        ListCallback seen = engine::set;
        CoreManager.INSTANCE.registerListener(seen);
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ServerRule.await(() -> !activity.homeFragment.getPluginAdapter().getItems().isEmpty());
        RecyclerView list = activity.homeFragment.requireView().findViewById(R.id.rvMyPlugin);
        assertEquals(List.of("Night mode"), Rows.texts(list, R.id.tvDes));

        list.getChildAt(0).findViewById(R.id.llSwitch).performClick();
        ServerRule.await(() -> engine.get().stream().anyMatch(bo -> bo.getPluginId() == id && bo.getPluginActive() == 1));
        assertEquals(1, rule.server.store().plugins(rule.server.store().user("dee").id).get(0).active);
        CoreManager.INSTANCE.unregisterListener(seen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tags' tabs are as wide as their names drawn
    public void marketListsPluginsByTagAndDownloadsOne() {
        rule.login("ada");
        int games = rule.server.store().addTag(88888888, "Games");
        for (String title : new String[]{"Chess clock", "Night mode"}) {
            PostPluginVo post = new PostPluginVo();
            post.pluginId = plugin("ada", title, null);
            OneRepo.INSTANCE.postPluginV2(post, null, null, null);
            ServerRule.await(() -> rule.server.store().pluginPosts().stream().anyMatch(p -> p.title.equals(title)));
        }
        rule.server.store().setTag(rule.server.store().pluginPosts().get(0).id, games);
        rule.login("bob");
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ServerRule.await(() -> !t_2.S(88888888).isEmpty());

        Drawn.tap(activity.findViewById(R.id.plugin_tab));
        ServerRule.await(() -> activity.pluginFragment.isResumed());
        ViewGroup tabs = activity.pluginFragment.requireView().findViewById(R.id.tab_layout);
        assertEquals("Games", ((TextView) tabs.getChildAt(1)).getText().toString());
        Drawn.tap(tabs.getChildAt(1));
        TagPluginFragment page = (TagPluginFragment) activity.pluginFragment.getChildFragmentManager().getFragments().get(1);
        ServerRule.await(() -> !page.getCloudAdapter().getItems().isEmpty());
        RecyclerView list = page.requireView().findViewById(R.id.rv_plugin_list);
        assertEquals(List.of("Chess clock"), Rows.texts(list, R.id.tv_title));

        Rows.tap(list, 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        Drawn.tap(detail.findViewById(R.id.ll_cloud_download));
        ServerRule.await(() -> !detail.isShowing());
        assertEquals("Chess clock", rule.server.store().plugins(rule.server.store().user("bob").id).get(0).title);
    }

    @Test
    public void partsTabOpensATypeThatListsItsParts() {
        rule.login("gus");
        PostPartVo part = new PostPartVo();
        part.type = 30051;
        part.name = "Chime";
        part.data = "{}";
        OneRepo.INSTANCE.postPart(part, null, null, null);
        ServerRule.await(() -> !rule.server.store().parts().isEmpty());
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Drawn.tap(activity.findViewById(R.id.part_type_tab));
        ServerRule.await(() -> activity.partTypeFragment.isResumed());
        RecyclerView types = activity.partTypeFragment.requireView().findViewById(R.id.partTypeScrollView);
        assertEquals(activity.getString(R.string.part_type_ring), Rows.texts(types, R.id.itemPartName).get(2));

        Rows.tap(types, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartViewPageActivity.class.getName(), started.getComponent().getClassName());
        PartViewPageActivity page = Robolectric.buildActivity(PartViewPageActivity.class, started).setup().get();
        PartListFragment all = (PartListFragment) page.getSupportFragmentManager().getFragments().get(0);
        ServerRule.await(() -> !all.getPartAdapter().getItems().isEmpty());
        assertEquals("Chime", all.getPartAdapter().getItems().get(0).name);
    }

    @Test
    public void historyListsItsRowsAndOpensTheLog() throws Exception {
        rule.login("hal");
        HistoryPo parcels = new HistoryPo();
        parcels.type = 2;
        parcels.title = "Parcels";
        parcels.emoji = "P";
        parcels.config = "{}";
        DbManager.getInstance().saveHistory(parcels);
        Idle.db();
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Drawn.tap(activity.findViewById(R.id.history_tab));
        Idle.db();
        RecyclerView list = activity.historyFragment.requireView().findViewById(R.id.recyclerView);
        List<String> rows = Rows.texts(list, R.id.tv_name);
        assertEquals(List.of(activity.getString(R.string.history_tab_scheme), activity.getString(R.string.history_tab_log),
                activity.getString(R.string.history_tab_fixed)), rows.subList(0, 3));
        assertTrue(rows.contains("Parcels"));

        Drawn.longTap(list.getChildAt(1));
        assertEquals(LogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The app database outlives the test: leave no history class behind for the other tests.
        ((SQLiteDatabase) DbManager.getInstance().database).delete("t_history", "title = ?", new String[]{"Parcels"});
    }

    @Test
    @Config(shadows = {NfcWriteActivityTest.TagRadio.class, NfcWriteActivityTest.NdefTag.class})
    public void nfcTagReadPostsItsEventToTheEngine() {
        // The engine holds no rules: the posted event makes it fetch them (CoreManager.postEvent).
        rule.login("fay");
        plugin("fay", "Desk", RULE);
        AtomicReference<List<UseRuleBo>> engine = new AtomicReference<>();
        ListCallback seen = engine::set;
        CoreManager.INSTANCE.registerListener(seen);
        assertTrue(engine.get().isEmpty());
        NfcWriteActivityTest.NdefTag.written = new NdefMessage(NdefRecord.createExternal("selvatia.com", "tag", "desk".getBytes()));

        Intent read = NfcWriteActivityTest.tagIntent().setAction(NfcAdapter.ACTION_NDEF_DISCOVERED);
        assertTrue(Robolectric.buildActivity(NfcReadActivity.class, read).setup().get().isFinishing());
        ServerRule.await(() -> engine.get().size() == 1);
        CoreManager.INSTANCE.unregisterListener(seen);
    }

    /** A plugin of the signed-in user, on the server, with one rule when config is given. */
    private int plugin(String user, String title, String config) {
        PluginVo vo = new PluginVo();
        vo.setTitle(title);
        AtomicBoolean created = new AtomicBoolean();
        OneRepo.INSTANCE.createPlugin(vo, null, null, () -> created.set(true));
        ServerRule.await(created::get);
        int id = rule.server.store().plugins(rule.server.store().user(user).id).stream()
                .filter(p -> title.equals(p.title)).findFirst().get().id;
        if (config != null) {
            SaveRuleVo ruleVo = new SaveRuleVo();
            ruleVo.pluginId = id;
            ruleVo.config = config;
            OneRepo.INSTANCE.saveRule(ruleVo, null, null, null);
            ServerRule.await(() -> !rule.server.store().rules(id).isEmpty());
        }
        return id;
    }
}
