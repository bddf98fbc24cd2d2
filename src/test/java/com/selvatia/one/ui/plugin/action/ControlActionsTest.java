package com.selvatia.one.ui.plugin.action;

import static com.selvatia.one.ui.plugin.action.Screens.choose;
import static com.selvatia.one.ui.plugin.action.Screens.click;
import static com.selvatia.one.ui.plugin.action.Screens.clickRow;
import static com.selvatia.one.ui.plugin.action.Screens.open;
import static com.selvatia.one.ui.plugin.action.Screens.result;
import static com.selvatia.one.ui.plugin.action.Screens.run;
import static com.selvatia.one.ui.plugin.action.Screens.str;
import static com.selvatia.one.ui.plugin.action.Screens.tap;
import static com.selvatia.one.ui.plugin.action.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.selvatia.core.CoreManager;
import com.selvatia.core.b.tile.TileService3;
import com.selvatia.core.bean.ao.TileAo;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.bean.bo.VarValueBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.ActionTileNameActivity;
import com.selvatia.one.ui.plugin.action.config.ActionTileStateActivity;
import com.selvatia.one.ui.plugin.action.config.DelayedActivity;
import com.selvatia.one.ui.plugin.action.config.ReplaceTextActivity;
import com.selvatia.one.ui.plugin.action.config.SelectPluginActivity;
import com.selvatia.one.ui.plugin.action.config.SelectRuleActivity;
import com.selvatia.one.ui.plugin.action.config.UpdateVariableActivity;
import com.selvatia.repo.model.one.dto.PluginDto;
import com.selvatia.repo.model.one.dto.UseRuleDto;
import com.selvatia.repo.model.one.vo.PluginVo;
import com.selvatia.repo.model.one.vo.SaveRuleVo;
import com.selvatia.repo.one.OneRepo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.prefs.PreferenceStore;
import kotlinx.coroutines.v_2;
import okio.t_2;
import server.OneStore;
import testing.ServerRule;

/** Flow and engine actions: delay, variable, rules and plugins on/off, tiles, replace text. */
@RunWith(RobolectricTestRunner.class)
public class ControlActionsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** The rules the engine holds, as its listeners are told. */
    private static List<UseRuleBo> engineRules() {
        AtomicReference<List<UseRuleBo>> rules = new AtomicReference<>();
        CoreManager.INSTANCE.registerListener(rules::set);
        return rules.get();
    }

    private static UseRuleDto ruleDto(int id, int pluginId, int active, int pluginActive, ActionCo... actions) {
        UseRuleBo bo = new UseRuleBo();
        bo.setActionList(new ArrayList<>(List.of(actions)));
        UseRuleDto dto = new UseRuleDto();
        dto.id = id;
        dto.pluginId = pluginId;
        dto.active = active;
        dto.pluginActive = pluginActive;
        dto.config = v_2.E0(bo);
        return dto;
    }

    @Test
    public void delayRefusesTooShortAndHoldsTheNextAction() {
        DelayedActivity screen = open(30015);
        tap(screen, 0);
        type("20");
        click(screen, R.id.bt_save_action);
        assertFalse(screen.isFinishing());

        tap(screen, 0);
        type("300");
        click(screen, R.id.bt_save_action);

        PreferenceStore.putBoolean("barrage1", true);
        run(result(screen), new ActionCo(30028));
        assertTrue(PreferenceStore.getBoolean("barrage1", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ServerRule.await(() -> !PreferenceStore.getBoolean("barrage1", true));
    }

    @Test
    public void variableScreenNeedsAVariableThenSetsItsValue() {
        UpdateVariableActivity screen = open(30083);
        click(screen, R.id.bt_save_action);
        assertFalse(screen.isFinishing());
        assertEquals(str(R.string.variable_empty), screen.errorView.messageView.getText().toString());

        tap(screen, 0);
        type("door");
        tap(screen, 1);
        choose(str(R.string.value_custom));
        type("open");
        click(screen, R.id.bt_save_action);
        ActionCo action = result(screen);

        CoreManager.INSTANCE.applyQueryResult(List.of(ruleDto(901, Screens.PLUGIN, 1, 1, action)));
        int id = v_2.j0(action.dataJson, com.selvatia.core.bean.ao.VariableAo.class).i;
        assertEquals("", CoreManager.INSTANCE.getGlobalVariable(id).v);
        run(action);
        assertEquals("open", CoreManager.INSTANCE.getGlobalVariable(id).v);
    }

    @Test
    public void ruleScreenPicksARuleAndTheActionSwitchesItOff() {
        Screens.signIn();
        OneStore.User user = rule.server.store().user("ada");
        PluginVo plugin = new PluginVo();
        plugin.setTitle("Home");
        OneRepo.INSTANCE.createPlugin(plugin, null, null, null);
        ServerRule.await(() -> rule.server.store().plugins(user.id).size() == 1);
        int pluginId = rule.server.store().plugins(user.id).get(0).id;
        for (String desc : List.of("Morning", "Night")) {
            SaveRuleVo vo = new SaveRuleVo();
            vo.pluginId = pluginId;
            vo.ruleDesc = desc;
            vo.config = "{}";
            int saved = rule.server.store().rules(pluginId).size();
            OneRepo.INSTANCE.saveRule(vo, null, null, null);
            ServerRule.await(() -> rule.server.store().rules(pluginId).size() == saved + 1); // one at a time: in this order
        }
        OneStore.Rule night = rule.server.store().rules(pluginId).get(1);

        t_2.g = pluginId;
        SelectRuleActivity screen = open(30036);
        click(screen, R.id.bt_select_confirm);
        assertFalse(screen.isFinishing());
        ServerRule.await(() -> screen.getRuleAdapter().getItems().size() == 2);
        clickRow(screen.findViewById(R.id.rv_select_rule), 1);
        click(screen, R.id.bt_select_confirm);
        ActionCo action = result(screen);

        CoreManager.INSTANCE.queryUsefulRules();
        ServerRule.await(() -> engineRules().size() == 2);
        run(action);
        ServerRule.await(() -> night.active == 0);
        assertEquals(1, rule.server.store().rules(pluginId).get(0).active);
        // the engine, reloaded once the server holds it (an earlier load may still answer late)
        CoreManager.INSTANCE.queryUsefulRules();
        ServerRule.await(() -> engineRules().stream().filter(r -> r.getId() == night.id).findFirst().get().getActive() == 0);
    }

    @Test
    public void pluginScreenPicksAPluginAndTheActionSwitchesItOn() {
        PluginDto home = new PluginDto();
        home.id = 55;
        home.title = "Home";
        home.content = "";
        PluginDto car = new PluginDto();
        car.id = 56;
        car.title = "Car";
        car.content = "";
        PreferenceStore.putString("myPluginV2", v_2.E0(List.of(home, car)));
        SelectPluginActivity screen = open(30037);
        click(screen, R.id.bt_select_confirm);
        assertFalse(screen.isFinishing());
        clickRow(screen.findViewById(R.id.rv_select_plugin), 1);
        click(screen, R.id.bt_select_confirm);
        ActionCo action = result(screen);

        CoreManager.INSTANCE.applyQueryResult(List.of(ruleDto(902, 56, 1, 0), ruleDto(903, 55, 1, 0)));
        run(action);
        assertEquals(1, engineRules().get(0).getPluginActive());
        assertEquals(0, engineRules().get(1).getPluginActive());
    }

    @Test
    public void tileScreensNeedAContentAndStartTheTileService() {
        ActionTileNameActivity name = open(30005);
        click(name, R.id.id_rule_toggle);
        assertFalse(name.isFinishing());
        tap(name, 0);
        Intent pick = shadowOf(name).getNextStartedActivityForResult().intent;
        ConditionCo tile = new ConditionCo(0, 0);
        tile.setValue("3");
        shadowOf(name).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("e", tile));
        tap(name, 1);
        type("Lamp");
        click(name, R.id.id_rule_toggle);

        ActionTileStateActivity state = open(30006);
        tap(state, 0);
        pick = shadowOf(state).getNextStartedActivityForResult().intent;
        shadowOf(state).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("e", tile));
        click(state, R.id.id_rule_toggle);

        run(result(name), result(state));
        Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TileService3.class.getName(), started.getComponent().getClassName());
        assertEquals("Lamp", ((TileAo) started.getSerializableExtra("name")).tt);
        started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(2, ((TileAo) started.getSerializableExtra("state")).st);
    }

    @Test
    public void replaceTextNeedsATryThenRewritesTheVariable() {
        ReplaceTextActivity screen = open(30029);
        tap(screen, 1);
        choose(str(R.string.op_replace_all));
        tap(screen, 1);
        type("\\d+");
        tap(screen, 3);
        type("#");
        click(screen, R.id.bt_save_action);
        assertFalse(screen.isFinishing());

        ((android.widget.EditText) screen.findViewById(R.id.et_replace_input)).setText("a12b3");
        click(screen, R.id.bt_replace_summary);
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.tv_replace_summary)).getText().toString()
                .endsWith("a#b#"));
        click(screen, R.id.bt_save_action);

        ActionCo toast = new ActionCo(30009, "{\"e\":732011}");
        run(List.of(new VarValueBo(732011, "a12b3")), result(screen), toast);
        assertEquals("a#b#", ShadowToast.getTextOfLatestToast());
    }
}
