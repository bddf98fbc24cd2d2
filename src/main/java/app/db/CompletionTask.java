/*
 * Runs an optional ActionCallback when executed and skips it if null; NotifyTask posts one to the
 * main Handler after a delete, so the caller learns on that thread that the removal finished.
 */
package app.db;

import app.callback.ActionCallback;

public final class CompletionTask implements Runnable {
    public final int type;
    public final ActionCallback callback;

    public CompletionTask(int type, ActionCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                if (callback != null) {
                    callback.run();
                }
                break;
            }
            default: {
                if (callback != null) {
                    callback.run();
                }
            }
        }
    }
}
