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
import android.view.accessibility.AccessibilityEvent;

import com.selvatia.core.EngineRule;
import com.selvatia.core.b.tile.TileService0;
import com.selvatia.core.bean.co.ConditionCo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Rule
    public EngineRule rule = new EngineRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void postedNotificationFiresOnlyTheRuleOfItsApp() throws Exception {
        rule.serve(rule(731021, new ConditionCo(732013, 7108, "[\"com.chat\"]"),
                new ConditionCo(732012, 7108, "hello"), toast("got ", 732012)));
        NotifyService service = rule.start(NotifyService.class);
        service.onListenerConnected();
        Notification n = new Notification.Builder(app, "c").setContentTitle("hello Ada").setContentText("hi")
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();

        service.onNotificationPosted(service.getActiveNotifications(new String[]{shadowOf(service).addActiveNotification("com.other", 1, n)})[0]);
        settle();
        assertEquals(0, ShadowToast.shownToastCount());

        service.onNotificationPosted(service.getActiveNotifications(new String[]{shadowOf(service).addActiveNotification("com.chat", 2, n)})[0]);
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
        Intent command = new Intent("android.send.command").setPackage(app.getPackageName())
                .putExtra("actionList", "[{\"type\":30009,\"dataJson\":\"{\\\"a\\\":\\\"command\\\"}\"}]");
        app.sendBroadcast(command);
        awaitToast("command");
    }

    @Test
    public void bootStartsOneService() {
        PreferenceStore.putBoolean("a", true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(OneService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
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
}
