package com.selvatia.core.floats.one;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.view.MotionEvent;

import app.effect.DelayedViewTask;

import com.selvatia.base.BaseApp;
import com.selvatia.core.CoreManager;
import com.selvatia.core.floats.base.BaseView;
import com.selvatia.core.helper.AccessHelper;

public class DetectView extends BaseView {

    public String lastText;
    public final DelayedViewTask touchRunner;

    public final UsageStatsManager usageStatsManager;

    public DetectView(Context context) {
        super(context);
        lastText = "";
        touchRunner = new DelayedViewTask(1, this);
        usageStatsManager = (UsageStatsManager) BaseApp.instance.getSystemService(Context.USAGE_STATS_SERVICE);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Pending delayed runs are removed so the task never fires after the view has left the
        // window.
        CoreManager.INSTANCE.remove(touchRunner);

        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        AccessHelper.INSTANCE.toggleMonitorFromTouch();
        
        CoreManager handler = CoreManager.INSTANCE;
        // Pending runs are dropped first so repeated touches don't stack copies. Each touch runs
        // the task now and again at 100, 200, 300, 500, 700 and 900 ms.
        handler.remove(touchRunner);
        touchRunner.run();
        handler.postDelayed(touchRunner, 100L);
        handler.postDelayed(touchRunner, 200L);
        handler.postDelayed(touchRunner, 300L);
        handler.postDelayed(touchRunner, 500L);
        handler.postDelayed(touchRunner, 700L);
        handler.postDelayed(touchRunner, 900L);
        return super.onTouchEvent(event);
    }


}
