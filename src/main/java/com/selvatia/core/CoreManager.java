/*
 * Holds the rule list fetched from the repository and matches incoming events against it, then
 * hands the rules that survive to RuleExecutor. postEvent checks that rules are loaded and that
 * the stored openTime has passed, then runs runPostEvent on the thread pool. runPostEvent takes
 * the rules that isPostEventRule accepts, picks a handler by event class, and that handler narrows
 * the rules by event type, app condition and variable conditions before execution. The state the
 * handlers share is ruleList, the global variables in variableMap (filled by
 * updateGlobalVariable), the tile states in cacheMap, and the last-seen orientation, area, Wi-Fi,
 * Bluetooth and package fields used to detect changes. queryUsefulRules feeds applyQueryResult,
 * which replaces the rules and calls notifyRuleChanged to start or stop the detection float and
 * the 200 ms app-check timer.
 */
package com.selvatia.core;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.activity.Api33Calls;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;

import app.access.StructureMonitor;
import app.account.PermissionUtils;
import app.action2.CheckAppTask;
import app.action2.MultiCallback;
import app.action2.RuleExecutor;
import app.image.AppUtils;
import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;

import com.selvatia.base.BaseApp;
import com.selvatia.core.b.AccessService;
import com.selvatia.core.b.NotifyService;
import com.selvatia.core.bean.ao.LoopAo;
import com.selvatia.core.bean.ao.VariableAo;
import com.selvatia.core.bean.bo.MusicBo;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.bean.bo.VarValueBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.core.bean.fo.DetectFo;
import com.selvatia.core.bean.wo.Int4Wo;
import event.AccessEventWrapper;
import event.ActiveEvent;
import event.BaseEvent;
import event.BroadcastEvent;
import event.CloseEvent;
import event.MonitorEvent;
import event.NewSoftwareEvent;
import event.NotificationPostedEvent;
import event.NotificationRemovedEvent;
import event.NotifyEvent;
import event.SoftwareEvent;
import event.TileEvent;
import event.VariableEvent;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.helper.LyricHelper;
import com.selvatia.core.utils.ContentIntentAction;
import com.selvatia.core.utils.MediaControlAction;
import com.selvatia.core.utils.MusicNotificationHelper;
import com.selvatia.core.utils.NotificationActionAction;
import com.selvatia.core.utils.RegexUtils;
import com.selvatia.repo.a.HttpErr;
import com.selvatia.repo.model.BaseResp;
import com.selvatia.repo.model.one.dto.UseRuleDto;
import com.selvatia.repo.model.one.vo.EditPluginVo;
import com.selvatia.repo.model.one.vo.EditRuleVo;
import com.selvatia.repo.one.OneRepo;

import notification.ListCallback;
import notification.NotifyVars;
import notification.TriggerListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.v_2;

import okio.t_2;

import retrofit2.Call;

/**
 * Single-instance enum: INSTANCE is built on first access, and its constructor starts the worker
 * pool and the handler thread at that moment, so the first call into CoreManager also creates
 * these threads.
 */
public enum CoreManager {
    INSTANCE;
    /**
     * 磁贴状态-未知
     */
    public static final int TILE_STATUS_UNKNOWN = -2;

    /**
     * Bound to the dedicated HandlerThread made in the constructor; post, postDelayed, remove,
     * executeDelay and the media-controller metadata callback all run on it, one after another,
     * off the main thread.
     */
    private final Handler swordHandler;
    /**
     * Live rule list, replaced wholesale by applyQueryResult and cleared by onQueryError; those
     * writers, runPostEvent and handleActiveEvent lock on this list itself, while the toggle and
     * lookup methods iterate it directly.
     */
    private final List<UseRuleBo> ruleList = new ArrayList<>();
    /**
     * Keyed as "tile" plus tileId; holds the last resolved tile state so that an event arriving
     * with TILE_STATUS_UNKNOWN can be turned into the opposite of the previous state.
     */
    private final HashMap<String, Integer> cacheMap = new HashMap<>();

    /**
     * These two flags hold the last applied need for the detection float and the app-check timer;
     * notifyRuleChanged acts only when a freshly computed need differs from them.
     */
    private boolean needDetectView = false;
    private boolean isNeedTimer = false;
    /**
     * Starts at 0, so the first heartQuery after startup always finds more than two hours elapsed
     * and refreshes the rules.
     */
    private long lastQueryTime = 0;
    /**
     * Count of consecutive failed rule queries; applyQueryResult resets it, and onQueryError
     * clears the rules once it passes 10.
     */
    public int queryErrorCount;
    /**
     * Global variables keyed by VariableAo.i; updateGlobalVariable adds an entry only when its key
     * is absent, and clearGlobalVariable drops the entries of one plugin.
     */
    private final HashMap<Integer, VariableAo> variableMap = new HashMap<>();

    /**
     * A Set, so registering the same callback twice still gives one delivery per
     * notifyRuleChanged.
     */
    private final Set<ListCallback> listenerList = new HashSet<>();

    /**
     * Action loops now running (LoopAo.m is the name CancelLoopActivity lists).
     */
    public final List<LoopAo> looper = new ArrayList<>();


    //查询正在使用的APP
    private UsageStatsManager usageStatsManager;
    /**
     * Starts as "", so the first foreground package that checkApp detects produces a
     * NewSoftwareEvent whose old package is "".
     */
    private String lastPackage = "";
    /**
     * lastScreenVer and lastArea are seeded in the constructor and overwritten on each
     * configuration-change broadcast; matchesReceiverEvent reads lastScreenVer after the
     * overwrite, so it holds the new orientation.
     */
    private boolean lastScreenVer;
    private int lastArea;
    //查询WIFI
    private boolean isWifiConnected = false;
    /**
     * Set only when a connectivity broadcast shows Wi-Fi; other broadcasts leave the previous
     * value in place, and getWifiKvList reports whatever is stored.
     */
    private String wifiIp = "";

    /**
     * Updated for every broadcast that handleReceiverEvent sees, not only time ticks; a time tick
     * within 100 ms of any earlier broadcast is dropped.
     */
    private long lastTimeChangedTime;

    //查询蓝牙
    private String lastBlueName = null;


    /**
     * handleAccessEvent casts this to AccessService whenever an event has needHandler set, so in
     * that case it must be an AccessService.
     */
    private TriggerListener triggerListener;

    /**
     * The query in flight; queryUsefulRules cancels it before starting the next, so an older
     * request does not run alongside the newer one.
     */
    private Call<BaseResp<List<UseRuleDto>>> call;

    /**
     * Created and cancelled only by notifyRuleChanged; it runs CheckAppTask every 200 ms while
     * some active rule has event type 731105.
     */
    private Timer timer;

    public final ThreadPoolExecutor executor;
    private Calendar calendar;
    /**
     * The controller that MusicNotificationHelper.metadataCallback is registered on;
     * handleMusicEvent unregisters it before registering a new one, so the callback is attached to
     * one controller at a time.
     */
    private MediaController lastMusicController;

    /**
     * Gate used by postEvent. It returns false when t_2.k0 flags the rule list, when the stored
     * openTime is negative, or when openTime is not yet in the past. Example: openTime = now +
     * 5000 gives diff = -5000, a warning is logged and false is returned; diff exactly 0 also
     * returns false, but with no warning.
     */
    private boolean canHandleEvent() {
        if (t_2.k0(ruleList)) {
            DeviceInfo.logWarn("当前没有规则");
            return false;
        }
        // A missing key reads as 0, which makes diff the current epoch time and so positive; with
        // no stored value, events are allowed.
        long openTime = Long.valueOf(PreferenceStore.diskStore.getLong("openTime", 0L));
        if (openTime < 0) {
            DeviceInfo.logWarn("插件大总管处于关闭状态");
            return false;
        }
        long diff = System.currentTimeMillis() - openTime;
        if (diff < 0) {
            DeviceInfo.logWarn("未到插件开启时间，不处理事件");
        }
        return diff > 0;
    }

    /**
     * 检查当前App
     */
    public final void checkApp() {
        // Takes the usage events from one minute back to 2.5 s ahead and keeps the package of the
        // last MOVE_TO_FOREGROUND event, because the loop overwrites packageName on each match. A
        // NewSoftwareEvent is posted only when that package differs from lastPackage. Any
        // exception is reported and swallowed, so the periodic caller keeps running.
        try {
            // Without usage-access permission the method logs and returns; nothing is posted and
            // lastPackage is left unchanged.
            boolean status = PermissionUtils.isUsageStatsGranted();
            if (!status) {
                DeviceInfo.logWarn("未打开统计使用情况权限，如有需要请先打开");
                return;
            }

            if (usageStatsManager == null) {
                usageStatsManager = (UsageStatsManager) BaseApp.instance.getSystemService(Context.USAGE_STATS_SERVICE);
            }

            long ts = System.currentTimeMillis();
            UsageEvents usageEvents = usageStatsManager.queryEvents(ts - 1000 * 60, ts + 2500);
            UsageEvents.Event event;
            String packageName = null;
            while (usageEvents.hasNextEvent()) {
                // getNextEvent fills the object passed to it, so each iteration creates a fresh
                // Event before reading the next record.
                event = new UsageEvents.Event();
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    packageName = event.getPackageName();
                }
            }


            if (t_2.g0(packageName)) {
                if (!Objects.equals(lastPackage, packageName)) {
                    DeviceInfo.logInfo("V3从 " + lastPackage + " 切换到 " + packageName);
                    // The event goes back through postEvent, so it is dropped if the rules are
                    // empty or the open time has not passed, and is handled later on the pool.
                    INSTANCE.postEvent(new NewSoftwareEvent(lastPackage, packageName));
                }
                // Stored even when unchanged, so the comparison above always uses the most recent
                // detection.
                lastPackage = packageName;
            }
        } catch (Exception e) {
            DeviceInfo.reportError("检查当前软件异常 ", e, false, false);
        }
    }

    /**
     * 过滤app条件
     */
    private List<UseRuleBo> filterAppCondition(List<UseRuleBo> ruleList, String matchPackageName) {
        // Returns a new list of the rules whose app condition accepts matchPackageName; the input
        // list is not changed.
        List<UseRuleBo> result = new ArrayList<>();
        if (t_2.k0(ruleList)) {
            return result;
        }
        for (UseRuleBo bo : ruleList) {
            if (matchesAppCondition(matchPackageName, bo)) {
                result.add(bo);
            }
        }
        return result;
    }

    /**
     * Single-argument form: with no event values available, matchesCondition can only test
     * conditions on global variables (negative varId); handleVariableEvent uses it.
     */
    private List<UseRuleBo> filterCondition(List<UseRuleBo> ruleList) {
        List<UseRuleBo> result = new ArrayList<>();
        if (t_2.k0(ruleList)) {
            return result;
        }
        for (UseRuleBo bo : ruleList) {
            if (matchesCondition(bo)) {
                result.add(bo);
            }
        }
        return result;
    }

    /**
     * 过滤广播事件的规则
     */
    private List<UseRuleBo> filterReceiverEvent(Intent intent, List<UseRuleBo> filterList) {
        // Orientation and area are recomputed only for CONFIGURATION_CHANGED, and before the rules
        // are filtered, so lastScreenVer and lastArea advance even when no rule matches. Example:
        // 1080×2400 = 2,592,000, then 2200×2480 = 5,456,000 gives addArea = 2,864,000 > 0, which
        // satisfies an event-type 731088 rule; the reverse change gives a negative value, which
        // satisfies 731087.
        boolean screenChanged = false;
        int addArea = 0;
        if (Objects.equals(intent.getAction(), Intent.ACTION_CONFIGURATION_CHANGED)) { //<action android:name="android.intent.action.CONFIGURATION_CHANGED"/>
            boolean isPortrait = DeviceInfo.isPortrait(); //新版是否竖屏
            // screenChanged is true only when the new orientation differs from the stored one; a
            // configuration change without rotation leaves it false, so the portrait and landscape
            // rules do not fire.
            if (lastScreenVer != isPortrait) {
                screenChanged = true;
            }
            lastScreenVer = isPortrait;

            int w = DeviceInfo.getScreenWidth();
            int h = DeviceInfo.getScreenHeight();
            int area = w * h;

            DeviceInfo.logDebug("当前屏幕宽度=" + w + " 高度=" + h);
            addArea = area - lastArea;
            lastArea = area;
        }
        List<UseRuleBo> result = new ArrayList<>();
        if (t_2.k0(filterList)) {
            return result;
        }
        for (UseRuleBo bo : filterList) {
            if (matchesReceiverEvent(intent, screenChanged, addArea, bo)) {
                result.add(bo);
            }
        }
        return result;
    }

    /**
     * 获取事件变量列表
     */
    private List<VarValueBo> getAccessClickKvList(AccessibilityEvent event) {
        // Builds the click variables: event text and class name always, then the center and bounds
        // of the source node. On API 33 and above the node comes from Api33Calls.b, otherwise from
        // getSource; any exception there is reported and treated as no node.
        List<VarValueBo> list = new ArrayList<>();

        list.add(new VarValueBo(732032, DeviceInfo.getEventText(event))); //userText
        list.add(new VarValueBo(732036, event.getClassName() == null ? "" : event.getClassName().toString())); //pageId

        AccessibilityNodeInfo nodeInfo;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                nodeInfo = Api33Calls.b(event);
            } else {
                nodeInfo = event.getSource();
            }
        } catch (Exception e) {
            DeviceInfo.reportError("getSource error", e, false, true);
            nodeInfo = null;
        }
        Rect bounds = new Rect();
        if (nodeInfo != null) {
            nodeInfo.getBoundsInScreen(bounds);

            int centerX = bounds.centerX();
            int centerY = bounds.centerY();

            list.add(new VarValueBo(732033, "" + centerX)); //centerX
            list.add(new VarValueBo(732035, "" + centerY)); //centerY
            // The region variable is added only when a source node exists; when there is none,
            // only the -1 centers below are supplied, so conditions on the region find no value
            // and are skipped.
            list.add(new VarValueBo(732037, v_2.E0(new Int4Wo(bounds.left, bounds.top, bounds.right, bounds.bottom)))); //regionBound
        } else {
            list.add(new VarValueBo(732033, "-1")); //centerX
            list.add(new VarValueBo(732035, "-1")); //centerY
        }
        return list;
    }

    /**
     * 获取事件变量列表
     */
    private List<VarValueBo> getAccessContentKvList() {
        // Content-change events take their values from StructureMonitor's last recorded package
        // and class, not from the event itself; they use the same two variable ids as the page
        // list below.
        List<VarValueBo> list = new ArrayList<>();
        list.add(new VarValueBo(732051, StructureMonitor.getInstance().lastPackageName));
        list.add(new VarValueBo(732050, StructureMonitor.getInstance().lastClassName));
        return list;
    }

    /**
     * 无障碍页面事件
     */
    private List<VarValueBo> getAccessPageKvList(AccessibilityEvent event) {
        // Uses ids 732051 and 732050, unlike the click list's 732032 and 732036, so a condition on
        // one of these ids applies to both page-change and content-change events.
        List<VarValueBo> list = new ArrayList<>();
        list.add(new VarValueBo(732051, DeviceInfo.getEventText(event))); //userText
        list.add(new VarValueBo(732050, event.getClassName() == null ? "" : event.getClassName().toString())); //pageId
        return list;
    }

    @SuppressLint("MissingPermission")
    private List<VarValueBo> getBlueKvList() {
        // Returns an empty list when there is no adapter or it is off. For each bonded device it
        // calls the hidden isConnected method by reflection and appends the names of connected
        // devices with no separator, so connected devices "A" and "B" give "AB". A failure for one
        // device is printed and that device is skipped.
        List<VarValueBo> list = new ArrayList<>();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            Set<BluetoothDevice> deviceSet = bluetoothAdapter.getBondedDevices();
            if (deviceSet != null) {
                Method method;
                Object object;
                StringBuilder result = new StringBuilder();
                for (BluetoothDevice device : deviceSet) {
                    try {
                        method = BluetoothDevice.class.getDeclaredMethod("isConnected");
                        method.setAccessible(true);
                        object = method.invoke(device);
                        if ((boolean) object) {
                            result.append(device.getName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Kept so that ACL_DISCONNECTED, which arrives after the device has gone, can
                // still report the names seen at the last connect.
                lastBlueName = result.toString();
                list.add(new VarValueBo(732069, result.toString()));
            }
        }
        return list;
    }

    private List<VarValueBo> getChargingStatusKvList() {
        // Produces a single status string: on API 26+ the BatteryManager status is kept if it is
        // charging (2) or full (5) and turned into 3 otherwise; below API 26, or when any step
        // throws, it is 1.
        List<VarValueBo> list = new ArrayList<>();
        StringBuilder result = new StringBuilder();
        int status;
        try {
            //BatteryManager需要API 21以上可用
            BatteryManager batteryManager = (BatteryManager) BaseApp.instance.getSystemService(Context.BATTERY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //BATTERY_STATUS_CHARGING 与 BATTERY_STATUS_FULL 均为充电
                status = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
                if (status != BatteryManager.BATTERY_STATUS_CHARGING
                        && status != BatteryManager.BATTERY_STATUS_FULL) {
                    status = 3;
                }
            } else {
                status = 1;
            }
        } catch (Exception e) {
            DeviceInfo.reportError("getChargingStatus error ", e, false, false);
            status = 1;
        }
        result.append(status).append("");
        list.add(new VarValueBo(732002, result.toString())); //value
        return list;
    }

    /**
     * 电池充电状态事件
     */
    private List<VarValueBo> getElectricityKvList(Intent intent) {
        // Converts the battery broadcast into a percentage with integer division: level 57 and
        // scale 100 give 57, level 3 and scale 4 give 75. A missing scale extra defaults to 100; a
        // scale of 0 throws ArithmeticException, which runPostEvent catches and reports.
        List<VarValueBo> list = new ArrayList<>();
        int level = intent.getIntExtra("level", 0);
        int scale = intent.getIntExtra("scale", 100);
        int status = intent.getIntExtra("status", 0);
        // The same mapping as the charging-status list, so a rule compares one status code across
        // both broadcasts: 2 or 5 is kept, anything else becomes 3.
        if (status != BatteryManager.BATTERY_STATUS_CHARGING
                && status != BatteryManager.BATTERY_STATUS_FULL) {
            status = 3;
        }

        int value = level * 100 / scale;
        list.add(new VarValueBo(732001, String.valueOf(value))); //value
        list.add(new VarValueBo(732002, String.valueOf(status))); //status

        return list;
    }

    private List<VarValueBo> getElectricityLevelKvList() {
        List<VarValueBo> list = new ArrayList<>();
        // Power connect and disconnect broadcasts supply only variable 732001, taken from v_2.A()
        // rather than from the intent.
        list.add(new VarValueBo(732001, v_2.A() + "")); //value
        return list;
    }

    /**
     * 获取通知变量列表
     */
    private List<VarValueBo> getNotifyKvList(StatusBarNotification notification) {
        // Collects title, text, key and ticker through AppUtils. The foreground flag is "2" only
        // when t_2.j0 does not flag the key and FLAG_ONGOING_EVENT is set on the notification, and
        // "1" in every other case.
        List<VarValueBo> list = new ArrayList<>();
        list.add(new VarValueBo(732011, AppUtils.getNotifyTitle(notification))); //title
        list.add(new VarValueBo(732012, AppUtils.getNotifyText(notification))); //content
        list.add(new VarValueBo(732021, notification.getKey())); //notifyId
        list.add(new VarValueBo(732026, AppUtils.getNotifyTicker(notification)));

        boolean isFront = false;
        if (!t_2.j0(notification.getKey())) {
            if ((notification.getNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0) {
                isFront = true;
            }
        }
        //是否前台通知
        if (isFront) {
            list.add(new VarValueBo(732023, "2")); //是否前台通知
        } else {
            list.add(new VarValueBo(732023, "1")); //是否前台通知
        }
        return list;
    }

    /**
     * 获取广播变量列表
     */
    @Nullable
    private List<VarValueBo> getReceiverKvList(Intent intent) {
        // Picks a value builder by action. Actions not listed return null, and handleReceiverEvent
        // then passes that null on to filterCondition and updateValueList. Switching on a null
        // action throws NullPointerException, which runPostEvent reports.
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_BATTERY_CHANGED:
                return getElectricityKvList(intent);
            case Intent.ACTION_BATTERY_LOW:
            case Intent.ACTION_BATTERY_OKAY:
                return getChargingStatusKvList();
            case Intent.ACTION_TIME_TICK:
                return getTimeTickKvList();
            case ConnectivityManager.CONNECTIVITY_ACTION:
                return getWifiKvList();
            case Intent.ACTION_POWER_CONNECTED:
            case Intent.ACTION_POWER_DISCONNECTED:
                return getElectricityLevelKvList();
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                return getBlueKvList();

            // The device is already disconnected, so the names recorded at the last ACL connect
            // are reused, or "" when none were recorded.
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                List<VarValueBo> vos = new ArrayList<>();
                if (lastBlueName != null) {
                    vos.add(new VarValueBo(732069, lastBlueName));
                } else {
                    vos.add(new VarValueBo(732069, ""));
                }
                return vos;
        }
        return null;
    }

    private List<VarValueBo> getTimeTickKvList() {
        // Weekdays are renumbered Monday = 1 through Sunday = 7: Calendar gives SUNDAY = 1, which
        // becomes 7, MONDAY = 2 becomes 1, and SATURDAY = 7 becomes 6. The Calendar instance is
        // created once and reused.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        int week = calendar.get(Calendar.DAY_OF_WEEK);

        if (week == Calendar.SUNDAY) { // 周日是一周中的第一天
            week = 7; // 在中国和其他一些地区，通常将周日视为一周的第七天
        } else {
            week -= 1; // 其他天数减去一天，因为周日被映射到了第七天
        }

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);

        List<VarValueBo> list = new ArrayList<>();
        list.add(new VarValueBo(732060, day + ""));
        list.add(new VarValueBo(732061, week + ""));
        list.add(new VarValueBo(732062, hour + ""));
        list.add(new VarValueBo(732063, minutes + ""));
        return list;
    }

    /**
     * 获取全局变量值
     */
    private String getVariableValue(int varId) {
        // Returns null for an unknown id; both matchers then skip that condition instead of
        // failing it.
        if (variableMap.containsKey(varId)) {
            return variableMap.get(varId).v;
        } else {
            return null;
        }
    }

    private List<VarValueBo> getWifiKvList() {
        List<VarValueBo> list = new ArrayList<>();
        list.add(new VarValueBo(732068, wifiIp));
        return list;
    }

    /**
     * 处理无障碍事件
     */
    private void handleAccessEvent(AccessEventWrapper event, List<UseRuleBo> ruleList) {
        // Pipeline: keep rules whose event type fits the accessibility kind, then those whose app
        // condition accepts the event package, then build the variables for that kind, keep rules
        // whose conditions pass, optionally signal the AccessService handler, and finally run the
        // actions with those variables.
        DeviceInfo.logInfo("处理无障碍事件 " + event.packageName);
        // Type 731051 takes clicks and 731052 takes window-state changes; 731053 takes both
        // content and state changes, so one state-change event can select rules of both 731052 and
        // 731053.
        ruleList = t_2.r(e -> isAccessEventMatch(event, e), ruleList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("无障碍事件类型不匹配");
            return;
        }

        ruleList = filterAppCondition(ruleList, event.packageName);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("无障碍APP条件不匹配");
            return;
        }

        AccessibilityEvent temp = event.event;
        List<VarValueBo> valueList;
        // Clicks and state changes read the event; every other kind, content changes included,
        // reads StructureMonitor's last values.
        if (event.kind == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            valueList = getAccessClickKvList(temp);
        } else if (event.kind == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            valueList = getAccessPageKvList(temp);
        } else {
            valueList = getAccessContentKvList();
        }
        DeviceInfo.logInfo("无障碍变量列表 " + v_2.E0(valueList));

        ruleList = filterCondition(ruleList, valueList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("无障碍条件不匹配");
            return;
        }

        DeviceInfo.logInfo("无障碍-执行动作");
        // Message 2 goes to AccessService's handler before the actions start; the cast fails if
        // triggerListener is some other TriggerListener.
        if (event.needHandler) { //关闭悬浮窗
            Handler handler = ((AccessService) triggerListener).handler;
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        }
        RuleExecutor executor = new RuleExecutor(ruleList, valueList);
        executor.runNext();
    }

    /**
     * 处理激活事件
     */
    private void handleActiveEvent(int pluginId, List<UseRuleBo> ruleList) {
        // Global variables are filled in under the rule-list lock before matching, so variables
        // declared by the newly activated plugin exist before its rules run. No app or variable
        // conditions are checked here.
        DeviceInfo.logInfo("处理激活插件事件");
        synchronized (this.ruleList) {
            updateGlobalVariable(); //更新全局变量
        }
        //未处理条件
        ruleList = t_2.r(e -> isActiveEventMatch(pluginId, e), ruleList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("未找到带有激活事件的规则");
            return;
        }

        DeviceInfo.logInfo("激活插件-执行动作");
        RuleExecutor executor = new RuleExecutor(ruleList);
        executor.runNext();
    }

    /**
     * 关闭插件事件
     */
    private void handleCloseEvent(int pluginId, List<UseRuleBo> ruleList) {
        // The plugin's global variables are dropped before its close rules run, so those rules
        // read no values for them. No app or variable conditions are checked.
        DeviceInfo.logInfo("处理禁用插件事件");
        clearGlobalVariable(pluginId);
        //未处理条件
        ruleList = t_2.r(e -> isCloseEventMatch(pluginId, e), ruleList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("禁用-条件不匹配");
            return;
        }
        DeviceInfo.logInfo("禁用插件-执行动作");
        RuleExecutor executor = new RuleExecutor(ruleList);
        executor.runNext();
    }

    /**
     * 自定义事件
     */
    private void handleEmptyEvent(MonitorEvent event, List<UseRuleBo> ruleList) {
        // A rule is selected only when its event type equals the MonitorEvent's eventType; no app
        // or variable filter follows.
        DeviceInfo.logInfo("处理自定义事件");
        ruleList = t_2.r(e -> isEmptyEventMatch(event, e), ruleList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("未找到自定义事件规则");
            return;
        }

        DeviceInfo.logInfo("自定义事件-执行动作");
        RuleExecutor executor = new RuleExecutor(ruleList);
        executor.runNext();
    }

    /**
     * 处理音乐事件
     */
    private void handleMusicEvent(StatusBarNotification statusBarNotification, List<UseRuleBo> ruleList) {
        DeviceInfo.logInfo("处理音乐播放事件");
        // The song data comes from the notification's title and text, and both must be non-empty.
        // Richer data comes from the active media session of the same package, found through the
        // NotifyService listener component. If that fails, one package has a custom-view fallback.
        // Only after a MusicBo exists are the app condition and variable conditions applied.
        ruleList = t_2.r(CoreManager::isMusicEvent, ruleList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("未找到音乐播放规则");
            return;
        }

        String pkg = statusBarNotification.getPackageName();
        MusicBo musicBo = null;

        //获取音乐信息，解析Notification
        Notification notification = statusBarNotification.getNotification();
        if (notification != null && !t_2.j0(pkg)) {
            musicBo = new MusicBo();
            CharSequence songNameCs = notification.extras.getCharSequence(Notification.EXTRA_TITLE); //歌名
            CharSequence artistsCs = notification.extras.getCharSequence(Notification.EXTRA_TEXT); //歌手
            String artists = artistsCs == null ? "" : artistsCs.toString();
            String songName = songNameCs == null ? "" : songNameCs.toString();
            if (artists.isEmpty() || songName.isEmpty()) {
                DeviceInfo.logWarn("歌手或者歌曲为空");
                musicBo = null;
            } else {
                MediaSessionManager mSessionManager = (MediaSessionManager) BaseApp.instance.getSystemService(Context.MEDIA_SESSION_SERVICE);
                ComponentName componentName = new ComponentName(BaseApp.instance, NotifyService.class);
                // getActiveSessions needs the NotifyService notification listener to be enabled;
                // otherwise the platform throws SecurityException, which runPostEvent reports.
                List<MediaController> mediaControllers = mSessionManager.getActiveSessions(componentName);
                MediaController mbController = null;
                for (MediaController controller : mediaControllers) {
                    if (controller.getPackageName().equals(pkg)) {
                        mbController = controller;
                        break;
                    }
                }

                // A matching controller alone is not enough: the notification must also carry more
                // than one action button before playback state, metadata and the control actions
                // are taken from the session.
                if (mbController != null && notification.actions != null && notification.actions.length > 1) {
                    PlaybackState playbackState = mbController.getPlaybackState();
                    // isPlay is true only for STATE_PLAYING, so buffering and paused both read as
                    // not playing; currPos is 0 when the session reports no state.
                    musicBo.isPlay = playbackState != null && playbackState.getState() == PlaybackState.STATE_PLAYING;
                    musicBo.currPos = playbackState != null ? playbackState.getPosition() : 0;

                    MediaMetadata mediaMetadata = mbController.getMetadata();
                    if (mediaMetadata != null) {
                        musicBo.duration = mediaMetadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
                        String artist = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                        // For this one package, a non-empty artist in the session metadata
                        // replaces the notification text.
                        if (pkg.equals("com.netease.cloudmusic")) { //网易云切换歌曲时以元数据中的歌手为准
                            if (!TextUtils.isEmpty(artist)) {
                                artists = artist;
                            }
                        }
                        String metaTitle = mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                        LyricHelper.INSTANCE.setMetaTitle(metaTitle);
                    }
                    // The callback object is shared, so it is removed from the previous controller
                    // before it is registered on this one; its events arrive on swordHandler.
                    if (lastMusicController != null) {
                        lastMusicController.unregisterCallback(MusicNotificationHelper.metadataCallback);
                    }
                    lastMusicController = mbController;
                    mbController.registerCallback(MusicNotificationHelper.metadataCallback, CoreManager.INSTANCE.getHandler());

                    //初始化操作
                    MusicNotificationHelper.contentAction = new ContentIntentAction(notification, 0); //点击通知
                    MusicNotificationHelper.nextAction = new MediaControlAction(mbController, 0);
                    MusicNotificationHelper.prevAction = new MediaControlAction(mbController, 1);
                    MusicNotificationHelper.pauseAction = new MediaControlAction(mbController, 2);
                    MusicNotificationHelper.playAction = new MediaControlAction(mbController, 3);

                    // For these three packages, each button is matched on its exact title text. A
                    // combined play/pause title sets both the play and pause actions to the same
                    // button with codes 4 and 5, and titles not listed leave the defaults in
                    // place.
                    if (pkg.equals("com.tencent.qqmusic") || pkg.equals("com.tencent.blackkey")
                            || pkg.equals("com.hiby.music")) {

                        if (notification.actions != null && notification.actions.length != 0) {
                            for (int i = 0; i < notification.actions.length; i++) {
                                Notification.Action action = notification.actions[i];
                                if (action != null) {
                                    // 播放按钮
                                    switch (action.title.toString()) {
                                        case "播放暂停":
                                            MusicNotificationHelper.playAction = new NotificationActionAction(action, 4);
                                            MusicNotificationHelper.pauseAction = new NotificationActionAction(action, 5);
                                            break;
                                        case "播放":
                                        case "PLAY":
                                            MusicNotificationHelper.playAction = new NotificationActionAction(action, 2);
                                            break;
                                        case "暂停":
                                        case "PAUSE":
                                            MusicNotificationHelper.pauseAction = new NotificationActionAction(action, 3);
                                            break;
                                        case "上一首":
                                        case "Prev":
                                        case "上一曲":
                                            MusicNotificationHelper.prevAction = new NotificationActionAction(action, 0);
                                            break;
                                        case "下一首":
                                        case "Next":
                                        case "下一曲":
                                            MusicNotificationHelper.nextAction = new NotificationActionAction(action, 1);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Without a usable controller the song is dropped, except for one package,
                    // which keeps the notification title and artist with its playback fields left
                    // at their MusicBo defaults.
                    DeviceInfo.logWarn("not found MediaController");
                    if (!Objects.equals(pkg, "com.huawei.mediacontroller")) {
                        musicBo = null;
                    }
                }

                // Fills in the notification data and starts a lyric search with the position and
                // play state resolved above.
                if (musicBo != null) {
                    String bitmapKey = v_2.J(statusBarNotification); //存放封面地址，用于存放缓存的key
                    musicBo.artists = artists;
                    musicBo.songName = songName;
                    musicBo.packageName = pkg;
                    musicBo.bitmapKey = bitmapKey;

                    LyricHelper.INSTANCE.willSearchLyric(songName, artists, pkg, musicBo.duration, musicBo.currPos, musicBo.isPlay);
                }
            }
        } else {
            DeviceInfo.logWarn("notification null");
        }


        //特殊的酷我音乐处理
        if (musicBo == null) {
            // Fallback for one package when no MusicBo was built: the extras must flag a custom
            // view, and bigContentView must inflate into a view; the inflation only serves as that
            // check. Play state is forced to true, all four control actions share one
            // MultiCallback(20), and any exception leaves musicBo null.
            if (Objects.equals(pkg, "cn.kuwo.player")) {
                MusicBo kuwoBo = null;
                try {
                    Notification notifyNew = statusBarNotification.getNotification();
                    if (notifyNew.extras.containsKey("android.contains.customView") && notifyNew.extras.getBoolean("android.contains.customView")) {
                        MusicBo newBo = new MusicBo();
                        RemoteViews bigContentView = notifyNew.bigContentView;
                        FrameLayout frameLayout;
                        ViewGroup viewGroup = null;
                        if (bigContentView != null) {
                            frameLayout = new FrameLayout(BaseApp.instance);
                            // RemoteViews.apply inflates the layout here on the worker thread,
                            // using the application context and a throwaway FrameLayout as the
                            // parent.
                            viewGroup = (ViewGroup) bigContentView.apply(BaseApp.instance, frameLayout);
                        }
                        if (viewGroup != null) {
                            CharSequence songNameCs = notifyNew.extras.getCharSequence(Notification.EXTRA_TITLE); //歌名
                            CharSequence artistsCs = notifyNew.extras.getCharSequence("android.text"); //歌手
                            String artists = artistsCs == null ? "" : artistsCs.toString();
                            String songName = songNameCs == null ? "" : songNameCs.toString();

                            String bitmapKey = v_2.J(statusBarNotification); //存放封面地址，用于存放缓存的key
                            newBo.artists = artists;
                            newBo.songName = songName;
                            newBo.packageName = "cn.kuwo.player";
                            newBo.bitmapKey = bitmapKey;

                            newBo.isPlay = true;
                            //初始化操作
                            MusicNotificationHelper.contentAction = new ContentIntentAction(notifyNew, 1); //点击通知
                            MultiCallback multiCallback = new MultiCallback(20);
                            MusicNotificationHelper.nextAction = multiCallback;
                            MusicNotificationHelper.prevAction = multiCallback;
                            MusicNotificationHelper.pauseAction = multiCallback;
                            MusicNotificationHelper.playAction = multiCallback;
                            LyricHelper.INSTANCE.willSearchLyric(songName, artists, "cn.kuwo.player", newBo.duration, newBo.currPos, true);
                            kuwoBo = newBo;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                musicBo = kuwoBo;
            }
        }

        // Without song data the method returns before any app filtering, so app conditions never
        // see this notification.
        if (musicBo == null) {
            DeviceInfo.logWarn("未获取到歌曲信息");
            return;
        }

        ruleList = filterAppCondition(ruleList, pkg);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("音乐APP条件不匹配");
            return;
        }

        // Duration and position become decimal strings and isPlay becomes "1" or "0", so numeric
        // conditions can parse them.
        List<VarValueBo> valueList = new ArrayList<>();

        valueList.add(new VarValueBo(732016, musicBo.artists));
        valueList.add(new VarValueBo(732015, musicBo.songName));
        valueList.add(new VarValueBo(732017, musicBo.duration + ""));
        valueList.add(new VarValueBo(732019, musicBo.bitmapKey));
        valueList.add(new VarValueBo(732018, musicBo.isPlay ? "1" : "0"));
        valueList.add(new VarValueBo(732013, pkg));
        valueList.add(new VarValueBo(732025, musicBo.currPos + "")); //播放的当前位置

        DeviceInfo.logInfo("歌曲变量列表 " + v_2.E0(valueList));

        ruleList = filterCondition(ruleList, valueList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("歌曲信息条件不匹配");
            return;
        }
        DeviceInfo.logInfo("音乐播放-执行动作");
        RuleExecutor executor = new RuleExecutor(ruleList, valueList);
        executor.runNext();
    }

    /**
     * 处理音乐移除事件
     */
    private void handleMusicRemoveEvent(NotificationRemovedEvent statusBarNotification, List<UseRuleBo> ruleList) {
        // Only the event type and the app condition are checked; the executor gets a null value
        // list, so the actions have no event variables.
        DeviceInfo.logInfo("处理音乐移除事件");
        ruleList = t_2.r(CoreManager::isMusicRemoveEvent, ruleList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("未找到音乐移除规则");
            return;
        }

        //音乐移除的APP判断
        ruleList = filterAppCondition(ruleList, statusBarNotification.packageName);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("APP条件不匹配");
            return;
        }
        List<VarValueBo> valueList = null;


        DeviceInfo.logInfo("音乐移除-执行动作");
        RuleExecutor executor = new RuleExecutor(ruleList, valueList);
        executor.runNext();
    }

    /**
     * 处理新版软件V2V3版本
     */
    private void handleNewSoftwareEvent(NewSoftwareEvent event, List<UseRuleBo> ruleList) {
        // Handles the V2 and V3 app-switch rule types. Every rule must carry extra conditions
        // 732065 (old apps) and 732066 (new apps); a rule missing either is skipped. Both checks
        // use String.contains on the raw condition text, so any substring matches. Example: old
        // value ["x.a"], new value ["x.b"], switch x.a → x.b: the old check passes, the new text
        // contains x.b and the old text does not, so the rule matches.
        DeviceInfo.logInfo("处理软件切换事件V2V3");
        if (event.newPackage.equals("com.android.settings")) {
            DeviceInfo.logInfo("设置页面不处理软件切换事件");
            return;
        }

        ruleList = t_2.r(CoreManager::isNewSoftwareEvent, ruleList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("未找到软件切换规则V2V3");
            return;
        }

        List<UseRuleBo> matchedRules = new ArrayList<>();
        ConditionCo oldAppCond;
        ConditionCo newAppCond;

        for (UseRuleBo rule : ruleList) {
            if (t_2.k0(rule.getExtraCondList())) {
                continue;
            }
            oldAppCond = null;
            newAppCond = null;
            for (ConditionCo cond : rule.getExtraCondList()) {
                if (cond.getVarId() == 732065) {
                    oldAppCond = cond;
                } else if (cond.getVarId() == 732066) {
                    newAppCond = cond;
                }
            }
            if (oldAppCond == null || newAppCond == null) {
                continue;
            }

            boolean oldCheck;

            if (t_2.i0(oldAppCond.getValue())) {
                oldCheck = true;
            } else if (oldAppCond.getValue().contains(event.oldPackage)) {
                oldCheck = true;
            } else {
                oldCheck = false;
            }

            boolean newCheck;
            if (t_2.i0(newAppCond.getValue())) {
                if (t_2.i0(oldAppCond.getValue())) {
                    newCheck = true;
                } else {
                    // The new package must not appear in the old-app text, so a switch between two
                    // apps that are both listed as old apps does not count.
                    newCheck = !oldAppCond.getValue().contains(event.newPackage);
                }
            } else {
                if (newAppCond.getValue().contains(event.newPackage)) {
                    if (t_2.i0(oldAppCond.getValue())) {
                        newCheck = true;
                    } else {
                        newCheck = !oldAppCond.getValue().contains(event.newPackage);
                    }
                } else {
                    newCheck = false;
                }
            }

            if (oldCheck && newCheck) {
                matchedRules.add(rule);
            }
        }

        if (matchedRules.isEmpty()) {
            DeviceInfo.logInfo("app切换条件不符合V2");
            return;
        }

        DeviceInfo.logInfo("软件切换-执行动作V2");

        ruleList.clear();

        RuleExecutor executor = new RuleExecutor(matchedRules);
        executor.runNext();
    }

    /**
     * 处理通知事件
     */
    @WorkerThread
    private void handleNotifyEvent(StatusBarNotification statusBarNotification, List<UseRuleBo> ruleList) {
        // Checks run in order: event type, the app condition against the posting package, then
        // conditions on the notification variables. The icon key is computed only afterwards, and
        // only if v_2.E0(ruleList) contains "732020", so a notification that fails the filters
        // never pays for it.
        DeviceInfo.logInfo("开始处理通知事件");
        String pkg = statusBarNotification.getPackageName();
        ruleList = t_2.r(CoreManager::isNotifyEvent, ruleList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("未找到带有通知事件的规则");
            return;
        }

        ruleList = filterAppCondition(ruleList, pkg);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("通知APP不匹配");
            return;
        }
        List<VarValueBo> valueList = getNotifyKvList(statusBarNotification);

        DeviceInfo.logInfo("通知变量列表 " + v_2.E0(valueList));

        ruleList = filterCondition(ruleList, valueList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("通知条件不匹配");
            return;
        }

        String bitmapKey = null;
        if (v_2.E0(ruleList).contains(732020 + "")) { //有用到图标
            bitmapKey = v_2.J(statusBarNotification); //用uri
            if (t_2.g0(bitmapKey)) {
                valueList.add(new VarValueBo(732020, bitmapKey)); //图标
            }
        }

        DeviceInfo.logInfo("通知-执行动作");
        RuleExecutor executor = new RuleExecutor(ruleList, valueList);
        executor.runNext();
    }

    /**
     * 广播变量
     */
    @SuppressLint("MissingPermission")
    private void handleReceiverEvent(Intent intent, List<UseRuleBo> ruleList) {

        // Drops near-duplicate time ticks and refreshes the cached Wi-Fi state before matching,
        // because matchesReceiverEvent and getWifiKvList read those fields. After conditions pass,
        // the values go through updateValueList; this is the only handler that does that.
        DeviceInfo.logInfo("处理广播事件");

        if (Objects.equals(intent.getAction(), Intent.ACTION_TIME_TICK)) { //时间变化
            // Example: a broadcast at t+50 ms followed by a tick at t+120 ms gives 70 ms < 100, so
            // the tick is dropped, because the timestamp is renewed by every broadcast.
            if (System.currentTimeMillis() - lastTimeChangedTime < 100) {
                DeviceInfo.logWarn("time repeat");
                return;
            }
        }
        lastTimeChangedTime = System.currentTimeMillis();

        if (Objects.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) BaseApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Reset before the check, so no active network or a non-Wi-Fi network leaves it false;
            // wifiIp is then kept from the last Wi-Fi connection.
            isWifiConnected = false;
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    isWifiConnected = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                }
            }
            if (isWifiConnected) {
                WifiManager wifiManager = (WifiManager) BaseApp.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifiIp = "";
                if (wifiManager != null) {
                    wifiIp = Formatter.formatIpAddress(wifiManager.getDhcpInfo().ipAddress);
                }
            }
            DeviceInfo.logDebug("isWifiConnected=" + isWifiConnected + " wifiIp=" + wifiIp);
        }

        ruleList = filterReceiverEvent(intent, ruleList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("未找到相应激活的规则");
            return;
        }
        List<VarValueBo> valueList = getReceiverKvList(intent);

        DeviceInfo.logInfo("广播变量列表 " + v_2.E0(valueList));

        ruleList = filterCondition(ruleList, valueList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("广播条件不匹配");
            return;
        }
        DeviceInfo.logInfo("广播-执行动作");
        List<VarValueBo> tempList = updateValueList(valueList); //全局变量赋值
        RuleExecutor executor = new RuleExecutor(ruleList, tempList);
        executor.runNext();
    }

    /**
     * 软件切换适配V1版本
     */
    private void handleSoftwareEvent(SoftwareEvent event, List<UseRuleBo> ruleList) {
        // V1 app switch: a settings package is skipped, then only the event type and the app
        // condition are checked; no variables are passed on.
        DeviceInfo.logInfo("执行软件切换");
        if (event.packageName.equals("com.android.settings")) {  //排除设置页面
            DeviceInfo.logInfo("设置页面不处理软件切换事件");
            return;
        }
        ruleList = t_2.r(CoreManager::isSoftwareEvent, ruleList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("未找到软件切换规则");
            return;
        }

        ruleList = filterAppCondition(ruleList, event.packageName);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("软件切换条件不匹配");
            return;
        }
        DeviceInfo.logInfo("软件切换-执行动作");
        RuleExecutor executor = new RuleExecutor(ruleList);
        executor.runNext();
    }

    /**
     * 处理变量改变事件
     */
    private void handleVariableEvent(VariableEvent event, List<UseRuleBo> ruleList) {
        // Keeps rules of type 731106 whose first extra condition with id 732071 holds the changed
        // variable's id as text (id -5 must be stored as "-5"). The loop stops at the first 732071
        // condition, so later ones are never checked. The survivors are then tested on their
        // global-variable conditions only.
        DeviceInfo.logInfo("处理变量改变事件 " + getGlobalVarDesc(event.variableId) + " " + ruleList.size());
        List<UseRuleBo> matchedRules;

        ruleList = t_2.r(CoreManager::isVariableEvent, ruleList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("未找到变量改变事件");
            return;
        }

        matchedRules = new ArrayList<>();
        for (UseRuleBo bo : ruleList) {
            if (t_2.k0(bo.getExtraCondList())) {
                continue;
            }
            for (ConditionCo co : bo.getExtraCondList()) {
                if (co.getVarId() == 732071) {
                    if (Objects.equals(co.getValue(), event.variableId + "")) {
                        matchedRules.add(bo);
                    }
                    break;
                }
            }
        }

        if (matchedRules.isEmpty()) {
            DeviceInfo.logInfo("筛选出相同varId的事件 为空");
            return;
        }
        ruleList = filterCondition(matchedRules);
        if (ruleList.isEmpty()) {
            DeviceInfo.logInfo("处理变量改变事件条件不匹配");
            return;
        }
        DeviceInfo.logInfo("处理变量改变事件-执行动作");

        RuleExecutor executor = new RuleExecutor(ruleList);
        executor.runNext();
    }

    /**
     * 查询有效果的规则，2小时一次
     */
    private void heartQuery() {
        // 2 × 1000 × 60 × 60 = 7,200,000 ms. This runs on each handled event, so the refresh
        // happens on the first event after the interval and not on a fixed timer.
        long now = System.currentTimeMillis();
        if (now - lastQueryTime > 2 * 1000 * 60 * 60) { //2小时查询一次
            queryUsefulRules();
            lastQueryTime = System.currentTimeMillis();
        }
    }

    /**
     * 初始化
     */
    CoreManager() {
        // The queue has no capacity bound, so ThreadPoolExecutor never grows past its single core
        // thread: posted events and execute calls run one at a time, in submission order.
        executor = new ThreadPoolExecutor(1, 5, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());

        HandlerThread thread = new HandlerThread("SwordThread");
        thread.start();
        swordHandler = new Handler(thread.getLooper());


        // Seeds orientation and area from the current display, so the first configuration change
        // is compared with real values and not with false and 0.
        lastScreenVer = DeviceInfo.isPortrait();
        int w = DeviceInfo.getScreenWidth();
        int h = DeviceInfo.getScreenHeight();
        int area = w * h;
        lastArea = area;
    }

    /**
     * 清除 移除全局变量
     */
    public void clearGlobalVariable(int pluginId) {
        // Removes every variable whose pi equals pluginId. Going through the iterator is what lets
        // entries be dropped during the loop without a ConcurrentModificationException.
        Iterator<Map.Entry<Integer, VariableAo>> iterator = variableMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, VariableAo> entry = iterator.next();
            if (entry.getValue().pi == pluginId) {
                iterator.remove();
            }
        }
    }

    public void execute(Runnable run) {
        executor.execute(run);
    }

    public void executeDelay(Runnable run, long delay) {
        Handler handler = swordHandler;
        // The delay is counted on swordHandler, but the runnable then moves to the pool, so it
        // does not run on the handler thread.
        handler.postDelayed(() -> executor.execute(run), delay);
    }

    /**
     * 获取变量描述
     */
    public String getGlobalVarDesc(int varId) {
        // Falls back to the id itself as text, so log lines still name variables that are not yet
        // registered.
        if (variableMap.containsKey(varId)) {
            return variableMap.get(varId).k;
        }
        return varId + "";
    }

    /**
     * 获取当前插件下定义的全局变量id列表
     */
    public List<Integer> getGlobalVarIdList(int pluginId) {
        List<VariableAo> voList = getGlobalVarList(pluginId);
        return t_2.q0(CoreManager::getVariableId, voList);
    }

    /**
     * 获取当前插件下定义的全局变量
     */
    public List<VariableAo> getGlobalVarList(int pluginId) {
        // Scans this plugin's rules for actions of type 30083 and parses each one's dataJson,
        // keeping the first variable for each id. These are the parsed objects with v set to null
        // and sv set to 0, not the entries held in variableMap, so they carry no current values.
        List<VariableAo> voList = new ArrayList<>();
        ActionCo actionCo;
        VariableAo vo;
        Set<Integer> tempSet = new HashSet<>();
        for (UseRuleBo bo : ruleList) {
            if (bo.getPluginId() == pluginId) {
                for (ActionCo aco : bo.getActionList()) {
                    if (aco.type == 30083) {
                        actionCo = aco;
                        vo = (VariableAo) v_2.j0(actionCo.dataJson, VariableAo.class);
                        if (vo != null && tempSet.add(vo.i)) { //先判断有效性，再判断重复性，避免统计null
                            vo.v = null;
                            vo.sv = 0;
                            voList.add(vo);
                        }
                    }
                }
            }
        }
        return voList;
    }

    /**
     * 全局变量的数据类型
     */
    public int getGlobalVarType(int varId) {
        // Returns 2 both for a variable whose vt is 0 and for an unknown id; only a known variable
        // with a different vt returns 1.
        if (variableMap.containsKey(varId)) { //变量已经存在
            if (variableMap.get(varId).vt == 0) { //字符串
                return 2;
            } else { //数字
                return 1;
            }
        } else {
            return 2;
        }
    }

    public VariableAo getGlobalVariable(int varId) {
        return variableMap.get(varId);
    }

    public Handler getHandler() {
        return swordHandler;
    }

    /**
     * 获取当前插件的一个变量
     */
    public VariableAo getOneVariable(int pluginId, int varId) {
        // Prefers the entry stored under varId when it belongs to the plugin; otherwise it returns
        // the first variable of that plugin in HashMap iteration order, which has no defined
        // order, or null when there is none.
        if (variableMap.containsKey(varId)) {
            VariableAo vo = variableMap.get(varId);
            if (vo.pi == pluginId) {
                return vo;
            }
        }
        for (Integer key : variableMap.keySet()) {
            VariableAo vo = variableMap.get(key);
            if (vo.pi == pluginId) {
                return vo;
            }
        }
        return null;
    }

    /**
     * 根据当前的pluginId，获取所需要的权限列表
     */
    public List<Integer> getPermissionList(int pluginId) {
        // Returns null, not an empty list, when no rules are loaded. Otherwise it merges, for each
        // rule of the plugin with active == 1, t_2.N of every action type and v_2.T of the event
        // type; the set removes duplicates and gives no defined order.
        if (ruleList.isEmpty()) {
            return null;
        }
        Set<Integer> bitList = new HashSet<>();
        for (UseRuleBo bo : ruleList) {
            if (bo.getPluginId() == pluginId) {
                //只看启用的规则
                if (bo.getActive() == 1) {
                    for (ActionCo action : bo.getActionList()) {
                        bitList.addAll(t_2.N(action.type));
                    }
                    bitList.addAll(v_2.T(bo.getEventType()));
                }
            }
        }
        return new ArrayList<>(bitList);
    }

    /**
     * Counts every rule of the plugin, whether active or not.
     */
    public int getRuleCount(int pluginId) {
        int count = 0;
        for (UseRuleBo bo : ruleList) {
            if (bo.getPluginId() == pluginId) {
                count++;
            }
        }
        return count;
    }

    /**
     * 处理磁贴事件
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void handleTileEvent(TileEvent event, List<UseRuleBo> ruleList) {
        // Resolves the tile state before filtering: an unknown state becomes the opposite of the
        // cached one (2 → 1, anything else → 2), or 1 when nothing is cached, and it is stored
        // even if no rule matches. Example: three unknown clicks give 1, 2, 1. Rules must then
        // match event.ruleId by event type, match the tile id in their first extra condition, and
        // pass the state condition on 732021.
        DeviceInfo.logInfo("开始处理磁贴事件 tileId=" + event.tileId);
        String key = "tile" + event.tileId;
        int status = event.state;
        if (status == TILE_STATUS_UNKNOWN) {
            if (cacheMap.containsKey(key)) {
                int last = cacheMap.get(key);
                if (last == 2) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else {
                status = 1;
            }
        }
        cacheMap.put(key, status);
        List<UseRuleBo> res;
        //过滤是否是当前的磁贴
        res = t_2.r(e -> isTileEventMatch(event.ruleId, e), ruleList);
        if (t_2.k0(res)) {
            DeviceInfo.logInfo("磁贴条件不匹配");
            return;
        }

        //过滤磁贴id
        res = t_2.r(e -> isTileExtraMatch(event.tileId, e), res);
        if (t_2.k0(res)) {
            DeviceInfo.logInfo("磁贴条件不匹配2");
            return;
        }

        List<VarValueBo> valueList = new ArrayList<>();
        valueList.add(new VarValueBo(732021, status + "")); //tileStatus

        DeviceInfo.logInfo("磁贴变量列表 " + v_2.E0(valueList));
        ruleList = filterCondition(res, valueList);
        if (t_2.k0(ruleList)) {
            DeviceInfo.logInfo("磁贴状态不匹配");
            return;
        }

        DeviceInfo.logInfo("磁贴-执行动作");
        RuleExecutor executor = new RuleExecutor(ruleList, valueList);
        executor.runNext();
    }

    /**
     * 所有初始化都在这里
     */
    public void initData() {
        // Queries only when no rules are loaded; later refreshes come from heartQuery or from
        // postEvent finding the list empty.
        if (t_2.k0(ruleList)) {
            queryUsefulRules();
        }
    }

    /**
     * 规则变更后通知不同的监听
     */
    @MainThread
    public void notifyRuleChanged() {
        //通知当前界面，数据有发生变化
        for (ListCallback callback : listenerList) {
            // Listeners get the live list before the float and timer are adjusted. Only active
            // rules count: types 731053, 731086 and 731091 need the detection float and 731105
            // needs the app-check timer. The float or timer is started or stopped only when a need
            // changes, so repeated calls do not re-add the float or restart the timer.
            callback.onItems(ruleList);
        }

        boolean needDetectView = false; //默认关闭
        boolean isNeedTimer = false;

        for (UseRuleBo useRuleBo : ruleList) {
            if (!useRuleBo.isActive()) {
                continue;
            }
            if (useRuleBo.getEventType() == 731053
                    || useRuleBo.getEventType() == 731086
                    || useRuleBo.getEventType() == 731091) {
                needDetectView = true;
            } else if (useRuleBo.getEventType() == 731105) { //前台应用
                isNeedTimer = true;
            }
        }


        if (needDetectView != this.needDetectView) {
            this.needDetectView = needDetectView;
            if (this.needDetectView) {
                FloatManager.INSTANCE.addOnMain("detect", new DetectFo());
            } else {
                FloatManager.INSTANCE.dismissOnMain("detect");
            }
        }

        if (isNeedTimer != this.isNeedTimer) {
            this.isNeedTimer = isNeedTimer;
            if (this.isNeedTimer) {
                if (timer == null) {
                    timer = new Timer();
                    // Starts at once and repeats every 200 ms on the Timer's own thread;
                    // scheduleAtFixedRate tries to catch up on runs that fall behind.
                    timer.scheduleAtFixedRate(new CheckAppTask(this), 0, 200);
                }
            } else {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        }
    }

    public void post(Runnable run) {
        // post, postDelayed and remove all go through swordHandler, so remove cancels only
        // runnables that were posted through this object.
        swordHandler.post(run);
    }

    public void postDelayed(Runnable run, long delay) {
        swordHandler.postDelayed(run, delay);
    }

    /**
     * 发送事件，在线程池中处理
     */
    public void postEvent(BaseEvent event) {
        // When no rules are loaded, the event is dropped, not queued: only a new query is started.
        // Otherwise, after canHandleEvent, the event is handled later on the pool.
        if (ruleList.isEmpty()) { //规则没有准备好
            //有事件，但数据为空，重查
            queryUsefulRules();
            return;
        }
        if (!canHandleEvent()) {
            return;
        }

        executor.execute(() -> runPostEvent(event));
    }

    /**
     * 查询有效果的规则
     */
    public void queryUsefulRules() {
        // Cancelling the old call keeps a stale request from being delivered after the new one;
        // success goes to applyQueryResult and failure to onQueryError.
        if (call != null) {
            call.cancel();
        }
        call = OneRepo.INSTANCE.queryUsefulRuleList(list -> applyQueryResult((List<UseRuleDto>) list), err -> onQueryError((HttpErr) err), null);
    }

    /**
     * 注册回调监听
     */
    public void registerListener(ListCallback callback) {
        // The new callback receives the current list immediately, so it does not wait for the next
        // change.
        listenerList.add(callback);
        callback.onItems(ruleList);
    }


    public void remove(Runnable runnable) {
        swordHandler.removeCallbacks(runnable);
    }

    /**
     * 注册触发事件监听
     */
    public void setTriggerListener(TriggerListener listener) {
        triggerListener = listener;
    }

    public void togglePlugin(int status, int pluginId) {
        // Non-positive ids are ignored. Every rule of the plugin takes the new status, and
        // notifyRuleChanged runs either way. Only when some rule actually changed is an
        // ActiveEvent (status 1) or CloseEvent posted and the change sent to the repository.
        if (pluginId <= 0) {
            return;
        }
        PermissionUtils.overlayFlag = true;
        boolean hasChanged = false;
        for (UseRuleBo bo : ruleList) {
            if (bo.getPluginId() == pluginId) {
                if (bo.getPluginActive() != status) {
                    bo.setPluginActive(status);
                    hasChanged = true;
                }
            }
        }

        notifyRuleChanged();

        //后台更新状态
        if (hasChanged) {
            EditPluginVo vo = new EditPluginVo();
            vo.setId(pluginId);
            vo.setActive(status);
            if (status == 1) { //打开再逻辑触发
                // Rule flags are already updated by the time the pool handles this event.
                // isPostEventRule admits active 731081 and 731082 rules whatever their plugin
                // flag, so the activation and close rules still run.
                INSTANCE.postEvent(new ActiveEvent(pluginId));
            } else {
                INSTANCE.postEvent(new CloseEvent(pluginId));
            }
            OneRepo.INSTANCE.togglePlugin(vo, null, null, null);
        }
    }

    /**
     * 切换插件状态
     */
    public void togglePluginStatus(int status, int pluginId) {
        // Local change only: no listener notification, no event and no repository call.
        for (UseRuleBo bo : ruleList) {
            if (bo.getPluginId() == pluginId) {
                bo.setPluginActive(status);
            }
        }
    }

    /**
     * 切换规则状态
     */
    public void toggleRule(int status, int ruleId) {
        // Non-positive ids are ignored. An unchanged status returns before notifyRuleChanged,
        // while an unknown rule id still reaches it. A real change is saved locally and then sent
        // to the repository.
        if (ruleId <= 0) {
            return;
        }
        for (UseRuleBo bo : ruleList) {
            if (bo.getId() == ruleId) {
                if (status == bo.getActive()) {
                    return;
                }
                bo.setActive(status);
                EditRuleVo vo = new EditRuleVo();
                vo.setRuleId(bo.getId());
                vo.setActive(status);
                OneRepo.INSTANCE.toggleRule(vo, null, null, null);
                break;
            }
        }

        notifyRuleChanged();
    }

    /**
     * 取消监听
     */
    public void unregisterListener(ListCallback callback) {
        listenerList.remove(callback);
    }

    /**
     * 更新全局变量
     */
    public List<VarValueBo> updateValueList(List<VarValueBo> valueList) {
        // Passes null through. transformVarValue changes each item in place, so the caller's list
        // sees the converted values too.
        if (valueList == null) {
            return null;
        }
        return t_2.q0(CoreManager::transformVarValue, valueList);
    }

    /**
     * Two-argument form: keeps rules whose conditions pass against the event's variable list,
     * using matchesVarList.
     */
    private List<UseRuleBo> filterCondition(List<UseRuleBo> filterList, List<VarValueBo> valueList) {
        List<UseRuleBo> result = new ArrayList<>();
        if (t_2.k0(filterList)) {
            return result;
        }
        for (UseRuleBo bo : filterList) {
            if (matchesVarList(valueList, bo)) {
                result.add(bo);
            }
        }
        return result;
    }

    /**
     * A rule with no extra conditions accepts any app. When t_2.i0 accepts the condition value the
     * rule accepts; otherwise condType 7113 means exclusion and any other type means inclusion.
     * The package "android" is checked by exact membership in the parsed list, so
     * ["com.android.settings"] does not match it. Other packages use a raw substring test, so
     * "com.a" matches ["com.a.b"].
     */
    public static Boolean matchesAppCondition(String packageName, UseRuleBo bo) {
        if (bo.getExtraCondList() == null || bo.getExtraCondList().isEmpty()) {
            return true;
        }
        //只看第一个拓展条件
        for (ConditionCo condition : bo.getExtraCondList()) {
            if (t_2.i0(condition.getValue())) {
                return true;
            }
            if (packageName.equals("android")) {
                List<String> tempList = v_2.i0(condition.getValue(), String.class);
                if (condition.getCondType() == 7113) {
                    return !tempList.contains("android");
                } else {
                    return tempList.contains("android");
                }
            }

            if (condition.getCondType() == 7113) {
                return !condition.getValue().contains(packageName);
            } else {
                return condition.getValue().contains(packageName);
            }
        }
        return false;
    }

    /**
     * Each condition takes its value from variableMap for a negative varId, or else from the first
     * item with the same varId; a condition with no value is skipped. With op 1 the first passing
     * condition returns true, and with op 0 the first failing one returns false. For any other op,
     * or once the loop ends, the result is the outcome of the last condition tested, which stays
     * true if every condition was skipped.
     */
    public Boolean matchesVarList(List<VarValueBo> valueList, UseRuleBo bo) {
        if (t_2.k0(bo.getCondList())) return true;
        if (t_2.k0(valueList)) return true;
        String value;
        boolean result = true;
        VarValueBo temp;
        for (ConditionCo co : bo.getCondList()) {
            value = null;
            if (co.getVarId() < 0) { //全局变量条件，对比globalVariable
                value = getVariableValue(co.getVarId());
            } else {
                temp = null;
                for (VarValueBo item : valueList) {
                    if (matchesVarId(co, item)) {
                        temp = item;
                        break;
                    }
                }
                if (temp != null) {
                    value = temp.value;
                }
            }
            if (value == null) {
                continue;
            }

            if (valueCompareByCond(value, co)) { //根据条件
                if (bo.getOp() == 1) { //或
                    return true; //有一个符合条件就够了
                }
                result = true;
            } else { //不成立
                if (bo.getOp() == 0) { //且
                    return false;
                }
                result = false;
            }
        }
        return result;
    }

    /**
     * 匹配条件
     */
    public Boolean matchesCondition(UseRuleBo bo) {
        // Same combination rules as matchesVarList, but with no event values: conditions with
        // non-negative ids are always skipped, so a rule made only of them passes.
        if (t_2.k0(bo.getCondList())) return true;
        String value;
        boolean result = true;
        for (ConditionCo co : bo.getCondList()) {
            value = null;
            if (co.getVarId() < 0) { //全局变量条件，对比globalVariable
                value = getVariableValue(co.getVarId());
            }

            if (value == null) {
                continue;
            }

            if (valueCompareByCond(value, co)) { //根据条件
                if (bo.getOp() == 1) { //或
                    return true; //有一个符合条件就够了
                }
                result = true;
            } else { //不成立
                if (bo.getOp() == 0) { //且
                    return false;
                }
                result = false;
            }
        }
        return result;
    }

    public static Boolean matchesVarId(ConditionCo co, VarValueBo bo) {
        return bo.varId == co.getVarId();
    }

    /**
     * 匹配广播事件的规则
     */
    private Boolean matchesReceiverEvent(Intent currIntent, boolean screenChanged, int diff, UseRuleBo rule) {
        // The rule's action comes from v_2.D(eventType) and must equal the intent action. For
        // matching actions the orientation, fold and Wi-Fi types add a state check that uses
        // values refreshed earlier in this event; any other type matches on the action alone.
        boolean sameAction = Objects.equals(v_2.D(rule.getEventType()), currIntent.getAction()); //匹配action是否相同

        if (sameAction) {
            if (rule.getEventType() == 731101) { //切换到竖屏
                boolean result = screenChanged && lastScreenVer; //新版竖屏
                if (result) { //屏幕确实有变化
                    DeviceInfo.logInfo("切换到竖屏");
                }
                return result;
            } else if (rule.getEventType() == 731102) { //切换到横屏
                boolean result = screenChanged && !lastScreenVer; //新版为横屏
                if (result) {
                    DeviceInfo.logInfo("切换到横屏");
                }
                return result;
            } else if (rule.getEventType() == 731088) { //展开屏幕
                boolean result = diff > 0;
                if (result) {
                    DeviceInfo.logInfo("展开屏幕");
                }
                return result;
            } else if (rule.getEventType() == 731087) { //折叠屏幕
                boolean result = diff < 0;
                if (result) {
                    DeviceInfo.logInfo("折叠屏幕");
                }
                return result;
            } else if (rule.getEventType() == 731092) { //Wifi连接
                if (isWifiConnected) {
                    DeviceInfo.logInfo("Wifi连接事件");
                }
                return isWifiConnected;
            } else if (rule.getEventType() == 731093) { //Wifi断开
                if (!isWifiConnected) {
                    DeviceInfo.logInfo("Wifi断开事件");
                }
                return !isWifiConnected;
            }
        }
        return sameAction;
    }

    public static Integer getVariableId(VariableAo vo) {
        return vo.i;
    }

    private static Boolean isAccessEventMatch(AccessEventWrapper event, UseRuleBo bo) {
        return ((bo.getEventType() == 731051 && event.kind == AccessibilityEvent.TYPE_VIEW_CLICKED) ||
                (bo.getEventType() == 731052 && event.kind == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                ||
                ((event.kind == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED || event.kind == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) && bo.getEventType() == 731053));
    }

    /**
     * 激活事件
     */
    public static Boolean isActiveEventMatch(int pluginId, UseRuleBo bo) {
        // Activation also requires the rule itself to be active and to belong to the plugin being
        // activated.
        return bo.getEventType() == 731081 && bo.getActive() == 1 && pluginId == bo.getPluginId();
    }

    /**
     * 关闭插件事件
     */
    public static Boolean isCloseEventMatch(int pluginId, UseRuleBo bo) {
        return bo.getEventType() == 731082 && pluginId == bo.getPluginId();
    }

    private static Boolean isEmptyEventMatch(MonitorEvent event, UseRuleBo bo) {
        return bo.getEventType() == event.eventType;
    }

    /**
     * 匹配音乐事件
     */
    public static Boolean isMusicEvent(UseRuleBo bo) {
        return bo.getEventType() == 731031;
    }

    /**
     * 匹配音乐移除事件
     */
    public static Boolean isMusicRemoveEvent(UseRuleBo bo) {
        return bo.getEventType() == 731033;
    }

    /**
     * Both the V2 and V3 app-switch types go to handleNewSoftwareEvent; 731105 is also the type
     * that turns on the 200 ms app-check timer.
     */
    public static Boolean isNewSoftwareEvent(UseRuleBo bo) {
        return bo.getEventType() == 731091 || bo.getEventType() == 731105; //软件切换V2V3
    }

    public static Boolean isNotifyEvent(UseRuleBo bo) {
        return bo.getEventType() == 731021;
    }

    public static Boolean isSoftwareEvent(UseRuleBo bo) {
        return bo.getEventType() == 731086;
    }

    /**
     * The tile handler passes event.ruleId here, compared directly with the rule's event type.
     */
    public static Boolean isTileEventMatch(int eventType, UseRuleBo bo) {
        return bo.getEventType() == eventType;
    }

    public static Boolean isTileExtraMatch(int tileId, UseRuleBo bo) {
        //拓展条件可能为空
        if (t_2.k0(bo.getExtraCondList())) {
            return false;
        }
        String tileIdStr = ((ConditionCo) bo.getExtraCondList().get(0)).getValue();
        if (t_2.i0(tileIdStr)) {
            return false;
        }
        return tileIdStr.equals(tileId + "");
    }

    /**
     * 变量变化事件
     */
    public static Boolean isVariableEvent(UseRuleBo bo) {
        return bo.getEventType() == 731106;
    }

    public static Boolean isPostEventRule(UseRuleBo bo) {
        // Admits active rules of active plugins, plus active 731081 and 731082 rules whatever
        // their plugin flag. Example: pluginActive 0, active 1, type 731082 passes, so close rules
        // still run after their plugin is switched off.
        return (bo.getPluginActive() == 1 &&
                bo.getActive() == 1) ||
                (bo.getEventType() == 731082 && bo.getActive() == 1) ||
                (bo.getEventType() == 731081 && bo.getActive() == 1);
    }

    /**
     * Copies the eligible rules under the list lock, so the handlers work on a snapshot while
     * applyQueryResult may replace the list. The refresh check runs only once the snapshot has
     * eligible rules, and the handler is chosen by event class in the order below. Any exception
     * is reported and swallowed, and tile events are ignored below API 24.
     */
    private void runPostEvent(BaseEvent event) {
        try {
            //过滤激活的规则
            List<UseRuleBo> activeList;
            synchronized (ruleList) {
                activeList = t_2.r(CoreManager::isPostEventRule, ruleList);
            }
            if (t_2.k0(activeList)) {
                DeviceInfo.logWarn("未找到激活的规则");
                return;
            }

            heartQuery();

            //待处理规则不为空
            if (event instanceof NotifyEvent) {
                handleNotifyEvent(((NotifyEvent)event).notification, activeList);
            } else if (event instanceof AccessEventWrapper) {
                handleAccessEvent((AccessEventWrapper)event, activeList);
            } else if (event instanceof BroadcastEvent) {
                handleReceiverEvent(((BroadcastEvent)event).intent, activeList);
            } else if (event instanceof ActiveEvent) {
                handleActiveEvent(((ActiveEvent)event).pluginId, activeList);
            } else if (event instanceof CloseEvent) {
                handleCloseEvent(((CloseEvent)event).pluginId, activeList);
            } else if (event instanceof TileEvent) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    handleTileEvent((TileEvent)event, activeList);
                }
            } else if (event instanceof NotificationPostedEvent) {
                handleMusicEvent(((NotificationPostedEvent)event).notification, activeList);
            } else if (event instanceof NotificationRemovedEvent) {
                handleMusicRemoveEvent((NotificationRemovedEvent)event, activeList);
            } else if (event instanceof MonitorEvent) {
                handleEmptyEvent((MonitorEvent)event, activeList);
            } else if (event instanceof SoftwareEvent) {
                handleSoftwareEvent((SoftwareEvent)event, activeList);
            } else if (event instanceof NewSoftwareEvent) {
                handleNewSoftwareEvent((NewSoftwareEvent)event, activeList);
            } else if (event instanceof VariableEvent) {
                handleVariableEvent((VariableEvent)event, activeList);
            }
        } catch (Exception e) {
            DeviceInfo.reportError("处理规则错误", e, false, false);
        }
    }

    public static UseRuleBo toUseRuleBo(UseRuleDto dto) {
        // Rule content is parsed from the config JSON, while active flags, plugin id and rule id
        // come from the DTO fields. When parsing yields null, an empty UseRuleBo takes its place,
        // so the list length still matches dtoList.
        UseRuleBo ruleBo = (UseRuleBo) v_2.j0(dto.config, UseRuleBo.class);
        if (ruleBo != null) {
            ruleBo.setActive(dto.active);
            ruleBo.setPluginActive(dto.pluginActive);
            ruleBo.setPluginId(dto.pluginId);
            ruleBo.setId(dto.id);
        } else {
            ruleBo = new UseRuleBo();
        }
        return ruleBo;
    }

    public static VarValueBo transformVarValue(VarValueBo vo) {
        // For variables that NotifyVars marks as string variables, the value is parsed as an int
        // with -1 as the default and replaced by AppUtils.convertValue's text; the same object is
        // returned.
        if (NotifyVars.isStringVar(vo.varId)) {
            vo.value = AppUtils.convertValue(vo.varId, AppUtils.parseInt(-1, vo.value));
        }
        return vo;
    }

    public void applyQueryResult(List<UseRuleDto> dtoList) {
        // Replaces the list under its lock and resets the error count, then notifies listeners and
        // the float and timer logic. updateGlobalVariable runs last so variables from the new
        // rules are added; existing values are kept.
        if (t_2.k0(dtoList)) {
            synchronized (ruleList) {
                ruleList.clear();
            }
        } else {
            //将web实体类转换成本地数据类
            List<UseRuleBo> boList = t_2.q0(CoreManager::toUseRuleBo, dtoList);

            synchronized (ruleList) {
                ruleList.clear();
                ruleList.addAll(boList);
            }
        }
        queryErrorCount = 0;

        notifyRuleChanged();
        //更新一下所有全局变量
        updateGlobalVariable();
    }

    public void onQueryError(HttpErr err) {
        // Counts consecutive failures; earlier failures keep the old rules. The 11th (count > 10)
        // clears them, notifies listeners and starts the count again from 0.
        queryErrorCount++;
        if (queryErrorCount > 10) {
            synchronized (ruleList) {
                ruleList.clear();
            }
            notifyRuleChanged();
            queryErrorCount = 0;
        }
    }

    /**
     * 根据规则中的全局变量动作补充全局变量
     */
    private void updateGlobalVariable() {
        // Adds a variable only when its id is not yet registered, tagging it with the rule's
        // plugin id and a starting value of "" when vt is 0 or "0" otherwise; existing values are
        // never overwritten.
        VariableAo vo;
        for (UseRuleBo ruleBo : ruleList) {
            ActionCo actionCo;
            for (ActionCo actionCo1 : ruleBo.getActionList()) {
                if (actionCo1.type == 30083) { //全局变量
                    actionCo = actionCo1;
                    vo = (VariableAo) v_2.j0(actionCo.dataJson, VariableAo.class);

                    if (vo != null && !variableMap.containsKey(vo.i)) {
                        vo.pi = ruleBo.getPluginId(); //同时记住插件id
                        if (vo.vt == 0) { //文本变量，值为空字符串，数字变量值为0
                            vo.v = "";
                        } else {
                            vo.v = "0";
                        }
                        variableMap.put(vo.i, vo);
                    }
                }
            }
        }
    }

    /**
     * Numeric equality uses different defaults for unparsable text (-1000 for the condition, -100
     * for the value), so two unparsable values compare unequal: "abc" against "xyz" gives false
     * for 7101 and true for 7102. Order comparisons parse strictly, and a non-number throws, is
     * reported and yields false. Contains tests ignore case. The JSON tests search the lowercased
     * condition text for the value in quotes, so ["Wifi"] matches "wifi". Codes not listed return
     * false.
     */
    private boolean valueCompareByCond(String varValue, ConditionCo co) {
        try {
            switch (co.getCondType()) {
                case 7101: //等于 跟值相等
                {
                    if (NotifyVars.getVarType(co.getVarId()) == 1) { //数字
                        return AppUtils.parseInt(-1000, co.getValue()) == AppUtils.parseInt(-100, varValue);
                    } else {
                        return Objects.equals(co.getValue(), varValue);
                    }
                }
                case 7102: { //不等于 跟值不相等
                    if (NotifyVars.getVarType(co.getVarId()) == 1) { //数字
                        return AppUtils.parseInt(-1000, co.getValue()) != AppUtils.parseInt(-100, varValue);
                    } else {
                        return !Objects.equals(co.getValue(), varValue);
                    }
                }
                case 7103: //大于 跟数字比较大小
                    return Integer.parseInt(varValue) > Integer.parseInt(co.getValue());
                case 7105: //小于 跟数字比较大小
                    return Integer.parseInt(varValue) < Integer.parseInt(co.getValue());
                case 7106: //大于或等于
                    return Integer.parseInt(varValue) >= Integer.parseInt(co.getValue());
                case 7107: //小于或等于
                    return Integer.parseInt(varValue) <= Integer.parseInt(co.getValue());
                case 7108: //包含  只有字符串才行，跟数字无逻辑关系
                    return varValue.toLowerCase().contains(co.getValue().toLowerCase());
                case 7109: //不包含 只有字符串才行，跟数字无逻辑关系
                    return !varValue.toLowerCase().contains(co.getValue().toLowerCase());
                case 7110: //正则
                    return RegexUtils.matchesRegex(co.getValue(), varValue);
                case 7111: //非正则
                    return !RegexUtils.matchesRegex(co.getValue(), varValue);
                case 7112: //JSON 包含
                    return co.getValue().toLowerCase().contains(("\"" + varValue + "\"").toLowerCase());
                case 7113: //JSON 不包含
                    return !co.getValue().toLowerCase().contains(("\"" + varValue + "\"").toLowerCase());
                case 7115: //数字列表
                    // An empty or unparsable list accepts any value; otherwise the value must
                    // parse as an int that is in the list.
                    if (t_2.i0(co.getValue())) {
                        return true;
                    } else {
                        List<Integer> list = v_2.i0(co.getValue(), Integer.class);
                        if (t_2.k0(list)) {
                            return true;
                        }
                        return list.contains(Integer.parseInt(varValue));
                    }
            }
        } catch (Exception e) {
            DeviceInfo.reportError("条件判断异常", e, false, false);
        }
        return false;
    }
}
