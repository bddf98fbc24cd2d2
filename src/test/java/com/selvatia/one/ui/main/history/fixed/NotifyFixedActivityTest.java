package com.selvatia.one.ui.main.history.fixed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.selvatia.core.b.NotifyService;
import com.selvatia.core.bean.bo.FixedNotifyBo;
import com.selvatia.one.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testing.Drawn;
import testing.Rows;

@RunWith(RobolectricTestRunner.class)
public class NotifyFixedActivityTest {

    @Test
    public void listShowsTheFixedNotificationsTheServiceReports() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotifyService.class.getName());
        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
        service.onListenerConnected();
        shadowOf(app).clearStartedServices();
        shadowOf(service).addActiveNotification("com.maps", 1, new Notification.Builder(app, "c")
                .setContentTitle("Navigation").setContentText("Turn left").setOngoing(true).build());
        shadowOf(service).addActiveNotification("com.mail", 2, new Notification.Builder(app, "c")
                .setContentTitle("Mail").setContentText("Hello").build());

        NotifyFixedActivity activity = Robolectric.buildActivity(NotifyFixedActivity.class,
                new Intent(app, NotifyFixedActivity.class)).setup().get();
        // The screen asks the service for the list (action 9); the service answers by broadcast.
        Intent ask = shadowOf(app).getNextStartedService();
        assertEquals(9, ask.getIntExtra("action", -1));
        service.onStartCommand(ask, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.logs_list_view);
        Drawn.assertShown(activity.refreshLayout);
        assertEquals(2, list.getAdapter().getCount());
        FixedNotifyBo navigation = (FixedNotifyBo) list.getAdapter().getItem(1);
        assertEquals("Navigation", navigation.title);

        // Tapping the row asks the service to snooze that notification (action 1).
        shadowOf(app).clearStartedServices();
        Rows.tap(list, 1);
        Intent snooze = shadowOf(app).getNextStartedService();
        assertEquals(1, snooze.getIntExtra("action", -1));
        assertEquals(navigation.key, snooze.getStringExtra("notifyKey"));
    }

    @Test
    public void withoutNotificationAccessTheTipLeadsToItsSettings() {
        Application app = RuntimeEnvironment.getApplication();
        NotifyFixedActivity activity = Robolectric.buildActivity(NotifyFixedActivity.class,
                new Intent(app, NotifyFixedActivity.class)).setup().get();
        Drawn.assertHidden(activity.refreshLayout);
        Drawn.tap(activity.emptyView);
        shadowOf(Looper.getMainLooper()).idle();
        Drawn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_bottom_sure));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(app).getNextStartedActivity().getAction());
    }
}
