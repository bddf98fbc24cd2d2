package com.selvatia.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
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
import com.selvatia.one.ui.plugin.add.SavePluginActivity;
import com.selvatia.one.ui.plugin.detail.PluginDetailActivity;
import com.selvatia.one.ui.user.login.LoginActivity;
import com.selvatia.one.ui.z.TransferActivity;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.one.dto.PluginDto;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

        RecyclerView list = activity.homeFragment.requireView().findViewById(R.id.rvMyPlugin);
        Drawn.tap(list.getChildAt(0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PluginDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Night mode", ((PluginDto) detail.getSerializableExtra("h")).title);
        Drawn.tap(activity.findViewById(R.id.homeItemAppeal));
        assertEquals(SavePluginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherTabsAskForLoginUntilSignedIn() {
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Drawn.tap(activity.findViewById(R.id.history_tab));
        assertEquals(0, activity.currentTab);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        // the prompt leads to the login screen; its first start asks for the privacy agreement
        Drawn.tap(prompt.findViewById(R.id.bt_bottom_sure));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Drawn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree_accept));
        Drawn.assertShown(login.phoneInput);
        Drawn.assertPressable(login.findViewById(R.id.tvSendCode));
        Drawn.assertHidden(login.passwordInput);
        Drawn.tap(login.findViewById(R.id.ll_tab_password_login));
        Drawn.assertHidden(login.phoneInput);
        // an account registered before
        ComRepo.INSTANCE.register(new HashMap<>(Map.of("grant_type", "password", "username", "bob", "password", "secret")), null, null, null);
        ServerRule.await(() -> rule.server.store().user("bob") != null);
        login.accountInput.setText("bob");
        login.passwordInput.setText("secret");
        Drawn.tap(login.findViewById(R.id.bt_login));
        ServerRule.await(login::isFinishing);

        NewMainActivity signedIn = Robolectric.buildActivity(NewMainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        int[] tabs = {R.id.plugin_tab, R.id.part_type_tab, R.id.history_tab, R.id.mine_tab};
        for (int i = 0; i < tabs.length; i++) {
            Drawn.tap(signedIn.findViewById(tabs[i]));
            assertEquals(i + 1, signedIn.currentTab);
        }
        assertFalse(signedIn.mineFragment.isHidden());
    }

    @Test
    public void mineShowsTheUserUnpaidAndOpensVip() {
        rule.login("cy");
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Drawn.tap(activity.findViewById(R.id.mine_tab));
        ServerRule.await(() -> activity.mineFragment.isResumed());
        TextView nickname = activity.findViewById(R.id.tvNickname);
        Drawn.assertShown(nickname);
        assertEquals("cy", nickname.getText().toString());
        TextView vipDesc = activity.findViewById(R.id.tvVipDesc);
        Drawn.assertShown(vipDesc);
        assertEquals(activity.getString(R.string.desc_vip_none), vipDesc.getText().toString());
        assertEquals(0L, rule.server.store().user("cy").vipUntil);

        TextView openVip = activity.findViewById(R.id.btnVipOpen);
        assertEquals(activity.getString(R.string.btn_vip_to_open), openVip.getText().toString());
        Drawn.tap(openVip);
        assertEquals(com.selvatia.one.ui.user.other.VipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void apkFromAnotherAppIsHandedToTheInstallerAfterTheUnpaidWait() {
        Uri apk = Uri.parse("content://downloads/one.apk");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive");
        com.selvatia.one.ui.z.ApkInstallActivity install = Robolectric.buildActivity(com.selvatia.one.ui.z.ApkInstallActivity.class, view).setup().get();
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(null, app.getNextStartedActivity());
        // the wait can be skipped by becoming a VIP
        Drawn.tap(install.findViewById(R.id.tv_install_auth));
        assertEquals(com.selvatia.one.ui.user.other.VipActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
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
    public void textSharedFromAnotherAppIsCopiedToTheClipboard() throws Exception {
        // another app starts the exported hand-off by its component, with data and the text
        ComponentName transfer = new ComponentName(RuntimeEnvironment.getApplication(), TransferActivity.class);
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(transfer, 0).exported);
        Intent share = new Intent().setComponent(transfer).setData(Uri.parse("selvatia://share"))
                .putExtra("intent_share_text", "one://plugin/42");
        assertTrue(Robolectric.buildActivity(TransferActivity.class, share).setup().get().isFinishing());
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("one://plugin/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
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

        Drawn.tap(list.getChildAt(0).findViewById(R.id.llSwitch));
        ServerRule.await(() -> engine.get().stream().anyMatch(bo -> bo.getPluginId() == id && bo.getPluginActive() == 1));
        assertEquals(1, rule.server.store().plugins(rule.server.store().user("dee").id).get(0).active);
        CoreManager.INSTANCE.unregisterListener(seen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tags' tabs are as wide as their names drawn
    public void marketListsPluginsByTagAndDownloadsOne() {
        rule.login("ada");
        int games = rule.server.store().addTag(88888888, "Games");
        // the clock's rule plays a sound file kept on the server
        rule.server.store().putFile("/files/sound/1-tick.mp3", new byte[]{7, 7});
        String tick = rule.server.baseUrl() + "files/sound/1-tick.mp3";
        String clock = "{\"eventType\":731012,\"actionList\":[{\"type\":30070,\"dataJson\":\"{\\\"u\\\":\\\"" + tick + "\\\"}\"}]}";
        for (String title : new String[]{"Chess clock", "Night mode"}) {
            PostPluginVo post = new PostPluginVo();
            post.pluginId = plugin("ada", title, title.equals("Chess clock") ? clock : null);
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
        // the download's answer names the rule's file, which the app fetches into its cache
        ServerRule.await(() -> t_2.B(tick).length() == 2);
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
