package app.prefs;

import android.os.Handler;
import android.os.Looper;

/**
 * The shared main-thread handler for delayed UI work.
 */
public abstract class UiHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
