package com.selvatia.one.ui.plugin.action;

import static com.selvatia.one.ui.plugin.action.Screens.click;
import static com.selvatia.one.ui.plugin.action.Screens.clickRow;
import static com.selvatia.one.ui.plugin.action.Screens.dialog;
import static com.selvatia.one.ui.plugin.action.Screens.open;
import static com.selvatia.one.ui.plugin.action.Screens.result;
import static com.selvatia.one.ui.plugin.action.Screens.run;
import static com.selvatia.one.ui.plugin.action.Screens.tap;
import static com.selvatia.one.ui.plugin.action.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.EditText;

import com.selvatia.core.bean.bo.VarValueBo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.ClickNotifyActivity;
import com.selvatia.one.ui.plugin.action.config.CreateNotifyActivity;
import com.selvatia.one.ui.plugin.action.config.SelectHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.db.DbManager;
import app.prefs.CacheEntry;
import app.prefs.MemoryCache;
import testing.Drawn;
import testing.ServerRule;

/** Notification actions: a notification class, saving into it, pressing a button. */
@RunWith(RobolectricTestRunner.class)
public class NotifyActionsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Notification access is switched on, and a mail notification with a Reply button is showing. */
    @Before
    public void notificationShowing() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.selvatia.core.b.NotifyService");
        PendingIntent reply = PendingIntent.getBroadcast(app, 0, new Intent("mail.REPLY"), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(app, "mail").setContentTitle("Ada")
                .addAction(new Notification.Action.Builder(null, "Reply", reply).build()).build();
        StatusBarNotification sbn = new StatusBarNotification("com.example.mail", "com.example.mail", 1, null,
                Process.myUid(), 0, notification, Process.myUserHandle(), null, 1000L);
        MemoryCache.getNotifyCache().cache.put(sbn.getKey(), new CacheEntry(-1L, sbn));
        event = List.of(new VarValueBo(732021, sbn.getKey()), new VarValueBo(732011, "Ada"),
                new VarValueBo(732012, "Lunch?"));
    }

    private List<VarValueBo> event;

    private static List<String> rows(String sql) throws Exception {
        DbManager db = DbManager.getInstance();
        ((ExecutorService) db.executor).submit(() -> { }).get(10, TimeUnit.SECONDS);
        List<String> out = new ArrayList<>();
        try (Cursor cursor = ((SQLiteDatabase) db.database).rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                out.add(cursor.getString(0));
            }
        }
        return out;
    }

    @Test
    public void classIsCreatedThenNotificationsAreSavedIntoIt() throws Exception {
        CreateNotifyActivity create = open(30065);
        click(create, R.id.sc_notify_icon);
        ((EditText) dialog().findViewById(R.id.et_class_title)).setText("Deliveries");
        Drawn.tap(dialog().findViewById(R.id.bt_notify_class_confirm));
        click(create, R.id.bt_save_action);
        run(result(create));
        assertEquals(List.of("Deliveries"), rows("SELECT title FROM t_history WHERE type = 2"));

        SelectHistoryActivity select = open(30066);
        click(select, R.id.bt_select_confirm);
        assertFalse(select.isFinishing());
        ServerRule.await(() -> select.historyAdapter.getItems().size() == 1);
        clickRow(select.findViewById(R.id.rv_select_history), 0);
        click(select, R.id.bt_select_confirm);

        run(event, result(select));
        assertEquals(List.of("Lunch?"), rows("SELECT content FROM t_notify"));
    }

    @Test
    public void notificationButtonIsPressedByItsTitle() {
        ClickNotifyActivity screen = open(30067);
        click(screen, R.id.id_rule_toggle);
        assertFalse(screen.isFinishing());
        tap(screen, 0);
        type("Reply");
        click(screen, R.id.id_rule_toggle);

        run(event, result(screen));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "mail.REPLY".equals(i.getAction())));
    }
}
