package app.account;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import app.prefs.PreferenceStore;

import com.selvatia.base.BaseApp;
import com.selvatia.core.R;

import java.util.ArrayList;
import java.util.List;

import rikka.shizuku.Shizuku;

/**
 * Permission checks and requests by permission id, recents hiding and the app channel.
 *
 * Permission ids, as listed by the actions and events that need them:
 * 50001 overlay window, 50002 notification access, 50003 accessibility service, 50004 usage
 * stats, 50005 location, 50006 SMS, 50007 Bluetooth connect, 50008 animations enabled,
 * 50011 wallpaper images (media read), 50014 system commands through Shizuku.
 */
public final class PermissionUtils {

    public static final int OVERLAY = 50001;
    public static final int NOTIFY = 50002;
    public static final int ACCESS = 50003;
    public static final int STATS = 50004;
    public static final int LOCATION = 50005;
    public static final int SMS = 50006;
    public static final int BLUE_CONNECT = 50007;
    public static final int ANIMATOR = 50008;
    public static final int WALLPAPER = 50011;
    public static final int SYSTEM = 50014;

    /**
     * Request codes of runtime permission prompts and the Shizuku prompt.
     */
    public static final int REQUEST_CODE = 9011;

    /**
     * The screen notifications open; set by the application at start.
     */
    public static Class activityClass;
    public static String channelName = "one";
    public static String channelSuffix = "one";
    /**
     * Channel sent with the pay-info query of the VIP screen.
     */
    public static String payQueryParam = "one";

    /**
     * True while the notification listener is connected.
     */
    public static boolean notifyFlag;
    /**
     * True while the accessibility service is connected.
     */
    public static boolean accessTipShown;
    /**
     * Set when a plugin is switched on or off.
     */
    public static boolean overlayFlag;

    private PermissionUtils() {
    }

    public static String getChannelKey() {
        if (channelSuffix == null || channelSuffix.isEmpty() || channelSuffix.equals(channelName)) {
            return channelName;
        }
        return channelName + "_" + channelSuffix;
    }

    /**
     * True when every id in the list is granted; a null or empty list needs nothing.
     */
    public static boolean checkAllGranted(List ids) {
        if (ids == null) {
            return true;
        }
        for (Object id : ids) {
            if (!isGranted(((Number) id).intValue())) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(int id) {
        Context context = BaseApp.instance;
        switch (id) {
            case OVERLAY:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            case NOTIFY:
                return isNotificationListenerEnabled();
            case ACCESS:
                return isAccessibilityEnabled();
            case STATS:
                return isUsageStatsGranted();
            case LOCATION:
                return isRuntimeGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                        || isRuntimeGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
            case SMS:
                return isRuntimeGranted(Manifest.permission.SEND_SMS);
            case BLUE_CONNECT:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || isRuntimeGranted(Manifest.permission.BLUETOOTH_CONNECT);
            case ANIMATOR:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled();
            case WALLPAPER:
                return hasStoragePermission();
            case SYSTEM:
                return isShizukuGranted();
            default:
                // An id this version does not know needs nothing.
                return true;
        }
    }

    /**
     * One line per missing permission explaining why it is needed; empty when all are granted.
     */
    public static String getMissingPermissionMessage(List ids) {
        StringBuilder builder = new StringBuilder();
        for (int id : missing(ids)) {
            int res = explanationRes(id);
            if (res == 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(BaseApp.instance.getString(res));
        }
        return builder.toString();
    }

    /**
     * The names of the missing permissions joined with "、", for a row's tip line.
     */
    public static String buildPermissionTip(List ids) {
        StringBuilder builder = new StringBuilder();
        for (int id : missing(ids)) {
            int res = labelRes(id);
            if (res == 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('、');
            }
            builder.append(BaseApp.instance.getString(res));
        }
        return builder.toString();
    }

    /**
     * Asks for every missing permission of the list: runtime permissions in one prompt, the
     * others by opening their settings screen (the first such one only, since each leaves the
     * app).
     */
    public static void requestPermissions(Activity activity, List ids) {
        List<String> runtime = new ArrayList<>();
        boolean settingsOpened = false;
        for (int id : missing(ids)) {
            switch (id) {
                case LOCATION:
                    runtime.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    runtime.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    break;
                case SMS:
                    runtime.add(Manifest.permission.SEND_SMS);
                    break;
                case BLUE_CONNECT:
                    runtime.add(Manifest.permission.BLUETOOTH_CONNECT);
                    break;
                case WALLPAPER:
                    runtime.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                            : Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
                case SYSTEM:
                    if (Shizuku.pingBinder()) {
                        Shizuku.requestPermission(REQUEST_CODE);
                    } else {
                        settingsOpened = openSettings(activity, settingsIntent(id), settingsOpened);
                    }
                    break;
                default:
                    settingsOpened = openSettings(activity, settingsIntent(id), settingsOpened);
                    break;
            }
        }
        if (!runtime.isEmpty() && activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * True when notifications may be posted. Otherwise, from API 33 on, the prompt is shown and
     * false returned.
     */
    public static boolean ensureNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isRuntimeGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
            return false;
        }
        NotificationManager manager = (NotificationManager) BaseApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || manager.areNotificationsEnabled();
    }

    /**
     * A notification without channel for systems before API 26; tapping it opens activityClass.
     */
    public static Notification buildForegroundNotification(Context context, String title, String content) {
        Intent intent = new Intent(context, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_android)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    /**
     * Shows or hides the app's tasks in the recents list.
     */
    public static void setExcludeFromRecents2(boolean exclude) {
        try {
            ActivityManager manager = (ActivityManager) BaseApp.instance.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = manager.getAppTasks();
            if (tasks == null) {
                return;
            }
            for (ActivityManager.AppTask task : tasks) {
                task.setExcludeFromRecents(exclude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the hiding chosen in the settings ("hides").
     */
    public static void applyRecentsHiding() {
        setExcludeFromRecents2(PreferenceStore.getBoolean("hides", false));
    }

    public static boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return isRuntimeGranted(Manifest.permission.READ_MEDIA_IMAGES);
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isRuntimeGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean isUsageStatsGranted() {
        AppOpsManager appOps = (AppOpsManager) BaseApp.instance.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                BaseApp.instance.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * True while the accessibility service is not connected.
     */
    public static boolean isAccessDenied() {
        return !accessTipShown;
    }

    /**
     * True while the app has no notification access.
     */
    public static boolean isNotifyDenied() {
        return !isNotificationListenerEnabled();
    }

    /**
     * Overlay windows: 1 allowed, 0 not allowed, 2 the system has no such setting (before API 23).
     */
    public static int getOverlayStatus() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 2;
        }
        return Settings.canDrawOverlays(BaseApp.instance) ? 1 : 0;
    }

    /**
     * Windows shown through the accessibility service: 1 available, 0 service not running, 2 the
     * system has no accessibility overlays (before API 22).
     */
    public static int getNotifyStatus() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return 2;
        }
        return isAccessDenied() ? 0 : 1;
    }

    public static void openAccessibilitySettings() {
        startSettings(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    public static void openNotificationSettings() {
        startSettings(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    public static boolean isBatteryOptimizationIgnored() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager manager = (PowerManager) BaseApp.instance.getSystemService(Context.POWER_SERVICE);
        return manager != null && manager.isIgnoringBatteryOptimizations(BaseApp.instance.getPackageName());
    }

    public static void openBatteryOptimizationSettings() {
        startSettings(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    public static void requestIgnoreBatteryOptimization() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + BaseApp.instance.getPackageName()));
        startSettings(intent);
    }

    private static List<Integer> missing(List ids) {
        List<Integer> result = new ArrayList<>();
        if (ids == null) {
            return result;
        }
        for (Object id : ids) {
            int value = ((Number) id).intValue();
            if (!result.contains(value) && !isGranted(value)) {
                result.add(value);
            }
        }
        return result;
    }

    private static boolean isRuntimeGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || BaseApp.instance.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isNotificationListenerEnabled() {
        String listeners = Settings.Secure.getString(BaseApp.instance.getContentResolver(),
                "enabled_notification_listeners");
        return listeners != null && listeners.contains(BaseApp.instance.getPackageName());
    }

    /**
     * The service counts once the system lists it as enabled, even before it connects.
     */
    private static boolean isAccessibilityEnabled() {
        if (accessTipShown) {
            return true;
        }
        AccessibilityManager manager = (AccessibilityManager) BaseApp.instance.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<AccessibilityServiceInfo> services =
                manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        String packageName = BaseApp.instance.getPackageName();
        for (AccessibilityServiceInfo info : services) {
            if (info.getResolveInfo() != null && info.getResolveInfo().serviceInfo != null
                    && packageName.equals(info.getResolveInfo().serviceInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isShizukuGranted() {
        try {
            return Shizuku.pingBinder() && Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    private static int labelRes(int id) {
        switch (id) {
            case OVERLAY:
                return R.string.per_overlay;
            case NOTIFY:
                return R.string.per_notify;
            case ACCESS:
                return R.string.per_access;
            case STATS:
                return R.string.per_stats;
            case LOCATION:
                return R.string.per_location;
            case SMS:
                return R.string.per_sms;
            case BLUE_CONNECT:
                return R.string.per_blue_connect;
            case ANIMATOR:
                return R.string.per_animator;
            case WALLPAPER:
                return R.string.per_wallpaper;
            case SYSTEM:
                return R.string.per_system;
            default:
                return 0;
        }
    }

    private static int explanationRes(int id) {
        switch (id) {
            case OVERLAY:
                return R.string.dialog_no_overlay;
            case NOTIFY:
                return R.string.dialog_no_notify;
            case ACCESS:
                return R.string.dialog_no_access;
            case STATS:
                return R.string.dialog_no_stats;
            case LOCATION:
                return R.string.dialog_no_location;
            case SMS:
                return R.string.dialog_no_sms;
            case BLUE_CONNECT:
                return R.string.dialog_no_blue_connect;
            case ANIMATOR:
                return R.string.dialog_no_animator;
            case WALLPAPER:
                return R.string.dialog_no_wallpaper;
            case SYSTEM:
                return R.string.dialog_no_system;
            default:
                return 0;
        }
    }

    private static Intent settingsIntent(int id) {
        String packageUri = "package:" + BaseApp.instance.getPackageName();
        switch (id) {
            case OVERLAY:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(packageUri));
            case NOTIFY:
                return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            case ACCESS:
                return new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            case STATS:
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            case ANIMATOR:
                return new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            default:
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(packageUri));
        }
    }

    private static boolean openSettings(Activity activity, Intent intent, boolean alreadyOpened) {
        if (alreadyOpened) {
            return true;
        }
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                startSettings(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private static void startSettings(Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.instance.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
