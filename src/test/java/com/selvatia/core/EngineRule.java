package com.selvatia.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.os.Looper;
import android.service.quicksettings.TileService;

import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.one.vo.EditPluginVo;
import com.selvatia.repo.model.one.vo.PluginVo;
import com.selvatia.repo.model.one.vo.SaveRuleVo;
import com.selvatia.repo.one.OneRepo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.v_2;
import notification.ListCallback;
import server.OneStore;
import testing.ServerRule;

/**
 * The server stand-in with a signed-in VIP user whose one running plugin holds the rules a test
 * serves; the engine loads them through CoreManager.queryUsefulRules. Services a test starts
 * through {@link #start} are destroyed after it, so no stale listener stays in CoreManager.
 */
public class EngineRule extends ServerRule {
    private final List<ServiceController<?>> services = new ArrayList<>();

    /** A rule on eventType with one extra condition (app, tile or variable filter) and one value condition, either may be null. */
    public static UseRuleBo rule(int eventType, ConditionCo extra, ConditionCo cond, ActionCo... actions) {
        UseRuleBo bo = new UseRuleBo();
        bo.setEventType(eventType);
        if (extra != null) bo.setExtraCondList(new ArrayList<>(List.of(extra)));
        if (cond != null) bo.setCondList(new ArrayList<>(List.of(cond)));
        bo.setActionList(new ArrayList<>(List.of(actions)));
        return bo;
    }

    /** Action 30009: a toast of text, followed by the value of event variable varId (0: none). */
    public static ActionCo toast(String text, int varId) {
        return new ActionCo(30009, "{\"a\":\"" + text + "\",\"e\":" + varId + "}");
    }

    /** Serves the rules in one running plugin and returns its id once CoreManager holds them. */
    public int serve(UseRuleBo... rules) {
        call(done -> ComRepo.INSTANCE.register(form(), done::set, done::set, null));
        call(done -> ComRepo.INSTANCE.login(form(), done::set, done::set, null));
        OneStore.User user = server.store().user("ada");
        server.store().setPaid(user.id, System.currentTimeMillis() + 86_400_000L);

        PluginVo plugin = new PluginVo();
        plugin.setTitle("test");
        call(done -> OneRepo.INSTANCE.createPlugin(plugin, done::set, done::set, null));
        int pluginId = server.store().plugins(user.id).get(0).id;
        EditPluginVo on = new EditPluginVo();
        on.setId(pluginId);
        on.setActive(1);
        call(done -> OneRepo.INSTANCE.togglePlugin(on, done::set, done::set, null));
        for (UseRuleBo bo : rules) {
            SaveRuleVo vo = new SaveRuleVo();
            vo.pluginId = pluginId;
            vo.config = v_2.E0(bo);
            call(done -> OneRepo.INSTANCE.saveRule(vo, done::set, done::set, null));
        }

        // The first onItems is the list held now; the second is the server's answer.
        AtomicInteger loaded = new AtomicInteger(-1);
        ListCallback listener = items -> loaded.incrementAndGet();
        CoreManager.INSTANCE.registerListener(listener);
        CoreManager.INSTANCE.queryUsefulRules();
        await(() -> loaded.get() > 0);
        CoreManager.INSTANCE.unregisterListener(listener);
        return pluginId;
    }

    private static Map<String, String> form() {
        Map<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", "ada");
        form.put("password", "secret");
        return form;
    }

    private static void call(java.util.function.Consumer<AtomicReference<Object>> request) {
        AtomicReference<Object> done = new AtomicReference<>();
        request.accept(done);
        await(() -> done.get() != null);
        if (done.get() instanceof Exception) throw new AssertionError("server answered " + done.get());
    }

    public <T extends Service> T start(Class<T> type) {
        ServiceController<T> controller = Robolectric.buildService(type).create();
        // Robolectric cannot destroy a TileService (its shadow is no ShadowService); tiles hold no listener.
        if (!(controller.get() instanceof TileService)) services.add(controller);
        return controller.get();
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets queued events (and the events their actions post) run, then the main looper. */
    public static void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            CoreManager.INSTANCE.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    protected void after() {
        for (ServiceController<?> controller : services) {
            controller.destroy();
        }
        // No rules left: the engine's timer and detect window stop, and no later test fires these rules.
        CoreManager.INSTANCE.applyQueryResult(null);
        super.after();
    }
}
