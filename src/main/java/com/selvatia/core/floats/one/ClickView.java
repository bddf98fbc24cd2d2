/*
 * On every touch, this floating view finds the package of the last ACTIVITY_RESUMED usage event in
 * a short time window and posts a SoftwareEvent for it to CoreManager. The UsageStatsManager is
 * fetched once from BaseApp.instance when the view is constructed. If t_2.y0 returns false, the
 * lookup is skipped and a warning is logged. Any exception is logged and not rethrown, and every
 * path returns the superclass's touch result.
 */
package com.selvatia.core.floats.one;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.view.MotionEvent;

import com.selvatia.base.BaseApp;
import com.selvatia.core.CoreManager;
import com.selvatia.core.floats.base.BaseView;

import util.LogUtil;

import event.SoftwareEvent;

import okio.t_2;

public class ClickView extends BaseView {
    public final UsageStatsManager usageStatsManager;

    public ClickView(Context context) {
        super(context);
        usageStatsManager = (UsageStatsManager) BaseApp.instance.getSystemService(Context.USAGE_STATS_SERVICE);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            if (!t_2.y0()) {
                LogUtil.warn("未打开统计使用情况权限，无法检测软件点击事件");
                return super.onTouchEvent(event);
            }
            long currentTime = System.currentTimeMillis();
            // The window runs from 60000 ms before now to 2500 ms after it. Because the loop
            // overwrites packageName on each match, the last ACTIVITY_RESUMED event read is the
            // one that counts.
            UsageEvents usageEvents = usageStatsManager.queryEvents(currentTime - 1000 * 60, currentTime + 2500);
            String packageName = null;
            while (usageEvents.hasNextEvent()) {
                UsageEvents.Event event1 = new UsageEvents.Event();
                usageEvents.getNextEvent(event1);
                if (event1.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                    packageName = event1.getPackageName();
                }
            }
            // When no resume event falls inside the window, packageName stays null and only a
            // warning is logged, with no event posted.
            if (LogUtil.isNotEmpty(packageName)) {
                CoreManager.INSTANCE.postEvent(new SoftwareEvent(packageName));
            } else {
                LogUtil.warn("软件点击了，但未检测到当前软件");
            }
        } catch (Exception e) {
            LogUtil.error("检查当前软件异常 ", e, false, false);
        }
        return super.onTouchEvent(event);
    }
}
