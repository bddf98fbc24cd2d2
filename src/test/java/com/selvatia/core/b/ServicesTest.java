package com.selvatia.core.b;

import static com.selvatia.core.EngineRule.awaitToast;
import static com.selvatia.core.EngineRule.rule;
import static com.selvatia.core.EngineRule.settle;
import static com.selvatia.core.EngineRule.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import com.selvatia.core.EngineRule;
import com.selvatia.core.b.tile.TileService0;
import com.selvatia.core.b.tile.TileService3;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.prefs.PreferenceStore;
import kotlinx.coroutines.v_2;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Rule
    public EngineRule rule = new EngineRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The system shows a notification of pkg and hands it to the listener. */
    private static void post(NotifyService service, String pkg, int id) {
        Notification n = new Notification.Builder(service, "c").setContentTitle("hello Ada").setContentText("hi")
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        String key = shadowOf(service).addActiveNotification(pkg, id, n);
        service.onNotificationPosted(service.getActiveNotifications(new String[]{key})[0]);
    }

    private Intent command(ActionCo... actions) {
        return new Intent("android.send.command").setPackage(app.getPackageName())
                .putExtra("actionList", v_2.E0(List.of(actions)));
    }

    /** The next intent the app started for a service of this type (the system would deliver it). */
    private Intent startedService(Class<?> type) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    @Test
    public void postedNotificationFiresOnlyTheRuleOfItsApp() throws Exception {
        rule.serve(rule(731021, new ConditionCo(732013, 7108, "[\"com.chat\"]"),
                new ConditionCo(732011, 7108, "hello"), toast("got ", 732011)));
        NotifyService service = rule.start(NotifyService.class);
        service.onListenerConnected();
        post(service, "com.other", 1);
        settle();
        assertEquals(0, ShadowToast.shownToastCount());

        post(service, "com.chat", 2);
        awaitToast("got hello Ada");
    }

    @Test
    public void tileClickFiresTheRuleOfThatTile() {
        rule.serve(rule(731012, new ConditionCo(0, 7101, "0"), null, toast("tile", 0)));
        rule.start(TileService0.class).onClick();
        awaitToast("tile");
    }

    @Test
    public void commandBroadcastRunsItsActionList() {
        app.sendBroadcast(command(toast("command", 0)));
        awaitToast("command");
    }

    @Test
    public void tileNameActionRelabelsItsTile() {
        app.sendBroadcast(command(new ActionCo(30005, "{\"id\":3,\"tt\":\"Lamp\"}")));
        shadowOf(Looper.getMainLooper()).idle();
        TileService3 tile = rule.start(TileService3.class);
        tile.onStartCommand(startedService(TileService3.class), 0, 1);
        assertEquals("Lamp", tile.getQsTile().getLabel().toString());
    }

    @Test
    public void bootStartsOneService() {
        PreferenceStore.putBoolean("a", true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        startedService(OneService.class);
    }

    @Test
    public void screenOnReachesTheRuleThroughOneReceiver() {
        rule.serve(rule(731008, null, null, toast("screen on", 0)));
        rule.start(OneService.class);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        awaitToast("screen on");
    }

    @Test
    public void windowEventFiresTheAccessibilityRule() {
        rule.serve(rule(731052, null, new ConditionCo(732050, 7108, "Chat"), toast("page ", 732050)));
        AccessService service = rule.start(AccessService.class);
        service.onServiceConnected();
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.chat");
        event.setClassName("com.chat.ChatActivity");
        service.onAccessibilityEvent(event);
        awaitToast("page com.chat.ChatActivity");
    }

    @Test
    public void cancelActionOfANotificationRuleRemovesThatNotification() throws Exception {
        rule.serve(rule(731021, null, null, new ActionCo(30012)));
        NotifyService service = rule.start(NotifyService.class);
        service.onListenerConnected();
        post(service, "com.chat", 3);
        settle();
        service.onStartCommand(startedService(NotifyService.class), 0, 1);
        assertEquals(0, service.getActiveNotifications().length);
    }
}
