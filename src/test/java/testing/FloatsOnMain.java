package testing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.selvatia.core.floats.FloatManager;

import java.lang.reflect.Field;

/**
 * Runs FloatManager's tasks on the main looper while a test builds screens. Robolectric's window
 * manager is not thread-safe: a window that FloatManager's own thread adds while a screen adds
 * its window can fail, and the failure kills that thread for every later test of the run.
 */
public final class FloatsOnMain {
    private static Handler floatThread;

    private FloatsOnMain() {
    }

    public static void install() {
        Handler handler = handler();
        if (handler.getLooper() != Looper.getMainLooper()) {
            floatThread = handler;
            set("uiHandler", new Handler(Looper.getMainLooper()));
        }
    }

    /**
     * Gives FloatManager its own thread back, or a new one if an earlier test's failure ended it,
     * and forgets an accessibility service that an earlier test stopped without accessibility
     * windows (FloatManager then keeps the stopped service's window manager).
     */
    public static void restore() {
        set("accessWindowManager", null);
        Handler handler = floatThread != null ? floatThread : handler();
        if (handler.getLooper() == Looper.getMainLooper() || !handler.getLooper().getThread().isAlive()) {
            HandlerThread thread = new HandlerThread("FloatThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        floatThread = handler;
        set("uiHandler", handler);
    }

    private static Handler handler() {
        try {
            return (Handler) field("uiHandler").get(FloatManager.INSTANCE);
        } catch (ReflectiveOperationException e) {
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
