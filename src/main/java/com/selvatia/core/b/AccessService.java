package com.selvatia.core.b;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Intent;
import android.os.SystemClock;
import android.view.accessibility.AccessibilityEvent;

import com.selvatia.core.CoreManager;
import com.selvatia.core.R;
import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.po.LogPo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.helper.AccessHelper;
import com.selvatia.core.helper.EditHelper;

import com.selvatia.core.utils.FloatFileUtils;
import event.AccessEventWrapper;
import event.MonitorEvent;
import app.dispatch.MessageHandler;
import app.db.DbManager;
import app.prefs.DeviceInfo;
import app.util.StringUtils;
import app.access.StructureMonitor;
import app.account.PermissionUtils;
import notification.ListCallback;
import notification.TriggerListener;

import java.util.List;
import java.util.Objects;

public class AccessService extends AccessibilityService implements ListCallback, TriggerListener {

    public boolean watchSoftInput = false;
    public boolean watchEditText = false;
    public boolean watchClick = false;
    public boolean watchWindow = false;
    public boolean watchContent = false;
    public boolean watchText = false;
    public boolean watchInputMethod = false;
    public boolean includeNonImportant = false;

    public boolean softInputShown = false;
    /**
     * Starts at creation time, so the 50 ms guard also covers events right after startup.
     */
    public long lastSoftInputChange = SystemClock.uptimeMillis();

    /**
     * Runs on CoreManager's handler thread: message 2 (sent by CoreManager when an accessibility
     * rule matched) refreshes AccessHelper's node snapshot; see MessageHandler kind 0.
     */
    public MessageHandler handler;

    /**
     * Copy of the last event posted to CoreManager, posted again after a slow node query.
     */
    public AccessibilityEvent lastEventText;

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
        DeviceInfo.logInfo("无障碍服务已经启动");
        PermissionUtils.accessTipShown = true;
        FloatManager.INSTANCE.initByAccessService(this);

        handler = new MessageHandler(this, CoreManager.INSTANCE.getHandler().getLooper(), 0);
        CoreManager.INSTANCE.setTriggerListener(this);
        CoreManager.INSTANCE.registerListener(this);
        AccessHelper.INSTANCE.init(this);

        OneService.startOneService();
        NotifyService.refreshComponentState();
    }

    @Override
    public final void onInterrupt() {
        DeviceInfo.logWarn("AccessService onInterrupt");
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        DeviceInfo.logWarn("AccessService onUnbind");
        try {
            PermissionUtils.accessTipShown = false;
            FloatManager.INSTANCE.destroyByAccessService();
            CoreManager.INSTANCE.unregisterListener(this);
            CoreManager.INSTANCE.setTriggerListener(null);
            AccessHelper.INSTANCE.destroy();
        } catch (Exception e) {
            DeviceInfo.reportError("destroy error", e, false, false);
        }
        return super.onUnbind(intent);
    }

    @Override
    public final void onDestroy() {
        DeviceInfo.logInfo("AccessService onDestroy");
        try {
            PermissionUtils.accessTipShown = false;
            FloatManager.INSTANCE.destroyByAccessService();
            CoreManager.INSTANCE.unregisterListener(this);
            CoreManager.INSTANCE.setTriggerListener(null);
            AccessHelper.INSTANCE.destroy();
        } catch (Exception e) {
            DeviceInfo.reportError("destroy error", e, false, false);
        }
        super.onDestroy();
    }

    @Override
    public final void onItems(List rules) {
        if (rules == null) {
            return;
        }
        // Null leaves the current flags and service info untouched. Otherwise every flag is
        // rebuilt from scratch, so deactivated rules stop contributing. Window watching starts
        // from whether WindowWatcher is already running.
        this.watchSoftInput = false;
        this.watchEditText = false;
        this.watchClick = false;
        this.watchWindow = StructureMonitor.getInstance().monitoring;
        this.watchContent = false;
        this.watchText = false;
        this.watchInputMethod = false;
        this.includeNonImportant = this.watchWindow;

        // Only active rules count. One rule can set flags both through its event type and through
        // its action list.
        for (UseRuleBo rule : (List<UseRuleBo>) rules) {
            if (!rule.isActive()) {
                continue;
            }
            if (rule.getEventType() == 731051) {
                this.watchClick = true;
            } else if (rule.getEventType() == 731052) {
                this.watchWindow = true;
            } else if (rule.getEventType() == 731053) {
                this.watchWindow = true;
                this.watchContent = true;
            } else if (rule.getEventType() == 731083 || rule.getEventType() == 731085) {
                this.watchInputMethod = true;
                this.watchWindow = true;
                this.watchSoftInput = true;
            }
            if (rule.getActionList() == null) {
                continue;
            }
            for (ActionCo action : rule.getActionList()) {
                if (action.type == 30020) {
                    this.watchWindow = true;
                    this.watchClick = true;
                    this.watchText = true;
                    this.watchEditText = true;
                } else if (action.type == 30058) {
                    this.includeNonImportant = true;
                }
            }
        }

        // A fresh info replaces the whole configuration. Any event type not added below stops
        // being delivered, and with no flags set eventTypes stays 0.
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();

        if (this.watchClick) {
            info.eventTypes |= AccessibilityEvent.TYPE_VIEW_CLICKED;
        }
        if (this.watchWindow) {
            info.eventTypes |= AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        }
        if (this.watchContent) {
            info.eventTypes |= AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED;
        }
        if (this.watchText) {
            info.eventTypes |= AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED;
        }
        if (this.watchInputMethod) {
            info.eventTypes |= AccessibilityEvent.TYPE_WINDOWS_CHANGED;
            // The platform delivers TYPE_WINDOWS_CHANGED only with this flag. AccessHelper's soft
            // input check runs on these events.
            info.flags |= AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS;
        }
        if (this.includeNonImportant) {
            info.flags |= AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS;
        }

        // Events of the same type are delivered at most once per 100 ms.
        info.notificationTimeout = 100L;
        this.setServiceInfo(info);
    }

    /**
     * Both hold getEventTime values, which are on the uptime clock, and start at 0.
     */
    public long lastContentEventTime, lastEventTime;

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        if (event == null) {
            return;
        }
        try {
            // Runs before the package-name check, so events without a package still update the
            // keyboard state.
            if (this.watchSoftInput) {
                handleSoftInput(event);
            }
            if (this.watchEditText) {
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    // An EditText click only triggers the search while a soft input is present.
                    if (Objects.equals(event.getClassName(), "android.widget.EditText") && AccessHelper.INSTANCE.hasSoftInput()) {
                        AccessHelper.INSTANCE.firstFindEditText();
                    }
                } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {
                    EditHelper.INSTANCE.handleEvent(event);
                }
            }
            // Events with a blank package end here, after the edit handling, and are neither
            // logged nor posted.
            if (StringUtils.isBlank(event.getPackageName())) {
                return;
            }

            String logMsg = null;
            switch (event.getEventType()) {
                case AccessibilityEvent.TYPE_VIEW_CLICKED:
                    logMsg = StringUtils.getString(R.string.event_access_click);
                    break;
                case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
                    logMsg = StringUtils.getString(R.string.event_access_page);
                    break;
            }

            if (logMsg != null) {
                logMsg = "无障碍事件 " + logMsg + "\n" + event.getPackageName();
                if (DeviceInfo.debugLogEnabled) {
                    LogPo log = new LogPo(350, logMsg);
                    DbManager store = DbManager.getInstance();
                    store.execute(new androidx.core.content.res.TwoValueRunnable(6, store, log));
                }
            }

            event.toString();
            // lastEventTime advances only when the watcher accepts the event.
            if (StructureMonitor.getInstance().monitoring || this.watchContent) {
                if (StructureMonitor.getInstance().handleEvent(event)) {
                    lastEventTime = event.getEventTime();
                }
            }

            // A content change is dropped when nothing was accepted for over 3 s and the last
            // content change was under 100 ms ago. With lastEventTime 1000 and
            // lastContentEventTime 5000, an event at 5050 is dropped. One at 5100 passes and
            // becomes the new reference, so idle bursts pass at most once per 100 ms.
            if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
                if (event.getEventTime() - lastEventTime > 3000
                        && event.getEventTime() - lastContentEventTime < 100) {
                    return;
                }
                lastContentEventTime = event.getEventTime();
            }

            lastEventText = AccessibilityEvent.obtain(event);
            CoreManager.INSTANCE.postEvent(new AccessEventWrapper(event));
        } catch (Exception e) {
            DeviceInfo.reportError("onAccessibilityEvent error", e, false, false);
        }
    }

    /**
     * Called by MessageHandler after it posted the settled page event: the content of the new page
     * is watched for a while (AccessHelper opens content-change events and closes them after 8 s,
     * when content monitoring is on).
     */
    public final void scheduleCheck() {
        AccessHelper.INSTANCE.toggleMonitorFromPage();
    }

    /**
     * A state change can only report the keyboard as shown. Hiding is detected only through
     * TYPE_WINDOWS_CHANGED. softInputShown keeps a show from being posted twice.
     */
    public final void handleSoftInput(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            if (event.getClassName() != null && event.getClassName().equals(FloatFileUtils.softInputWindowClass)) {
                if (!softInputShown) {
                    CoreManager.INSTANCE.postEvent(new MonitorEvent(731083));
                    softInputShown = true;
                    lastSoftInputChange = SystemClock.uptimeMillis();
                }
            }
        } else if (event.getEventType() == AccessibilityEvent.TYPE_WINDOWS_CHANGED) {
            // 距上次状态变化不足 50ms 时忽略
            if (SystemClock.uptimeMillis() - lastSoftInputChange < 50) {
                return;
            }
            // An event is posted and the timestamp reset only when the state differs from the last
            // one posted.
            boolean hasSoftInput = AccessHelper.INSTANCE.hasSoftInput();
            if (hasSoftInput != softInputShown) {
                if (hasSoftInput) {
                    CoreManager.INSTANCE.postEvent(new MonitorEvent(731083));
                } else {
                    CoreManager.INSTANCE.postEvent(new MonitorEvent(731085));
                }
                softInputShown = hasSoftInput;
                lastSoftInputChange = SystemClock.uptimeMillis();
            }
        }
    }
}
