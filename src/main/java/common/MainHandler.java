package common;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, for delayed work on the UI.
 */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }
}
