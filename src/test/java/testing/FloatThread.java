package testing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.selvatia.core.floats.FloatManager;

import java.lang.reflect.Field;

/**
 * Where FloatManager (one for the whole test run) runs its tasks. Robolectric's window manager is
 * not thread-safe, so while a test builds screens the tasks run on the main looper; a window that
 * FloatManager's own thread added at the same time as a screen's window could fail and end that
 * thread for every later test.
 */
public final class FloatThread {
    private FloatThread() {
    }

    public static void main() {
        replace(new Handler(Looper.getMainLooper()));
    }

    /**
     * A new thread of FloatManager's own, as a new process has (the last one keeps the last test's
     * clock and frames), and no accessibility service: one that an earlier test stopped without
     * accessibility windows is otherwise kept.
     */
    public static void fresh() {
        HandlerThread thread = new HandlerThread("FloatThread");
        thread.start();
        replace(new Handler(thread.getLooper()));
        set("accessWindowManager", null);
    }

    private static void replace(Handler handler) {
        try {
            Looper old = ((Handler) field("uiHandler").get(FloatManager.INSTANCE)).getLooper();
            set("uiHandler", handler);
            if (old != Looper.getMainLooper()) {
                old.quit();
                old.getThread().join(5000);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(String name, Object value) {
        try {
            field(name).set(FloatManager.INSTANCE, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = FloatManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
