package com.selvatia.core.helper;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;

import com.selvatia.core.bean.fo.ScriptActionFo;

import java.util.List;

import app.callback.ResultConsumer;
import app.prefs.DeviceInfo;

/**
 * One step of AccessHelper.forStepList: when its gesture completes, the next step runs, unless
 * the run was stopped meanwhile (AccessHelper.stopForStepList); when the system cancels it, the
 * run ends. A run that ends early reports false to the consumer.
 */
public final class StepGestureCallback extends AccessibilityService.GestureResultCallback {
    public final AccessHelper helper;
    public final int index;
    public final int step;
    public final List<ScriptActionFo> list;
    public final ResultConsumer consumer;

    public StepGestureCallback(AccessHelper helper, int index, int step, List<ScriptActionFo> list, ResultConsumer consumer) {
        this.helper = helper;
        this.index = index;
        this.step = step;
        this.list = list;
        this.consumer = consumer;
    }

    @Override
    public void onCompleted(GestureDescription gestureDescription) {
        super.onCompleted(gestureDescription);
        if (helper.isStepRun()) {
            helper.forStepList(index + 1, list, consumer);
        } else {
            consumer.accept(false);
        }
    }

    @Override
    public void onCancelled(GestureDescription gestureDescription) {
        super.onCancelled(gestureDescription);
        DeviceInfo.logWarn("script step " + step + " cancelled");
        helper.stopForStepList();
        consumer.accept(false);
    }
}
