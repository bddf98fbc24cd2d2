package com.selvatia.core.helper;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;

import app.callback.ResultConsumer;

/**
 * Reports the end of a clickByXy gesture to the consumer: 0 when the system completed it, -3 when
 * it was cancelled (clickByXy itself reports -1, -2 and -5 for gestures it could not send).
 */
public final class XyGestureCallback extends AccessibilityService.GestureResultCallback {
    public final ResultConsumer consumer;

    public XyGestureCallback(ResultConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onCompleted(GestureDescription gestureDescription) {
        super.onCompleted(gestureDescription);
        consumer.accept(0);
    }

    @Override
    public void onCancelled(GestureDescription gestureDescription) {
        super.onCancelled(gestureDescription);
        consumer.accept(-3);
    }
}
