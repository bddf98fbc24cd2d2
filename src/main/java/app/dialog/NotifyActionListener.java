/*
 * Handles the action buttons of NotifyDetailDialog, picking the action by the code given at
 * construction and acting on the owner's notify record. Code 0 opens the notification through its
 * content intent while it is still in the memory cache, and otherwise launches its app. Code 1
 * opens a ConfirmDialog, 2 copies the content to the clipboard, and any code above 3 opens the
 * app's info screen. Code 3, once notification permission is ensured, either posts a new
 * notification built from the stored title and text or sends action 11 with the live
 * notification's key.
 */
package app.dialog;

import com.selvatia.one.R;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.view.View;

import app.account.PermissionUtils;
import app.image.AppUtils;
import app.prefs.ClipboardUtils;
import app.prefs.DeviceInfo;
import app.prefs.MemoryCache;
import com.selvatia.base.BaseApp;
import com.selvatia.core.b.NotifyService;
import com.selvatia.core.bean.po.NotifyPo;
import notification.NotifyHelper2;
import okio.t_2;

public final class NotifyActionListener implements View.OnClickListener {
    public final NotifyDetailDialog owner;
    public final int action;

    public NotifyActionListener(NotifyDetailDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                NotifyPo notify = owner.notify;
                try {
                    // A null lookup means the notification is no longer in the in-memory cache
                    // under its key.
                    StatusBarNotification sbn = (StatusBarNotification) MemoryCache.getNotifyCache().get(notify.sbnKey);
                    // Fall back to launching the app when the notification is gone
                    if (sbn == null) {
                        AppUtils.launchApp(notify.packageName, false, true);
                    } else {
                        // send can throw PendingIntent.CanceledException, and a null contentIntent
                        // throws NullPointerException; both fall to the launch below.
                        sbn.getNotification().contentIntent.send();
                    }
                } catch (Exception e) {
                    // After reporting, any failure still ends in launching the app, as the
                    // uncached case does.
                    DeviceInfo.reportError("openNotify error", e, false, false);
                    AppUtils.launchApp(notify.packageName, false, true);
                }
                break;
            case 1:
                // The positive action is a dispatcher built with code 26 and the owner dialog.
                new ConfirmDialog(
                        owner.getContext(), null,
                        t_2.Q(R.string.tips_req_del_single_notify),
                        t_2.Q(R.string.btn_sure), true,
                        t_2.Q(R.string.btn_cancel), true, true,
                        new androidx.core.view.inputmethod.ScreenCallbackDispatcher(26, owner), null)
                        .show();
                break;
            case 2:
                ClipboardUtils.copyToClipboard(owner.notify.content);
                t_2.J0(R.string.toast_clipboard_copy_success);
                break;
            case 3:
                Context context = owner.context;
                // The owner's context comes from a NotifyHistoryActivity passed to its
                // constructor, so this cast holds.
                if (PermissionUtils.ensureNotificationPermission((Activity) context)) {
                    notify = owner.notify;
                    // An uncached notification is rebuilt from the stored title and content; a
                    // cached one is handed to NotifyService by its key instead.
                    if (MemoryCache.getNotifyCache().get(notify.sbnKey) == null) {
                        BaseApp application = BaseApp.instance;
                        String title = notify.title;
                        String content = notify.content;
                        NotificationManager manager =
                                (NotificationManager) application.getSystemService("notification");
                        // From Android O a notification needs a channel, so one is created and
                        // registered first.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationManager systemManager =
                                    (NotificationManager) application.getSystemService("notification");
                            NotificationChannel channel = NotifyHelper2.createChannel();
                            NotifyHelper2.enableLights(channel);
                            NotifyHelper2.disableSound(channel);
                            systemManager.createNotificationChannel(channel);
                            Notification.Builder builder = NotifyHelper2.createAppBuilder(application);
                            // Tapping the posted notification opens PermissionUtils.activityClass.
                            Intent intent = new Intent(application, PermissionUtils.activityClass);
                            intent.setFlags(268468224);
                            PendingIntent pendingIntent =
                                    PendingIntent.getActivity(application, 0, intent, 67108864);
                            builder.setContentIntent(pendingIntent)
                                    .setContentTitle(title)
                                    .setSmallIcon(com.selvatia.core.R.drawable.ic_android)
                                    .setContentText(content)
                                    .setWhen(System.currentTimeMillis());
                            Notification notification = builder.build();
                            // FLAG_AUTO_CANCEL removes the notification once the user taps it.
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                            // Both branches post with the same id, so a repeat replaces the
                            // earlier notification instead of adding another.
                            manager.notify(4662, notification);
                        } else {
                            Notification notification = PermissionUtils.buildForegroundNotification(application,title,content);
                            manager.notify(4662, notification);
                        }
                    } else {
                        NotifyService.sendActionIntent(11, notify.sbnKey);
                    }
                    // Runs for both the cached and uncached case, but not when the permission
                    // check returns false.
                    t_2.J0(R.string.toast_notify_dep_alive_running);
                }
                break;
            default:
                AppUtils.openAppInfo(owner.notify.packageName);
                break;
        }
    }
}
