package androidx.core.os;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.app.WallpaperManager;
import android.graphics.Path;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

/**
 * API 24 outlines for gestures and the lock-screen wallpaper. Callers check the SDK level first.
 */
public final class Api24Calls {

    private Api24Calls() {
    }

    /**
     * Sets the stream as the lock-screen wallpaper only and returns its wallpaper id.
     */
    public static int D(WallpaperManager manager, InputStream in) throws IOException {
        return manager.setStream(in, null, true, WallpaperManager.FLAG_LOCK);
    }

    public static GestureDescription.Builder d() {
        return new GestureDescription.Builder();
    }

    /**
     * A tap: starts at once and lasts 1 ms, like a default tap step (d 0, t 1).
     */
    public static GestureDescription.StrokeDescription e(Path path) {
        return new GestureDescription.StrokeDescription(path, 0L, 1L);
    }

    /**
     * startTime is the step's delay d, duration its t, both in ms.
     */
    public static GestureDescription.StrokeDescription f(Path path, long startTime, long duration) {
        return new GestureDescription.StrokeDescription(path, startTime, duration);
    }

    public static void q(GestureDescription.Builder builder, GestureDescription.StrokeDescription stroke) {
        builder.addStroke(stroke);
    }

    public static boolean v(AccessibilityService service, GestureDescription gesture,
            AccessibilityService.GestureResultCallback callback, Handler handler) {
        return service.dispatchGesture(gesture, callback, handler);
    }

    public static boolean w(AccessibilityService service, GestureDescription gesture,
            AccessibilityService.GestureResultCallback callback, Handler handler) {
        return service.dispatchGesture(gesture, callback, handler);
    }

    /**
     * Left from an inlined SDK check; does nothing.
     */
    public static void p() {
    }

    /**
     * Left from an inlined SDK check; does nothing.
     */
    public static void B() {
    }
}
