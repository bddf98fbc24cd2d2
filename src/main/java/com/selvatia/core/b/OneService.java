/*
 * Runs a sticky background service that sets up the floating and core managers, optionally keeps a
 * foreground notification, and registers itself with CoreManager as a ListCallback for rule lists.
 * Each list passed to onItems may post ActiveEvent once, then rebuilds one broadcast receiver
 * whose filter holds the strings v_2.D returns for rules where both the rule and its plugin are
 * active. The receiver is re-registered only when that action list's hash changes, and is
 * unregistered on destroy along with the listener. Whether the notification stays visible is
 * decided by the "notify_per" boolean in disk preferences, which requestUpdate re-checks through
 * onStartCommand.
 */
package com.selvatia.core.b;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import app.account.PermissionUtils;

import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;

import com.selvatia.base.BaseApp;
import com.selvatia.core.CoreManager;
import com.selvatia.core.R;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.floats.FloatManager;

import event.ActiveEvent;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.v_2;

import notification.ListCallback;
import notification.NotifyHelper2;

import okio.t_2;

public class OneService extends Service implements ListCallback {
    /**
     * Hash of the action list the receiver was last set up for; -1 makes the first list count as a
     * change, and an empty ArrayList hashes to 1, so even an empty first list is applied.
     */
    public int lastListHash = -1;
    /**
     * Set after the first list that passes t_2.h0, so ActiveEvent posting happens at most once per
     * service instance.
     */
    public boolean firstPostDone = false;

    public OneReceiver receiver = null;

    /**
     * True only inside onStartCommand for a start carrying "foreground_start"; it lets
     * showForeground post the notification despite the preference, and is cleared right after.
     */
    private boolean foregroundStartPending = false;

    //普通启动失败时尝试以前台服务启动
    public static void startOneService() {
        try {
            BaseApp.instance.startService(new Intent(BaseApp.instance, OneService.class));
        } catch (Exception e) {
            DeviceInfo.reportError("start one Service error", e, false, false);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The foreground_start extra makes onStartCommand post the notification even
                    // with the preference off; below Android O there is no retry and the first
                    // failure is only reported.
                    NotifyHelper2.startForegroundService(BaseApp.instance, new Intent(BaseApp.instance, OneService.class).putExtra("foreground_start", true));
                }
            } catch (Exception e2) {
                DeviceInfo.reportError("start one ForegroundService error", e2, false, false);
            }
        }
    }

    public static void requestUpdate() {
        Intent intent = new Intent(BaseApp.instance, OneService.class);
        // Only the presence of the "update_permanent" extra is checked, never its value; it makes
        // onStartCommand run showForeground again.
        intent.putExtra("update_permanent", 0);
        BaseApp.instance.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onItems(List list) {
        // For the first list passing t_2.h0, an ActiveEvent is posted for each rule that isActive
        // and has event type 731081; the cast assumes every element is a UseRuleBo.
        if (t_2.h0(list) && !firstPostDone) {
            DeviceInfo.logInfo("first post ActiveEvent " + list.size());
            for (UseRuleBo o : (List<UseRuleBo>) list) {
                if (o.isActive() && o.getEventType() == 731081) {
                    CoreManager.INSTANCE.postEvent(new ActiveEvent(o.getPluginId()));
                }
            }
            firstPostDone = true;
        }
        ArrayList<String> actionList = new ArrayList<>();
        for (UseRuleBo o : (List<UseRuleBo>) list) {
            // A rule contributes an action only when its own flag and its plugin's flag both equal
            // 1.
            if (o.getActive() == 1 && o.getPluginActive() == 1) {
                String action = v_2.D(o.getEventType());
                if (t_2.g0(action)) {
                    actionList.add(action);
                }
            }
        }
        //实时监听插件列表中的广播事件
        int newHash = actionList.hashCode();
        // List hashes depend on order, so the same actions in the same order skip re-registration,
        // while a reordered list registers again.
        if (newHash != lastListHash) {
            // When t_2.k0 accepts the list, the receiver is dropped and reset to null, so a later
            // list creates a new one.
            if (t_2.k0(actionList)) {
                try {
                    if (receiver != null) {
                        unregisterReceiver(receiver);
                        receiver = null;
                    }
                } catch (Exception e) {
                    DeviceInfo.reportError("unregisterOneReceiver error", e, false, false);
                }
            } else {
                if (receiver == null) {
                    receiver = new OneReceiver();
                } else {
                    // A new filter only takes effect through a fresh registerReceiver call, so the
                    // existing receiver is unregistered first.
                    try {
                        unregisterReceiver(receiver);
                    } catch (Exception e) {
                        DeviceInfo.reportError("unregisterOneReceiver error", e, false, false);
                    }
                }
                IntentFilter filter = new IntentFilter();
                for (String action : actionList) {
                    filter.addAction(action);
                }
                registerReceiver(receiver, filter);
            }
            // Stored only after registration returns; if registerReceiver throws, the old hash
            // stays and the next list tries again.
            lastListHash = newHash;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        foregroundStartPending = intent != null && intent.hasExtra("foreground_start");
        if (foregroundStartPending || (intent != null && intent.hasExtra("update_permanent"))) {
            showForeground();
        }
        foregroundStartPending = false;
        // START_STICKY lets the system recreate the service with a null intent, which is why both
        // extra checks guard against null.
        return START_STICKY;
    }

    public void showForeground() {
        boolean statusBar = PreferenceStore.diskStore.getBoolean("notify_per", false);
        // With the preference off and no pending foreground start, any shown notification is
        // removed and nothing is posted.
        if (!statusBar && !foregroundStartPending) {
            stopForeground(true);
            return;
        }
        //8.0高版本默认以渠道形式控制通知属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = t_2.Q(R.string.foreground_name);
            String des = t_2.Q(R.string.foreground_content);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = androidx.core.graphics.Api26Calls.g();
            NotifyHelper2.enableLights(channel);
            NotifyHelper2.disableSound(channel);
            manager.createNotificationChannel(channel);
            Notification.Builder builder = NotifyHelper2.createBuilder(this);
            // Tapping the notification opens PermissionUtils.activityClass in a new task, clearing
            // any existing one.
            Intent i = new Intent(this, PermissionUtils.activityClass);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent).setContentTitle(channelName)
                    .setSmallIcon(R.drawable.ic_android)
                    .setContentText(des)
                    .setWhen(System.currentTimeMillis());
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Both branches use id 4661, so repeated calls replace the one notification instead of
            // adding another.
            startForeground(4661, notification);
        } else {
            Notification notification = PermissionUtils.buildForegroundNotification(this,
                    t_2.Q(R.string.foreground_name),
                    t_2.Q(R.string.foreground_content));
            startForeground(4661, notification);
        }
        // Reached with the preference off only when foregroundStartPending allowed the post, so
        // the notification is removed straight after.
        if (!statusBar) {
            stopForeground(true);
        }
    }

    @Override
    public void onCreate() {
        // If started through startForegroundService, onStartCommand calls startForeground even
        // when "notify_per" is false, then removes the notification again.
        super.onCreate();
        // Managers are initialised before the notification and before registerListener, so
        // whatever reaches onItems follows this setup.
        FloatManager.INSTANCE.initByOneService(this);
        CoreManager.INSTANCE.initData();
        NotifyService.refreshComponentState();
        // onStartCommand runs after onCreate, so foregroundStartPending is still false here and
        // only the preference decides.
        showForeground();
        CoreManager.INSTANCE.registerListener(this);
    }

    @Override
    public void onDestroy() {
        // An exception from unregisterReceiver is reported and does not stop the listener and
        // floating-manager cleanup below.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            DeviceInfo.reportError("unregisterOneReceiver error", e, false, false);
        }
        CoreManager.INSTANCE.unregisterListener(this);
        FloatManager.INSTANCE.destroyByOneService();
        super.onDestroy();
    }
}
