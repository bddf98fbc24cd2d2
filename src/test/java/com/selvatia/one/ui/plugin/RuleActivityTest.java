package com.selvatia.one.ui.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.core.bean.co.RuleCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.CondToRuleIo;
import com.selvatia.one.bean.io.RuleIo;
import com.selvatia.one.ui.plugin.action.ActionActivity;
import com.selvatia.one.ui.plugin.app.SelectAppActivity;
import com.selvatia.one.ui.plugin.condition.ConditionActivity;
import com.selvatia.one.ui.plugin.event.SelectEventActivity;
import com.selvatia.one.ui.plugin.rule.RuleActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import kotlinx.coroutines.v_2;
import server.OneStore;
import testing.Drawn;
import testing.ServerRule;

/** The rule editor, as the plugin detail opens it for a new rule ("h" = RuleIo with the plugin id). */
@RunWith(RobolectricTestRunner.class)
public class RuleActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private OneStore.Plugin plugin;
    private RuleActivity activity;
    private ShadowActivity shadow;

    @Before
    public void openEditor() {
        OneStore.User user = PluginFixture.login(rule);
        plugin = PluginFixture.plugin(rule, user, "Mail");
        RuleIo io = new RuleIo();
        io.setPluginId(plugin.id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RuleActivity.class).putExtra("h", io);
        activity = Robolectric.buildActivity(RuleActivity.class, intent).setup().get();
        shadow = Shadows.shadowOf(activity);
    }

    /** Taps the link at index of the rule text and answers the screen it opens with result. */
    private Intent tap(int index, Class<?> screen) {
        PluginFixture.settle();
        Drawn.assertShown(activity.waveView);
        Spanned text = (Spanned) activity.waveView.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[index].onClick(activity.waveView);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private void answer(Intent started, Intent result) {
        shadow.receiveResult(started, Activity.RESULT_OK, result);
    }

    @Test
    public void ruleWithEventAppAndVariableConditionsAndTwoActionsIsSaved() {
        answer(tap(0, SelectEventActivity.class), new Intent().putExtra("a", 731021));

        Intent appPick = tap(0, SelectAppActivity.class);
        ConditionCo apps = (ConditionCo) appPick.getSerializableExtra("e");
        apps.setValue("[\"com.example.mail\"]");
        answer(appPick, new Intent().putExtra("e", apps));

        answer(tap(2, ConditionActivity.class), new Intent().putExtra("h",
                new CondToRuleIo(List.of(new ConditionCo(732011, 7108, "invoice")), 0, null)));
        answer(tap(3, ActionActivity.class), new Intent().putExtra("k", new ActionCo(30007, null)));
        answer(tap(4, ActionActivity.class), new Intent().putExtra("k", new ActionCo(30085, null)));

        Drawn.tap(activity.findViewById(R.id.add_condition_button));
        ServerRule.await(activity::isFinishing);

        OneStore.Rule saved = rule.server.store().rules(plugin.id).get(0);
        RuleCo co = v_2.j0(saved.config, RuleCo.class);
        assertEquals(731021, co.getEventType());
        assertEquals("[\"com.example.mail\"]", co.getExtraCondList().get(0).getValue());
        assertEquals("invoice", co.getCondList().get(0).getValue());
        assertEquals(30007, co.getActionList().get(0).type);
        assertEquals(30085, co.getActionList().get(1).type);
        // the saved description reads the title condition as a phrase
        assertTrue(saved.ruleDesc, saved.ruleDesc.contains(activity.getString(R.string.var_notify_title) + " "
                + activity.getString(R.string.type_contain) + " invoice"));
    }

    @Test
    public void actionMovedBeforeALaterOneLandsJustBeforeIt() {
        answer(tap(0, SelectEventActivity.class), new Intent().putExtra("a", 731008));
        int[] types = {30007, 30085, 30011};
        for (int i = 0; i < types.length; i++) {
            answer(tap(i + 1, ActionActivity.class), new Intent().putExtra("k", new ActionCo(types[i], null)));
        }
        choose(1, 3); // the first action: move
        choose(3, 4); // the third action: put the moved one before it

        Drawn.tap(activity.findViewById(R.id.add_condition_button));
        ServerRule.await(activity::isFinishing);
        RuleCo co = v_2.j0(rule.server.store().rules(plugin.id).get(0).config, RuleCo.class);
        assertEquals(30085, co.getActionList().get(0).type);
        assertEquals(30007, co.getActionList().get(1).type);
        assertEquals(30011, co.getActionList().get(2).type);
    }

    /** Taps the action link at index of the rule text and picks row of the menu it opens. */
    private void choose(int index, int row) {
        PluginFixture.settle();
        Spanned text = (Spanned) activity.waveView.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[index].onClick(activity.waveView);
        PluginFixture.pick(R.id.lv_radio_choice, row);
    }

    @Test
    public void ruleWithoutEventOrActionIsNotSent() throws Exception {
        Drawn.tap(activity.findViewById(R.id.add_condition_button));
        Drawn.assertShown(activity.eventText);
        assertEquals(activity.getString(R.string.rule_message_enabled), activity.eventText.getText().toString());
        answer(tap(0, SelectEventActivity.class), new Intent().putExtra("a", 731008));
        Drawn.tap(activity.findViewById(R.id.add_condition_button));
        assertEquals(activity.getString(R.string.rule_message_disabled), activity.eventText.getText().toString());

        Thread.sleep(300);
        ServerRule.await(() -> true);
        assertFalse(activity.isFinishing());
        assertTrue(rule.server.store().rules(plugin.id).isEmpty());
    }

    @Test
    public void leavingTheEditorTakesASecondBackPress() {
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
