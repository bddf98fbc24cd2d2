package com.selvatia.repo;

import static com.selvatia.repo.AccountRepoTest.result;
import static com.selvatia.repo.AccountRepoTest.signIn;
import static org.junit.Assert.assertEquals;

import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.repo.a.HttpErr;
import com.selvatia.repo.model.one.dto.PluginDto;
import com.selvatia.repo.model.one.dto.RuleDto;
import com.selvatia.repo.model.one.vo.EditPluginVo;
import com.selvatia.repo.model.one.vo.EditRuleVo;
import com.selvatia.repo.model.one.vo.PluginVo;
import com.selvatia.repo.model.one.vo.QueryRuleVo;
import com.selvatia.repo.model.one.vo.SaveRuleVo;
import com.selvatia.repo.model.one.vo.SortRuleVo;
import com.selvatia.repo.one.OneRepo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.v_2;
import server.OneStore;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class RuleRepoTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private static Object createPlugin(String title) {
        PluginVo vo = new PluginVo();
        vo.setTitle(title);
        vo.setContent("about " + title);
        return result((ok, fail) -> OneRepo.INSTANCE.createPlugin(vo, ok, fail, null));
    }

    /** Saves a new rule (ruleId 0) with the rule editor's config JSON, as RuleClickListener does. */
    private static void saveRule(int pluginId, int eventType) {
        UseRuleBo bo = new UseRuleBo();
        bo.setEventType(eventType);
        SaveRuleVo vo = new SaveRuleVo();
        vo.pluginId = pluginId;
        vo.config = v_2.E0(bo);
        vo.ruleDesc = "event " + eventType;
        assertEquals(Boolean.TRUE, result((ok, fail) -> OneRepo.INSTANCE.saveRule(vo, ok, fail, null)));
    }

    private static Object toggleRule(int ruleId, int active) {
        EditRuleVo vo = new EditRuleVo();
        vo.setRuleId(ruleId);
        vo.setActive(active);
        return result((ok, fail) -> OneRepo.INSTANCE.toggleRule(vo, ok, fail, null));
    }

    /** A signed-in user's plugin holding one rule per event type; answers the server's rules. */
    private List<OneStore.Rule> pluginWithRules(int... eventTypes) {
        signIn("ada");
        createPlugin("home");
        int pluginId = rule.server.store().plugins(rule.server.store().user("ada").id).get(0).id;
        for (int eventType : eventTypes) {
            saveRule(pluginId, eventType);
        }
        return rule.server.store().rules(pluginId);
    }

    @Test
    public void createdPluginIsListedAndItsSavedRulesToo() {
        signIn("ada");
        assertEquals(Boolean.TRUE, createPlugin("home"));
        List<?> plugins = (List<?>) result((ok, fail) -> OneRepo.INSTANCE.getMyPlugins(ok, fail, null));
        PluginDto plugin = (PluginDto) plugins.get(0);
        assertEquals("home", plugin.title);

        saveRule(plugin.id, 731001);
        saveRule(plugin.id, 731002);
        QueryRuleVo query = new QueryRuleVo();
        query.setPluginId(plugin.id);
        List<?> rules = (List<?>) result((ok, fail) -> OneRepo.INSTANCE.queryRuleList(query, ok, fail, null));
        assertEquals(2, rules.size());
        assertEquals(731002, ((UseRuleBo) v_2.j0(((RuleDto) rules.get(1)).getConfig(), UseRuleBo.class)).getEventType());
    }

    @Test
    public void rulesAreToggledSortedAndDeleted() {
        List<OneStore.Rule> rules = pluginWithRules(731001, 731002, 731003);
        int first = rules.get(0).id, second = rules.get(1).id, third = rules.get(2).id;
        int pluginId = rules.get(0).pluginId;

        assertEquals(Boolean.TRUE, toggleRule(first, 0));
        assertEquals(0, rule.server.store().rules(pluginId).get(0).active);

        // RuleDragCallback: the last rule dropped on top takes the sort of the rule it now precedes
        SortRuleVo sort = new SortRuleVo(third, rules.get(0).sort);
        assertEquals(Boolean.TRUE, result((ok, fail) -> OneRepo.INSTANCE.sortRule(sort, ok, fail, null)));
        EditRuleVo delete = new EditRuleVo();
        delete.setRuleId(second);
        assertEquals(Boolean.TRUE, result((ok, fail) -> OneRepo.INSTANCE.deleteRule(delete, ok, fail, null)));

        List<Integer> ids = new ArrayList<>();
        for (OneStore.Rule r : rule.server.store().rules(pluginId)) {
            ids.add(r.id);
        }
        assertEquals(Arrays.asList(third, first), ids);
    }

    @Test
    public void rulesLoadedByTheEngineAreActiveOnlyWhenEnabledInARunningPlugin() {
        List<OneStore.Rule> rules = pluginWithRules(731001, 731002);
        toggleRule(rules.get(0).id, 0);
        EditPluginVo on = new EditPluginVo();
        on.setId(rules.get(0).pluginId);
        on.setActive(1);
        assertEquals(Boolean.TRUE, result((ok, fail) -> OneRepo.INSTANCE.togglePlugin(on, ok, fail, null)));

        AtomicReference<List<?>> loaded = new AtomicReference<>();
        CoreManager.INSTANCE.registerListener(loaded::set);
        CoreManager.INSTANCE.queryUsefulRules();
        ServerRule.await(() -> loaded.get().stream().anyMatch(r -> ((UseRuleBo) r).getId() == rules.get(1).id));
        List<Integer> active = new ArrayList<>();
        for (Object r : loaded.get()) {
            if (((UseRuleBo) r).isActive()) active.add(((UseRuleBo) r).getId());
        }
        assertEquals(Arrays.asList(rules.get(1).id), active);
    }

    @Test
    public void unpaidUserPastThePluginLimitGetsHttpErr403() {
        signIn("ada");
        for (int i = 0; i < 3; i++) {
            assertEquals(Boolean.TRUE, createPlugin("p" + i));
        }
        assertEquals(403, (int) ((HttpErr) createPlugin("p3")).getCode());
    }
}
