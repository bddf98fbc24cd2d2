/*
 * Listens to system notifications and turns them into app events, window launches and quick
 * replies. Other code drives it by calling sendActionIntent, which starts this service with an
 * action code and a notification key; onStartCommand then dispatches to dismissal, snoozing, app
 * opening, quick reply, re-posting or broadcasting the fixed-notification list. Connection
 * callbacks keep listenerConnected and PermissionUtils.notifyFlag in step and register the service
 * with CoreManager, which reports rules back through onItems to set hasActiveRule. Posted and
 * removed notifications are logged, may refresh the fixed list, post music events while a rule is
 * active, and are handed to NotifyHelper or BubbleHelper.
 */
package com.selvatia.core.b;

import android.app.ActivityOptions;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.selvatia.base.BaseApp;
import com.selvatia.core.CoreManager;
import com.selvatia.core.R;
import com.selvatia.core.bean.bo.FixedNotifyBo;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.ReplyFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.bubble.BubbleHelper;
import com.selvatia.core.helper.NotifyHelper;
import com.selvatia.core.utils.MusicNotificationHelper;

import app.prefs.DeviceInfo;
import app.prefs.MemoryCache;
import app.prefs.PreferenceStore;

import notification.ListCallback;
import notification.NotifyHelper2;

import event.NotificationPostedEvent;
import event.NotificationRemovedEvent;

import app.dispatch.TitleLengthFunction;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.v_2;

import okio.t_2;

import app.account.PermissionUtils;

import app.image.AppUtils;

import compat.PlatformCompat;

public class NotifyService extends NotificationListenerService implements ListCallback {

    /**
     * True only between onListenerConnected and resetListener; while false, onStartCommand ignores
     * action requests and toggles the component so the system rebinds the listener.
     */
    public boolean listenerConnected;
    /**
     * Key of the last music notification seen while a rule was active; onNotificationRemoved
     * compares against it to decide whether to post a removal event.
     */
    public String lastNotifyKey;
    /**
     * Set by onItems; gates the music posted and removed events so they are only sent while at
     * least one qualifying rule exists.
     */
    public boolean hasActiveRule = false;

    /**
     * isHide marks the source: false for active notifications, true for snoozed ones collected in
     * broadcastFixedNotifies.
     */
    public static FixedNotifyBo toFixedNotifyBo(StatusBarNotification sbn, boolean isHide) {
        FixedNotifyBo bo = new FixedNotifyBo();
        bo.isHide = isHide;
        bo.title = AppUtils.getNotifyTitle(sbn);
        bo.content = AppUtils.getNotifyText(sbn);
        bo.packageName = sbn.getPackageName();
        bo.key = sbn.getKey();
        return bo;
    }

    /**
     * Returns 0 when the reply float is shown and a negative code for each failure: -1 when the
     * package check fails, -2 for the source package, -3 for a package already recorded as
     * unsupported, -6 with no unread conversation, -7 with no reply intent, -100 below API 23.
     */
    public static int tryQuickReply(StatusBarNotification sbn) {
        if (!v_2.g0("com.google.android.projection.gearhead")) {
            DeviceInfo.logWarn("快捷回复插件尚未安装，无法使用快捷回复功能");
            return -1;
        }
        String packageName = sbn.getPackageName();
        if (t_2.j0(packageName)) {
            return -2;
        }
        // Supported and unsupported package names are stored as single strings with names appended
        // and no separator, and membership is tested with contains, so a package seen before skips
        // the car-extender inspection.
        String support = PreferenceStore.getText("support");
        if (support.contains(packageName)) {
            showQuickReplyFloat(sbn);
            return 0;
        }
        String notSupport = PreferenceStore.getText("not-support");
        if (notSupport.contains(packageName)) {
            return -3;
        }

        // A package is only classified here, on first use, by whether its notification carries an
        // unread conversation with a reply PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Notification.CarExtender carExtender = androidx.databinding.adapters.PermissionChecks.f(sbn.getNotification());
            Notification.CarExtender.UnreadConversation conversation = carExtender.getUnreadConversation();
            if (conversation == null) return -6;

            PendingIntent pendingIntent = conversation.getReplyPendingIntent();
            if (pendingIntent == null) {
                // Remembered as unsupported only when a conversation exists but has no reply
                // intent; a missing conversation (-6) is not recorded, so it is checked again next
                // time.
                PreferenceStore.putString("not-support", notSupport + packageName);
                return -7;
            }

            PreferenceStore.putString("support", support + packageName);
            showQuickReplyFloat(sbn);
            return 0;
        }
        return -100;
    }

    /**
     * Toggles the service component off and on so the system binds the listener again.
     */
    public static void refreshComponentState() {
        // Runs only while notifyFlag is false, so a connected listener is never toggled;
        // DONT_KILL_APP keeps the app process alive through the disable and enable.
        if (!PermissionUtils.notifyFlag) {
            PackageManager packageManager = BaseApp.instance.getPackageManager();
            packageManager.setComponentEnabledSetting(new ComponentName(BaseApp.instance, NotifyService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName(BaseApp.instance, NotifyService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * An empty key is logged and dropped; otherwise the request reaches onStartCommand, which
     * reads the "action" and "notifyKey" extras set here.
     */
    public static void sendActionIntent(int actionType, String key) {
        if (t_2.j0(key)) {
            DeviceInfo.logWarn("NotifyService sendIntent key empty");
            return;
        }
        Intent intent = new Intent(BaseApp.instance, NotifyService.class);
        intent.putExtra("notifyKey", key);
        intent.putExtra("action", actionType);
        BaseApp.instance.startService(intent);
    }

    public static void showQuickReplyFloat(StatusBarNotification sbn) {
        ReplyFo replyFo = new ReplyFo();
        replyFo.key = sbn.getKey();
        replyFo.bd = v_2.J(sbn);
        replyFo.td = AppUtils.getNotifyTitle(sbn);
        String cd;
        // For this one package the float shows the message body with its sender prefix removed;
        // every other package falls through to the title.
        if (Objects.equals(sbn.getPackageName(), "com.tencent.mm")) {
            if (sbn.getNotification() != null) {
                CharSequence textSeq = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
                String text = textSeq != null ? textSeq.toString() : "";
                try {
                    // Strip the leading "[...]: " sender prefix
                    if (text.startsWith("[")) {
                        // Example: "[2]Sender: hi" splits on ":" into "[2]Sender" and " hi", and
                        // replacing "[2]Sender: " leaves "hi"; text with no colon is only trimmed.
                        String[] arr = text.split(":");
                        if (arr.length > 1) {
                            text = text.replace(arr[0] + ": ", "").trim();
                        } else {
                            text = text.trim();
                        }
                    } else {
                        text = text.trim();
                    }
                } catch (Exception e) {
                    text = text.trim();
                    e.printStackTrace();
                }
                cd = text;
            } else {
                cd = "";
            }
        } else {
            cd = AppUtils.getNotifyTitle(sbn);
        }
        replyFo.cd = cd;
        // The float is registered under the "quick" name, which onNotificationPosted checks to
        // refresh its content when a new notification arrives.
        FloatManager.INSTANCE.addOnMain("quick", replyFo);
    }

    @Override
    public final void onItems(List dataList) {
        boolean hasRule = false;
        // The list comes from CoreManager after registerListener and is assumed to hold UseRuleBo
        // items; a different element type fails with ClassCastException.
        for (UseRuleBo useRule : (List<UseRuleBo>) dataList) {
            // Only rules whose plugin and rule flags are both 1 count.
            if (useRule.getPluginActive() != 1 || useRule.getActive() != 1) {
                continue;
            }

            int eventType = useRule.getEventType();
            boolean findEventType = eventType == 731031 || eventType == 731033;
            // A rule qualifies either by one of two event types or, below, by any action of one of
            // six types; the inner break only stops that rule's action scan.
            if (findEventType) {
                hasRule = true;
            }

            if (useRule.getActionList() == null) continue;

            for (ActionCo action : useRule.getActionList()) {
                boolean findAction = action.type == 30022 || action.type == 30522 || action.type == 30051
                        || action.type == 30551 || action.type == 30052 || action.type == 30053;
                if (findAction) {
                    hasRule = true;
                    break;
                }
            }
        }
        // Assigned once after the loop, so an empty list or one with no qualifying rule clears the
        // flag.
        hasActiveRule = hasRule;
    }

    public final StatusBarNotification findNotification(String key) {
        if (t_2.j0(key)) return null;
        // The live notification is preferred; MemoryCache supplies one that is no longer active,
        // and null is returned when neither has it.
        StatusBarNotification[] activeArr = getActiveNotifications(new String[]{key});
        if (activeArr.length > 0) {
            return activeArr[0];
        } else {
            return (StatusBarNotification) MemoryCache.getNotifyCache().get(key);
        }
    }

    public final void openNotifyApp(final int actionType, String key) {
        DeviceInfo.logDebug("NotifyService start open app , type=" + actionType);
        final StatusBarNotification sbn = findNotification(key);
        if (sbn == null) {
            DeviceInfo.logDebug("NotifyService find sbn null");
            return;
        }

        Notification notification = sbn.getNotification();
        if (notification == null) {
            return;
        }

        boolean send = false;
        // Types 2 and 7 try the quick-reply float first; send records whether any step already
        // succeeded so later steps are skipped.
        if (actionType == 2 || actionType == 7) {
            DeviceInfo.logInfo("尝试打开快捷回复");
            int code = tryQuickReply(sbn);
            send = code == 0;
            DeviceInfo.logInfo("打开快捷回复 " + (send ? "成功" : androidx.appcompat.graphics.drawable.a_2.k("失败 code=", code)));
        }

        // Types 2 and 3 try a freeform window only if no reply float was shown; type 7 skips this
        // and goes straight to the fallback.
        if (!send && (actionType == 2 || actionType == 3)) {
            DeviceInfo.logInfo("尝试打开小窗");
            String packageName = sbn.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                try {
                    PackageManager packageManager = BaseApp.instance.getPackageManager();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                        if (intent != null) {
                            send = true;
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            // The windowing mode is set through reflection, so a platform without
                            // that method throws here and the catch resets send to false.
                            ActivityOptions activityOptions = ActivityOptions.makeBasic();
                            // Hidden API: windowing mode 5 launches the app as a freeform window
                            Method setLaunchWindowingMode = ActivityOptions.class.getMethod("setLaunchWindowingMode", int.class);
                            setLaunchWindowingMode.invoke(activityOptions, 5);
                            // The bounds span 20% to 60% of each screen dimension: on a 1080x2400
                            // screen, left 216, top 480, right 648, bottom 1440, a 432x960 window.
                            Rect rect = new Rect((int) (DeviceInfo.getScreenWidth() * 0.2), (int) (DeviceInfo.getScreenHeight() * 0.2), (int) (DeviceInfo.getScreenWidth() * 0.6), (int) (DeviceInfo.getScreenHeight() * 0.6));
                            PlatformCompat.applyLaunchBounds(activityOptions, rect);
                            BaseApp.instance.startActivity(intent, activityOptions.toBundle());
                        }
                    }
                } catch (Exception e) {
                    send = false;
                    DeviceInfo.reportError("尝试打开小窗失败", e, false, false);
                }
            }
            DeviceInfo.logInfo("打开小窗 " + (send ? "成功" : "失败"));
        }

        // Final fallback, and the only path for type 5: fire the notification's own content
        // intent; a null contentIntent or a cancelled intent ends in the catch.
        if (!send) {
            DeviceInfo.logInfo("跳转到通知消息对应软件");
            try {
                notification.contentIntent.send();
            } catch (Exception e) {
                DeviceInfo.reportError("跳转失败", e, false, false);
            }
        }
    }

    public final int sendQuickReply(String key, String replyContent) {
        // Returns 0 on send, -1 for empty text, -2 when the notification is not found, -5 with no
        // conversation, -6 with no reply intent or RemoteInput, -7 when sending throws, and -100
        // below API 23.
        if (t_2.j0(replyContent)) return -1;
        StatusBarNotification sbn = findNotification(key);
        if (sbn == null) return -2;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Notification.CarExtender carExtender = androidx.databinding.adapters.PermissionChecks.f(sbn.getNotification());
            Notification.CarExtender.UnreadConversation conversation = carExtender.getUnreadConversation();
            if (conversation == null) return -5;
            PendingIntent pendingIntent = conversation.getReplyPendingIntent();
            if (pendingIntent == null || conversation.getRemoteInput() == null) return -6;
            String resultKey = conversation.getRemoteInput().getResultKey();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(resultKey, replyContent);
            // The text is wrapped as RemoteInput results under the conversation's own result key,
            // so the receiving app reads it as if typed into its reply field.
            RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder(resultKey).build()}, intent, bundle);
            try {
                pendingIntent.send(BaseApp.instance, 0, intent);
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                DeviceInfo.reportError("快捷回复失败", e, false, false);
                return -7;
            }
        }
        return -100;
    }

    public final void broadcastFixedNotifies() {
        ArrayList<FixedNotifyBo> list = new ArrayList<>();
        // Active notifications become entries with isHide false; keys failing the t_2.j0 check and
        // notifications that AppUtils.isFixedNotify rejects are skipped.
        StatusBarNotification[] visible = getActiveNotifications();
        if (visible != null) {
            for (StatusBarNotification n : getActiveNotifications()) {
                if (t_2.j0(n.getKey())) continue;
                if (!AppUtils.isFixedNotify(n)) continue;
                list.add(toFixedNotifyBo(n, false));
            }
        }

        StatusBarNotification[] snoozed = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Snoozed notifications exist only from API 26; a failure here is reported through
                // a string resource and the list is still sent with the active entries.
                snoozed = getSnoozedNotifications();
            } catch (Exception e) {
                e.printStackTrace();
                t_2.J0(R.string.snoozed_error);
            }
        }

        if (snoozed != null) {
            for (StatusBarNotification n : snoozed) {
                if (t_2.j0(n.getKey())) continue;
                if (!AppUtils.isFixedNotify(n)) continue;
                list.add(toFixedNotifyBo(n, true));
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Sorting by the TitleLengthFunction key happens only on API 24 and later; older
            // devices keep collection order.
            Collections.sort(list, Comparator.comparingInt(new TitleLengthFunction()));
        }

        Intent intent = new Intent("com.broadcast.fixed.notify");
        // Restricting the broadcast to this app's package keeps the list inside the app.
        intent.setPackage(getPackageName());
        intent.putParcelableArrayListExtra("list", list);
        sendBroadcast(intent);
    }

    /**
     * When true, every post or removal of a fixed notification rebuilds and rebroadcasts the whole
     * list.
     */
    public static boolean fixedNotifyEnabled;

    @Override
    public final IBinder onBind(Intent intent) {
        DeviceInfo.logDebug("NotifyService onBind");
        return super.onBind(intent);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        DeviceInfo.logDebug("NotifyService onCreate");
    }

    @Override
    public final void onRebind(Intent intent) {
        super.onRebind(intent);
        DeviceInfo.logDebug("NotifyService onRebind");
    }

    /**
     * Shared by onDestroy and onListenerDisconnected: clears both connection flags, asks the
     * system to rebind on API 24 and later, and stops receiving rule updates.
     */
    public final void resetListener() {
        listenerConnected = false;
        PermissionUtils.notifyFlag = false;
        DeviceInfo.logWarn("尝试重新开启通知服务！");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(new ComponentName(this, NotifyService.class));
        }
        CoreManager.INSTANCE.unregisterListener(this);
    }

    @Override
    public final void onDestroy() {
        DeviceInfo.logWarn("NotifyService onDestroy");
        resetListener();
        super.onDestroy();
    }

    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();
        listenerConnected = true;
        DeviceInfo.logInfo("通知服务已成功启动！");
        PermissionUtils.notifyFlag = true;
        // Registering with CoreManager is what makes onItems run, so hasActiveRule stays false
        // until rules are delivered after a connection.
        OneService.startOneService();
        CoreManager.INSTANCE.registerListener(this);
    }

    @Override
    public final void onListenerDisconnected() {
        DeviceInfo.logWarn("通知服务被关闭！");
        resetListener();
        super.onListenerDisconnected();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY is returned on every path so the system restarts the service after it is
        // killed.
        if (intent == null) return START_STICKY;
        try {
            if (intent.hasExtra("action")) {
                // Without a live listener none of the lookups below would work, so the request is
                // dropped and a component toggle is tried instead.
                if (!listenerConnected) {
                    PermissionUtils.notifyFlag = false;
                    refreshComponentState();
                    return START_STICKY;
                }

                int actionType = intent.getIntExtra("action", -1);
                String key = intent.getStringExtra("notifyKey");
                DeviceInfo.logDebug("NotifyService onStartCommand actionType " + actionType);
                // Every action needs a key that passes t_2.g0; otherwise nothing is dispatched.
                if (t_2.g0(key)) {
                    switch (actionType) {
                        // Type 1 removes the keyed notification: fixed ones are snoozed on API 26
                        // and later so they can come back, everything else is cancelled.
                        case 1: {
                            for (StatusBarNotification visible : getActiveNotifications(new String[]{key})) {
                                if (AppUtils.isFixedNotify(visible)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        NotifyHelper2.snoozeLong(this, key);
                                    } else {
                                        cancelNotification(key);
                                    }
                                } else {
                                    cancelNotification(key);
                                }
                            }
                        }
                        break;

                        // Types 2, 3, 5 and 7 all open the source app; openNotifyApp chooses
                        // between reply float, freeform window and content intent by type.
                        case 2:
                        case 3:
                        case 5:
                        case 7: {
                            openNotifyApp(actionType, key);
                        }
                        break;

                        case 6: {
                            String replyContent = intent.getStringExtra("replyContent");
                            int code = sendQuickReply(key, replyContent);
                            if (code == 0) {
                                DeviceInfo.logInfo("快捷回复成功");
                            } else {
                                DeviceInfo.logWarn("快捷回复失败 code=" + code);
                            }
                        }
                        break;

                        // Type 8 walks all active notifications and hides only ongoing ones; the
                        // key passed in the intent is not used.
                        case 8: {
                            for (StatusBarNotification sbn : getActiveNotifications()) {
                                String k = sbn.getKey();
                                if (t_2.j0(k)) continue;
                                boolean disable = t_2.j0(sbn.getKey());
                                if (!disable && (sbn.getNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0) {
                                    disable = true;
                                }
                                if (disable) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        NotifyHelper2.snoozeLong(this, k);
                                    } else {
                                        cancelNotification(k);
                                    }
                                }
                            }
                        }
                        break;

                        case 9: {
                            broadcastFixedNotifies();
                        }
                        break;

                        // Type 10 only has an effect on API 26 and later; older devices do
                        // nothing.
                        case 10: {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotifyHelper2.snoozeBriefly(this, key);
                            }
                        }
                        break;

                        // Type 11 restores a cached notification: if it is no longer active it is
                        // fed back through onNotificationPosted, otherwise it is snoozed briefly.
                        case 11: {
                            StatusBarNotification so = (StatusBarNotification) MemoryCache.getNotifyCache().get(key);
                            if (so != null) {
                                StatusBarNotification[] arr2 = getActiveNotifications(new String[]{key});
                                if (arr2 == null || arr2.length == 0) {
                                    NotifyService.this.onNotificationPosted(so);
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        NotifyHelper2.snoozeBriefly(this, so.getKey());
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            DeviceInfo.reportError("NotifyService onStartCommand error", e, false, false);
        }

        return START_STICKY;
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        try {
            // Also reached from type 11 with a cached notification, so the same null and package
            // checks apply to it.
            if (sbn == null || sbn.getNotification() == null) {
                DeviceInfo.logDebug("NotifyService onNotificationPosted null");
                return;
            }

            if (t_2.i0(sbn.getPackageName())) {
                DeviceInfo.logDebug("NotifyService getPackageName null");
                return;
            }

            // The fixed list is refreshed before the empty-title check, so fixed notifications
            // without text still update it.
            if (fixedNotifyEnabled && AppUtils.isFixedNotify(sbn)) {
                broadcastFixedNotifies();
            }

            boolean isMusicNotify = false;
            if (hasActiveRule) {
                if (MusicNotificationHelper.isMusicNotification(sbn)) {
                    isMusicNotify = true;
                    // Saved so the matching removal can be recognised later even if the removed
                    // notification no longer looks like music.
                    lastNotifyKey = sbn.getKey();
                    CoreManager.INSTANCE.postEvent(new NotificationPostedEvent(sbn));
                }
            }

            String title = AppUtils.getNotifyTitle(sbn);
            String content = AppUtils.getNotifyText(sbn);
            DeviceInfo.logInfo("收到通知：\n标题：" + title + "\n内容：" + content + "\n包名：" + sbn.getPackageName());
            // Notifications with neither title nor text stop here and never reach NotifyHelper;
            // music events above have already been posted.
            if (t_2.j0(title) && t_2.j0(content)) {
                DeviceInfo.logDebug("NotifyService title content isEmpty ");
                return;
            }

            // An open reply float is refreshed with the newest notification; the return code is
            // ignored.
            if (FloatManager.INSTANCE.isViewShow("quick")) {
                DeviceInfo.logInfo("更新快捷回复内容");
                tryQuickReply(sbn);
            }
            // isMusicNotify is true only when a rule was active and the notification was
            // recognised as music.
            NotifyHelper.INSTANCE.receiveNotifyEvent(sbn, isMusicNotify);
        } catch (Exception e) {
            DeviceInfo.reportError("onNotificationPosted error", e, false, false);
        }
    }

    @Override
    public final void onNotificationRemoved(final StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        if (sbn == null || sbn.getNotification() == null) return;
        try {
            if (t_2.i0(sbn.getPackageName())) return;

            if (fixedNotifyEnabled && AppUtils.isFixedNotify(sbn)) {
                broadcastFixedNotifies();
            }

            if (hasActiveRule) {
                // A removal event is posted when the key matches the last music notification or
                // the removed one is itself music, and only while a rule is active.
                boolean isLastNotify = Objects.equals(sbn.getKey(), lastNotifyKey);
                boolean isMusicNotify = MusicNotificationHelper.isMusicNotification(sbn);
                if (isLastNotify || isMusicNotify) {
                    CoreManager.INSTANCE.postEvent(new NotificationRemovedEvent(sbn.getPackageName()));
                }
            }

            String title = AppUtils.getNotifyTitle(sbn);
            String content = AppUtils.getNotifyText(sbn);
            DeviceInfo.logInfo("通知被移除：\n标题：" + title);
            if (t_2.j0(title) && t_2.j0(content)) {
                DeviceInfo.logDebug("NotifyService title content isEmpty 2");
                return;
            }
            // Bubbles are removed by notification key only when the notification had a title or
            // text.
            if (t_2.g0(sbn.getKey())) {
                BubbleHelper.INSTANCE.removeBySbn(sbn.getKey());
            }
        } catch (Exception e) {
            DeviceInfo.reportError("onNotificationRemoved error ", e, false, false);
        }
    }

}
