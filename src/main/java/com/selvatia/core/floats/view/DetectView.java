package com.selvatia.core.floats.view;

import android.annotation.SuppressLint;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.selvatia.base.BaseApp;
import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.fo.FloatFo;

import java.io.Serializable;
import java.util.List;

import util.CollectionUtils;
import util.StringUtils;

import permission.UsageAccessChecker;

import event.SoftwareEvent;

import floatview.FloatView;
import floatview.FloatTouchListener;

/**
 * 偷偷看一下切换应用时机
 */
public class DetectView extends View implements FloatView {

    public DetectView(Context context) {
        super(context);
    }

    /**
     * Checks which app was used most recently each time a touch reaches this view. It posts an
     * AppSwitchEvent when the package changes.
     */
    public final UsageStatsManager usageStatsManager = (UsageStatsManager) BaseApp.instance.getSystemService(Context.USAGE_STATS_SERVICE);

    //上次应用名称
    public String lastPackage = "";

    //触摸事件
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        //检查应用权限
        if (UsageAccessChecker.isGranted()) {
            // Usage access is checked on every touch. Without it, the touch is passed on with no
            // query.
            try {
                long endTime = System.currentTimeMillis();
                // Looks back 10 seconds (1000 * 10 = 10,000 ms) from now.
                long startTime = endTime - 1000 * 10;
                //通过查询，获取指定时间范围内的应用列表统计信息
                List<UsageStats> usageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, startTime, endTime);
                // An empty result leaves lastPackage unchanged.
                if (!CollectionUtils.isEmpty(usageStats)) {
                    String currPackage = "";
                    //获取最近打开应用
                    int recentId = 0;
                    for (int i = 0; i < usageStats.size(); i++) {
                        // Keeps the entry with the greatest lastTimeUsed. On a tie, the earlier
                        // index wins.
                        if (usageStats.get(i).getLastTimeUsed() > usageStats.get(recentId).getLastTimeUsed()) {
                            recentId = i;
                        }
                        currPackage = usageStats.get(recentId).getPackageName();
                    }
                    if (StringUtils.isNotEmpty(currPackage)) {
                        // Only a change of package posts an event. com.selvatia.one is never posted,
                        // but it is still recorded as lastPackage, so leaving it counts as a
                        // switch.
                        if (!lastPackage.equals(currPackage)) {
                            //过滤自己
                            if (!"com.selvatia.one".equals(currPackage)) {
                                //派发事件
                                CoreManager.INSTANCE.postEvent(new SoftwareEvent(currPackage));
                            }
                        }
                    }
                    //记录最后一条数据
                    lastPackage = currPackage;
                }
            } catch (Exception e) {
                // Query failures are only logged and the touch is still handled normally.
                e.printStackTrace();
            }
        }
        // The super result is returned, so this check does not claim the touch.
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean isTouchable() {
        return false;
    }

    @Override
    public void setVelveVioListener(FloatTouchListener touchListener) {

    }

    @Override
    public final void bindData(Serializable fo) {

    }

    @Override
    public final void updateFloat(FloatFo fo) {

    }
}
