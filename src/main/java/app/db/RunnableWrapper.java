/*
 * Runs a task with its failures contained. Mode 0, which DbManager.execute uses for every queued
 * database task, catches any Exception, prints it and reports it through DeviceInfo.reportError.
 * Other modes hand the task to FloatManager.runSafely.
 */
package app.db;

import app.prefs.DeviceInfo;

import com.selvatia.core.floats.FloatManager;

public final class RunnableWrapper implements Runnable {
    public final int mode;
    public final Runnable task;

    public RunnableWrapper(Runnable task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                try {
                    task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    DeviceInfo.reportError("CoreDbManager error ", e, false, false);
                }
                break;
            }
            default: {
                FloatManager.runSafely(task);
            }
        }
    }
}
