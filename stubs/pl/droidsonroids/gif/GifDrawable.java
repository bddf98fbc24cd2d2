package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable). The library is on Maven
 * Central, but its decoder is an Android native library (libpl_droidsonroids_gif.so, linked
 * against bionic, libjnigraphics and libandroid) that cannot load on the JVM the tests run on.
 * This one decodes with android.graphics.Movie and has only the members the app calls: the File
 * and resource constructors, start/stop/isRunning, setSpeed and recycle, and the listener queue.
 * Where Movie has no decoder either (the JVM host), the first frame is decoded with BitmapFactory
 * and shown still.
 */
public class GifDrawable extends Drawable implements Animatable {

    /**
     * Delay between two frames while running.
     */
    private static final long FRAME_DELAY_MS = 16;

    public final ConcurrentLinkedQueue<AnimationListener> mListeners = new ConcurrentLinkedQueue<>();

    private final Movie movie;
    private final Bitmap still;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Runnable frameTask = this::invalidateSelf;
    private boolean running;
    private boolean recycled;
    private float speed = 1f;
    /**
     * Movie time played before the current run, and the uptime at which the current run started.
     */
    private long playedMs;
    private long runStartUptime;

    public GifDrawable(File file) throws IOException {
        this(java.nio.file.Files.readAllBytes(file.toPath()), file.getPath());
    }

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        this(readAll(res.openRawResource(id)), "resource " + id);
    }

    private GifDrawable(byte[] data, String source) throws IOException {
        Movie decoded = Movie.decodeByteArray(data, 0, data.length);
        if (decoded == null || decoded.width() <= 0 || decoded.height() <= 0) {
            decoded = null;
        }
        this.movie = decoded;
        this.still = decoded == null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
        if (movie == null && still == null) {
            throw new IOException("Cannot decode GIF: " + source);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * The time within the whole animation, advanced by speed while running.
     */
    private long playedNow() {
        if (!running) {
            return playedMs;
        }
        return playedMs + (long) ((SystemClock.uptimeMillis() - runStartUptime) * speed);
    }

    /**
     * Playback speed factor: 2 plays twice as fast. Must be positive.
     */
    public void setSpeed(float factor) {
        if (factor <= 0f || Float.isNaN(factor)) {
            throw new IllegalArgumentException("Speed factor is not positive");
        }
        playedMs = playedNow();
        runStartUptime = SystemClock.uptimeMillis();
        speed = factor;
    }

    @Override
    public void start() {
        if (running || recycled) {
            return;
        }
        running = true;
        runStartUptime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        playedMs = playedNow();
        running = false;
        unscheduleSelf(frameTask);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Stops for good; nothing is drawn afterwards.
     */
    public void recycle() {
        stop();
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public void draw(Canvas canvas) {
        if (recycled) {
            return;
        }
        int duration = movie == null ? 0 : movie.duration();
        if (movie != null) {
            movie.setTime(duration > 0 ? (int) (playedNow() % duration) : 0);
        }
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        if (bounds.width() > 0 && bounds.height() > 0) {
            canvas.scale(bounds.width() / (float) getIntrinsicWidth(), bounds.height() / (float) getIntrinsicHeight());
        }
        if (movie != null) {
            movie.draw(canvas, 0, 0, paint);
        } else {
            canvas.drawBitmap(still, 0, 0, paint);
        }
        canvas.restore();
        if (running && duration > 0) {
            scheduleSelf(frameTask, SystemClock.uptimeMillis() + FRAME_DELAY_MS);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return movie != null ? movie.width() : still.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie != null ? movie.height() : still.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
