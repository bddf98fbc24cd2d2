package com.selvatia.core.helper;

import androidx.core.content.res.IntRunnable;

import com.selvatia.core.floats.FloatManager;

import java.util.TimerTask;

public final class FloatTimerTask extends TimerTask {
    public final int maxCount;
    public final AnimateTimer owner;

    public FloatTimerTask(AnimateTimer owner, int maxCount) {
        super();
        this.owner = owner;
        this.maxCount = maxCount;
    }

    @Override
    public final void run() {
        // Each Timer tick hands maxCount and this task to FloatManager.run instead of acting on
        // the Timer thread.
        FloatManager.INSTANCE.run(new IntRunnable(maxCount, 4, this));
    }
}
