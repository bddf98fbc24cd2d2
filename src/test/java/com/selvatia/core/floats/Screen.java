package com.selvatia.core.floats;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.selvatia.core.floats.container.FullContainer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import testing.FloatThread;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.floatwindow.FloatFoProvider;

/** What the float windows put on the screen, read through Robolectric's window manager. */
final class Screen {
    interface Step {
        void run() throws Exception;
    }

    /** Gives FloatManager the overlay window manager, as OneService.onCreate does. */
    static void start() throws Exception {
        FloatThread.fresh();
        FloatManager.INSTANCE.initByOneService(RuntimeEnvironment.getApplication());
        sync();
    }

    /**
     * Takes every window away again (FloatManager is one for the whole process). The windows'
     * frames and short delays run first and after, so none is left for the next test, whose
     * clock and display start afresh.
     */
    static void stop() throws Exception {
        frames(120);
        FloatManager.INSTANCE.dismissAll();
        frames(60);
    }

    /** Lets the clock run n frames; the float thread draws and runs what falls due. */
    static void frames(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            sync();
        }
    }

    /** Runs a step on the float thread, where the windows live, and waits for it. */
    static void onFloat(Step step) throws Exception {
        if (FloatThread.handler().getLooper() == Looper.getMainLooper()) { // a test that builds screens
            shadowOf(Looper.getMainLooper()).idle();
            step.run();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        AtomicReference<Throwable> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        FloatManager.INSTANCE.run(() -> {
            try {
                step.run();
            } catch (Throwable t) {
                failure.set(t);
            } finally {
                done.countDown();
            }
        });
        // A window waiting for a time the clock has not reached holds the float thread's queue.
        // The clock moves when the test moves it, and by 15 ms at once for each frame a window
        // asks for (Robolectric's Choreographer): an animated window plays on by itself. A thread
        // that is only slow (a busy machine) gets time first, so the test does not run the clock ahead.
        for (int i = 0; i < 100 && !done.await(200, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("float thread stuck", done.getCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        if (failure.get() instanceof Error) throw (Error) failure.get();
        if (failure.get() != null) throw (Exception) failure.get();
    }

    static void sync() throws Exception {
        onFloat(() -> { });
    }

    /** Every window, and every view inside the shared full-screen window. */
    static List<View> views() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = new ArrayList<>();
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            views.add(window);
            if (window instanceof FullContainer) {
                for (int i = 0; i < ((ViewGroup) window).getChildCount(); i++) {
                    views.add(((ViewGroup) window).getChildAt(i));
                }
            }
        }
        return views;
    }

    static <T extends View> T showing(Class<T> type) {
        for (View view : views()) {
            if (type.isInstance(view)) return type.cast(view);
        }
        fail("no " + type.getSimpleName() + " on screen: " + views());
        return null;
    }

    /** Shows the bean under its key the way the actions and screens do; returns the new view. */
    static <T extends View> T show(String key, FloatFoProvider bean, Class<T> type) throws Exception {
        List<View> before = views();
        FloatManager.INSTANCE.addOnMain(key, bean);
        frames(3);
        assertTrue(key, FloatManager.INSTANCE.isViewShow(key));
        T added = null; // the newest: a window the last test left may still be listed
        for (View view : views()) {
            if (!before.contains(view) && type.isInstance(view) && key.equals(view.getTag())) added = type.cast(view);
        }
        assertNotNull(key + " added no " + type.getSimpleName(), added);
        return added;
    }

    static void remove(String key, View view) throws Exception {
        FloatManager.INSTANCE.dismissOnMain(key);
        sync();
        assertFalse(key, FloatManager.INSTANCE.isViewShow(key));
        assertFalse(key, views().contains(view));
    }

    static WindowManager.LayoutParams window(View view) {
        return (WindowManager.LayoutParams) view.getLayoutParams();
    }

    /** Place and size of a view inside the full-screen window. */
    static String box(View view) {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) view.getLayoutParams();
        return p.leftMargin + "," + p.topMargin + " " + p.width + "x" + p.height;
    }
}
