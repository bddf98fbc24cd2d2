package com.selvatia.one.ui.plugin;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.one.vo.PluginVo;
import com.selvatia.repo.model.one.vo.SaveRuleVo;
import com.selvatia.repo.one.OneRepo;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.OneStore;
import testing.Rows;
import testing.ServerRule;

/** Shared steps of the plugin tests: a signed-in user, stored plugins and rules, dialog taps. */
final class PluginFixture {
    private PluginFixture() {
    }

    /** Registers and signs in "ada" through the app's own repository; the token is kept by the app. */
    static OneStore.User login(ServerRule rule) {
        Map<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", "ada");
        form.put("password", "secret");
        AtomicReference<Object> done = new AtomicReference<>();
        ComRepo.INSTANCE.register(form, r -> ComRepo.INSTANCE.login(form, done::set, done::set, null), done::set, null);
        ServerRule.await(() -> done.get() != null);
        return rule.server.store().user("ada");
    }

    static OneStore.Plugin plugin(ServerRule rule, OneStore.User user, String title) {
        PluginVo vo = new PluginVo();
        vo.setTitle(title);
        vo.setContent(title + " content");
        int before = rule.server.store().plugins(user.id).size();
        OneRepo.INSTANCE.createPlugin(vo, null, null, null);
        ServerRule.await(() -> rule.server.store().plugins(user.id).size() > before);
        return rule.server.store().plugins(user.id).get(before);
    }

    /** Stores a rule (screen on, keep screen on) in the plugin. */
    static void rule(ServerRule rule, int pluginId, String desc) {
        SaveRuleVo vo = new SaveRuleVo();
        vo.pluginId = pluginId;
        vo.ruleDesc = desc;
        vo.config = "{\"eventType\":731008,\"actionList\":[{\"type\":30007}]}";
        int before = rule.server.store().rules(pluginId).size();
        OneRepo.INSTANCE.saveRule(vo, null, null, null);
        ServerRule.await(() -> rule.server.store().rules(pluginId).size() > before);
    }

    /** Lets a second pass on the main looper: animations run, posted work is done. */
    static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Dialog latestDialog() {
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Taps row position of the list in the latest dialog, as the dialog draws it. */
    static void pick(int listId, int position) {
        Rows.tap((ListView) latestDialog().findViewById(listId), position);
    }
}
