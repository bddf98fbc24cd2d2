package com.selvatia.one.ui.plugin.action;

import static com.selvatia.one.ui.plugin.action.Screens.choose;
import static com.selvatia.one.ui.plugin.action.Screens.click;
import static com.selvatia.one.ui.plugin.action.Screens.open;
import static com.selvatia.one.ui.plugin.action.Screens.result;
import static com.selvatia.one.ui.plugin.action.Screens.tap;
import static com.selvatia.one.ui.plugin.action.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.core.view.inputmethod.ScreenCallbackDispatcher;

import com.selvatia.core.bean.ao.ActionGroupAo;
import com.selvatia.core.bean.ao.LoopAo;
import com.selvatia.core.bean.ao.NumAo;
import com.selvatia.core.bean.ao.SendNotifyAo;
import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.wo.StringListWo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.SendNotifyConfigActivity;
import com.selvatia.one.ui.plugin.action.control.loop.CancelLoopActivity;
import com.selvatia.one.ui.plugin.action.control.loop.LoopActivity;
import com.selvatia.one.ui.plugin.action.control.random.RandomActionActivity;
import com.selvatia.one.ui.plugin.action.group.ActionGroupActivity;
import com.selvatia.one.ui.plugin.action.variable.NumOpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import kotlinx.coroutines.u_2;
import kotlinx.coroutines.v_2;
import notification.NotifyVars;

/** Editors of action lists and numbers: loop, random, group, number operation. */
@RunWith(RobolectricTestRunner.class)
public class FlowActionsTest {
    /** Answers the action picker screen opened: the user taps actionId, one without settings. */
    private static void pickAction(Activity screen, int actionId) {
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ActionActivity.class.getName(), intent.getComponent().getClassName());
        ActionActivity picker = Robolectric.buildActivity(ActionActivity.class, intent).setup().get();
        new ScreenCallbackDispatcher(11, picker).onItemClick(picker.getActionAdapter(), picker.getWindow().getDecorView(),
                picker.getActionAdapter().getItems().indexOf(actionId));
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.idle();
    }

    @Test
    public void loopNeedsAnActionAndKeepsThePickedOneWithItsCount() {
        LoopActivity screen = open(LoopActivity.class, new ActionCo(0));
        click(screen, R.id.tv_done);
        assertFalse(screen.isFinishing());
        tap(screen, 3);
        pickAction(screen, 30060);
        tap(screen, 2);
        type("3");
        click(screen, R.id.tv_done);

        LoopAo loop = v_2.j0(result(screen).dataJson, LoopAo.class);
        assertEquals(3, loop.n);
        assertEquals(30060, loop.s.get(0).type);
    }

    @Test
    public void randomNeedsAnActionAndKeepsThePickedOnes() {
        RandomActionActivity screen = open(RandomActionActivity.class, new ActionCo(0));
        click(screen, R.id.btn_add);
        assertFalse(screen.isFinishing());
        tap(screen, 0);
        pickAction(screen, 30060);
        tap(screen, 1);
        pickAction(screen, 30072);
        click(screen, R.id.btn_add);

        ActionGroupAo group = v_2.j0(result(screen).dataJson, ActionGroupAo.class);
        assertEquals(30060, group.s.get(0).type);
        assertEquals(30072, group.s.get(1).type);
    }

    @Test
    public void notificationPreviewIsPostedAndItsActionGroupIsKept() {
        SendNotifyConfigActivity screen = open(SendNotifyConfigActivity.class, new ActionCo(0));
        click(screen, R.id.test_bt);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        click(screen, R.id.call_action);
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        ActionGroupActivity group = Robolectric.buildActivity(ActionGroupActivity.class, edit).setup().get();
        click(group, R.id.btnSelectActions);
        pickAction(group, 30060);
        click(group, R.id.btnSave);
        shadowOf(screen).receiveResult(edit, shadowOf(group).getResultCode(), shadowOf(group).getResultIntent());
        click(screen, R.id.save_bt);

        SendNotifyAo notify = v_2.j0(result(screen).dataJson, SendNotifyAo.class);
        assertEquals(30060, notify.al.get(0).type);
    }

    @Test
    public void editedGroupActionKeepsItsPlace() {
        Intent edit = new Intent().putExtra("actionList",
                v_2.E0(List.of(new ActionCo(30016, "{\"s\":3,\"v\":50}"), new ActionCo(30060))));
        ActionGroupActivity group = Robolectric.buildActivity(ActionGroupActivity.class, edit).setup().get();
        Screens.clickRow(group.findViewById(R.id.recyclerView), 0);
        Intent settings = shadowOf(group).getNextStartedActivityForResult().intent;
        shadowOf(group).receiveResult(settings, Activity.RESULT_OK,
                new Intent().putExtra("k", new ActionCo(30016, "{\"s\":3,\"v\":80}")));
        click(group, R.id.btnSave);

        List<ActionCo> saved = u_2.e0(shadowOf(group).getResultIntent().getStringExtra("actionList"), ActionCo.class);
        assertEquals(30016, saved.get(0).type);
        assertEquals(30060, saved.get(1).type);
    }

    @Test
    public void numberOperationNeedsAVariable() {
        NumOpActivity screen = open(NumOpActivity.class, new ActionCo(30110));
        click(screen, R.id.layRoot);
        assertFalse(screen.isFinishing());
        tap(screen, 0);
        choose(NotifyVars.getVarDesc(732001));
        click(screen, R.id.layRoot);
        assertEquals(732001, v_2.j0(result(screen).dataJson, NumAo.class).v);
    }

    @Test
    public void cancelLoopNeedsARunningLoopTicked() {
        LoopAo running = new LoopAo();
        running.m = "blink";
        CoreManager.INSTANCE.looper.add(running);
        try {
            CancelLoopActivity screen = open(CancelLoopActivity.class, new ActionCo(0));
            click(screen, R.id.tv_confirm);
            assertFalse(screen.isFinishing());
            Screens.clickRow(screen.findViewById(R.id.rcv_loop), 0);
            click(screen, R.id.tv_confirm);
            assertEquals(List.of("blink"), v_2.j0(result(screen).dataJson, StringListWo.class).l);
        } finally {
            CoreManager.INSTANCE.looper.remove(running);
        }
    }
}
