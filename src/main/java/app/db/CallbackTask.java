/*
 * Carries a finished list to a ResultConsumer; QueryTask posts instances to the main-looper
 * Handler so the consumer receives history rows on the main thread. Both branches of the type
 * switch make the same accept call.
 */
package app.db;

import app.callback.ResultConsumer;

import java.util.ArrayList;
import java.util.List;

public final class CallbackTask implements Runnable {
    public final int type;
    public final ResultConsumer callback;
    public final List list;

    public CallbackTask(int type, ArrayList list, ResultConsumer callback) {
        this.type = type;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                List list = this.list;
                ResultConsumer callback = this.callback;

                callback.accept(list);
                break;
            }
            default: {
                List list = this.list;
                ResultConsumer callback = this.callback;

                callback.accept(list);
            }
        }
    }
}
