package com.selvatia.one.ui.main.history.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatia.core.b.NotifyService;
import com.selvatia.core.bean.ao.NotifyClassAo;
import com.selvatia.core.bean.bo.VarValueBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.action2.RuleExecutor;
import app.db.DbManager;
import kotlinx.coroutines.v_2;
import testing.Drawn;
import testing.Idle;
import testing.Rows;

@RunWith(RobolectricTestRunner.class)
public class NotifyHistoryActivityTest {

    @Test
    public void notificationSavedIntoAClassIsListedOpenedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A rule creates the class "Bank" (action 30065), a bank notification arrives, and the
        // rule saves it into the class (action 30066) from the event's variables.
        NotifyClassAo bank = new NotifyClassAo();
        bank.t = "Bank";
        RuleExecutor engine = new RuleExecutor(new ArrayList<>());
        engine.executeAction(1, 1, new ActionCo(30065, v_2.E0(bank)));
        Idle.db();
        PendingIntent open = PendingIntent.getActivity(app, 0,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bank://tx/1")), PendingIntent.FLAG_IMMUTABLE);
        Notification n = new Notification.Builder(app, "c").setContentTitle("Paid")
                .setContentText("42 EUR").setContentIntent(open).build();
        StatusBarNotification sbn = new StatusBarNotification("com.bank", "com.bank", 1, null, 0, 0, n,
                Process.myUserHandle(), null, 1000L);
        Robolectric.buildService(NotifyService.class).create().get().onNotificationPosted(sbn);
        engine = new RuleExecutor(new ArrayList<>(), List.of(new VarValueBo(732011, "Paid"),
                new VarValueBo(732012, "42 EUR"), new VarValueBo(732021, sbn.getKey())));
        engine.executeAction(1, 1, new ActionCo(30066, "{\"s\":\"Bank\"}"));
        Idle.db();

        // The History tab opens the class with its config and id (HistoryListener).
        SQLiteDatabase db = (SQLiteDatabase) DbManager.getInstance().database;
        Cursor c = db.rawQuery("SELECT _id, config FROM t_history WHERE title = ?", new String[]{"Bank"});
        c.moveToFirst();
        long historyId = c.getLong(0);
        Intent intent = new Intent(app, NotifyHistoryActivity.class)
                .putExtra("config", c.getString(1)).putExtra("historyId", historyId);
        c.close();
        NotifyHistoryActivity activity = Robolectric.buildActivity(NotifyHistoryActivity.class, intent).setup().get();
        Idle.db();
        ListView list = activity.findViewById(R.id.history_czb);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Paid", ((TextView) row.findViewById(R.id.title_view)).getText().toString());
        assertEquals("42 EUR", ((TextView) row.findViewById(R.id.content_view)).getText().toString());

        // Opening the record sends the notification's own intent.
        Rows.tap(list, 0);
        Drawn.tap(activity.permissionDialog.findViewById(R.id.btn_control));
        assertEquals("bank://tx/1", shadowOf(app).getNextStartedActivity().getDataString());

        // Deleting it, once confirmed, empties the list and the table.
        Drawn.tap(activity.permissionDialog.findViewById(R.id.des_btn));
        TextView sure = ShadowDialog.getLatestDialog().findViewById(R.id.bt_bottom_sure);
        assertEquals(app.getString(R.string.btn_sure), sure.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        Drawn.tap(sure);
        Idle.db();
        assertEquals(0, list.getAdapter().getCount());
        // Other tests share the app's database, so only this class's rows are counted.
        Cursor left = db.rawQuery("SELECT COUNT(*) FROM t_notify WHERE historyId = ?", new String[]{String.valueOf(historyId)});
        left.moveToFirst();
        assertEquals(0, left.getInt(0));
        left.close();
    }
}
