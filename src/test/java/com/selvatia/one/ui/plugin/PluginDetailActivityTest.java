package com.selvatia.one.ui.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.one.R;
import com.selvatia.one.bean.io.RuleIo;
import com.selvatia.one.ui.plugin.detail.PluginDetailActivity;
import com.selvatia.one.ui.plugin.rule.RuleActivity;
import com.selvatia.repo.model.one.dto.PluginDto;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import server.OneStore;
import testing.Drawn;
import testing.ServerRule;

/** The plugin detail lists its rules and works on one through the rule menu. */
@RunWith(RobolectricTestRunner.class)
public class PluginDetailActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private OneStore.Plugin plugin;
    private PluginDetailActivity activity;

    @Before
    public void openDetail() {
        OneStore.User user = PluginFixture.login(rule);
        plugin = PluginFixture.plugin(rule, user, "Evening");
        PluginFixture.rule(rule, plugin.id, "first rule");
        PluginFixture.rule(rule, plugin.id, "second rule");
        // as HomeFragmentListener opens it: the plugin under "h"
        PluginDto dto = new PluginDto();
        dto.id = plugin.id;
        dto.title = plugin.title;
        dto.content = plugin.content;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PluginDetailActivity.class).putExtra("h", dto);
        activity = Robolectric.buildActivity(PluginDetailActivity.class, intent).setup().get();
        ServerRule.await(() -> activity.getRuleAdapter().getItemCount() == 2);
    }

    private List<OneStore.Rule> stored() {
        return rule.server.store().rules(plugin.id);
    }

    /** The rule row at position, as the screen draws it. */
    private View row(int position) {
        PluginFixture.settle();
        RecyclerView list = activity.findViewById(R.id.rv_plugin_detail_rules);
        Drawn.layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the menu of the rule at position and picks choice (0 rename, 1 colour, 2 copy, 4 delete). */
    private void ruleMenu(int position, int choice) {
        Drawn.tap(row(position).findViewById(R.id.iv_more));
        PluginFixture.pick(R.id.lv_radio_choice, choice);
    }

    @Test
    public void listsRulesAndTogglesRenamesAndRecoloursOne() {
        assertEquals("first rule", ((TextView) row(0).findViewById(R.id.tv_rule_description)).getText().toString());
        assertEquals("2 rules", ((TextView) activity.findViewById(R.id.tv_rule_count)).getText().toString());

        Drawn.tap(row(0).findViewById(R.id.sc_enable));
        ServerRule.await(() -> stored().get(0).active == 0);

        ruleMenu(0, 0);
        ((EditText) PluginFixture.latestDialog().findViewById(R.id.et_input)).setText("Lights off");
        Drawn.tap(PluginFixture.latestDialog().findViewById(R.id.bt_bottom_sure));
        ServerRule.await(() -> "Lights off".equals(stored().get(0).title));

        ruleMenu(0, 1);
        PluginFixture.pick(R.id.lv_radio_choice, 2);
        ServerRule.await(() -> "#0078d7".equals(stored().get(0).color));
        assertEquals(1, stored().get(1).active);
    }

    @Test
    public void copiedRuleIsPastedIntoThePluginAndADeletedOneLeavesTheList() {
        ruleMenu(1, 2);
        Drawn.tap(activity.findViewById(R.id.ll_plugin_detail_title));
        PluginFixture.pick(R.id.lv_radio_choice, 0);
        ServerRule.await(() -> stored().size() == 3 && activity.getRuleAdapter().getItemCount() == 3);
        assertEquals("second rule", stored().get(2).ruleDesc);

        ruleMenu(0, 4);
        Drawn.tap(PluginFixture.latestDialog().findViewById(R.id.bt_bottom_sure));
        ServerRule.await(() -> stored().size() == 2 && activity.getRuleAdapter().getItemCount() == 2);
        assertEquals("second rule", stored().get(0).ruleDesc);
        assertEquals("second rule", activity.getRuleAdapter().getItem(0).getRuleDesc());
    }

    @Test
    public void addRuleOpensTheEditorAndThePluginMenuDeletesThePlugin() {
        Drawn.tap(activity.findViewById(R.id.ll_plugin_detail_cover));
        Intent editor = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RuleActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(plugin.id, ((RuleIo) editor.getSerializableExtra("h")).getPluginId());

        Drawn.tap(activity.findViewById(R.id.ll_plugin_detail_add));
        PluginFixture.pick(R.id.lv_radio_choice, 1);
        Dialog confirm = PluginFixture.latestDialog();
        assertEquals(activity.getString(R.string.plugin_delete_title), ((TextView) confirm.findViewById(R.id.tv_bottom_title)).getText().toString());
        Drawn.tap(confirm.findViewById(R.id.bt_bottom_sure));
        ServerRule.await(activity::isFinishing);
        assertTrue(rule.server.store().plugins(plugin.userId).isEmpty());
    }
}
