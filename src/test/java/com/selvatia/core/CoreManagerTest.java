package com.selvatia.core;

import static com.selvatia.core.EngineRule.awaitToast;
import static com.selvatia.core.EngineRule.rule;
import static com.selvatia.core.EngineRule.settle;
import static com.selvatia.core.EngineRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.os.Process;

import com.selvatia.core.b.tile.TileService1;
import com.selvatia.core.b.tile.TileService2;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import notification.ListCallback;


@RunWith(RobolectricTestRunner.class)
public class CoreManagerTest {
    @Rule
    public EngineRule rule = new EngineRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void variableConditionBlocksUntilTheVariableHoldsItsValue() throws Exception {
        // A tile click adds one to global variable -71; its change fires the rule that wants 2.
        rule.serve(rule(731012, new ConditionCo(0, 7101, "1"), null,
                        new ActionCo(30083, "{\"i\":-71,\"vt\":1,\"sv\":1}")),
                rule(731106, new ConditionCo(732071, 7101, "-71"), new ConditionCo(-71, 7101, "2"),
                        toast("variable is two", 0)));
        TileService1 tile = rule.start(TileService1.class);

        tile.onClick();
        settle();
        assertEquals("1", CoreManager.INSTANCE.getGlobalVariable(-71).v);
        assertEquals(0, ShadowToast.shownToastCount());

        tile.onClick();
        awaitToast("variable is two");
    }

    @Test
    public void foregroundAppSwitchSeenInUsageStatsFiresItsRule() {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent("com.chat",
                System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        UseRuleBo switchTo = rule(731105, new ConditionCo(732065, 7108, ""), null, toast("switched", 0));
        switchTo.getExtraCondList().add(new ConditionCo(732066, 7108, "[\"com.chat\"]"));
        rule.serve(switchTo);
        awaitToast("switched");
    }

    @Test
    public void closingAPluginDropsItsGlobalVariables() throws Exception {
        int pluginId = rule.serve(rule(731012, new ConditionCo(0, 7101, "2"), null,
                        new ActionCo(30083, "{\"i\":-72,\"vt\":1,\"sv\":1}")),
                rule(731082, null, null, toast("closed", 0)));
        rule.start(TileService2.class).onClick();
        settle();
        assertEquals("1", CoreManager.INSTANCE.getGlobalVariable(-72).v);

        CoreManager.INSTANCE.togglePlugin(0, pluginId);
        awaitToast("closed");
        assertNull(CoreManager.INSTANCE.getGlobalVariable(-72));
    }

    @Test
    public void switchingAPluginOffMarksEachOfItsRulesOff() {
        int pluginId = rule.serve(rule(731012, new ConditionCo(0, 7101, "2"), null, toast("one", 0)),
                rule(731012, new ConditionCo(0, 7101, "2"), null, toast("two", 0)));
        // as the home list's switch does before it tells the server
        CoreManager.INSTANCE.togglePluginStatus(0, pluginId);
        List<UseRuleBo> held = new ArrayList<>();
        ListCallback listener = held::addAll;
        CoreManager.INSTANCE.registerListener(listener);
        CoreManager.INSTANCE.unregisterListener(listener);
        assertEquals(2, held.size());
        for (UseRuleBo bo : held) assertEquals(0, bo.getPluginActive());
    }
}
