package testing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.ArrayMap;

import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.container.FullContainer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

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
     * FloatManager as a new process has it: a thread of its own (the last one keeps the last
     * test's clock and frames), no windows, a full-screen container on no window manager (the
     * last test's app and windows are gone) and no accessibility service (one that an earlier test
     * stopped without accessibility windows is otherwise kept).
     */
    public static void fresh() {
        HandlerThread thread = new HandlerThread("FloatThread");
        thread.start();
        fresh(new Handler(thread.getLooper()));
    }

    /** FloatManager as fresh() leaves it, with its tasks on the main looper. */
    public static void freshOnMain() {
        fresh(new Handler(Looper.getMainLooper()));
    }

    private static void fresh(Handler handler) {
        replace(handler);
        set("viewMap", new ArrayMap<>());
        set("fullContainer", new FullContainer(RuntimeEnvironment.getApplication()));
        set("isAddContainer", new AtomicBoolean(false));
        set("accessWindowManager", null);
    }

    /** Where FloatManager posts its tasks now. */
    public static Handler handler() {
        try {
            return (Handler) field("uiHandler").get(FloatManager.INSTANCE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void replace(Handler handler) {
        try {
            Looper old = handler().getLooper();
            set("uiHandler", handler);
            if (old != Looper.getMainLooper()) {
                old.quit();
                old.getThread().join(5000);
            }
        } catch (InterruptedException e) {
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
