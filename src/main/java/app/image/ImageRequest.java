package app.image;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.bitmap.BitmapProcessor;
import app.prefs.DeviceInfo;

import com.selvatia.base.BaseApp;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.t_2;

/**
 * Loads a picture into an ImageView off the main thread. The source may be a web address (kept
 * in the download cache), a file path, a File, a Uri or a Bitmap. The placeholder shows until
 * the picture is ready; the transforms run in order on the decoded picture, and results are kept
 * in memory by source and transforms.
 */
public final class ImageRequest {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();
    private static final LruCache<String, Bitmap> MEMORY =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /**
     * Longest side a picture is decoded to when the view has no size yet.
     */
    /**
     * Clears the memory cache of decoded bitmaps (on start and when the system asks to trim memory).
     */
    public static void reset() {
        MEMORY.evictAll();
    }

    private static final int MAX_SIDE = 1080;

    public final Object source;
    /**
     * Drawable shown while loading and when loading fails; 0 for none.
     */
    public int placeholder;
    /**
     * Size the picture is shown at, when both are set: the view's height is set to it and the
     * picture decoded for it.
     */
    public int width;
    public int height;
    public final List<BitmapProcessor> transforms = new ArrayList<>();

    public ImageRequest(Object source) {
        this.source = source;
    }

    public ImageRequest transform(BitmapProcessor processor) {
        if (processor != null) {
            transforms.add(processor);
        }
        return this;
    }

    public void loadInto(ImageView view) {
        into(view);
    }

    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        String key = cacheKey();
        synchronized (PENDING) {
            PENDING.put(view, key);
        }
        if (width > 0 && height > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params.height != height) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
        Bitmap cached = key == null ? null : MEMORY.get(key);
        if (cached != null && !cached.isRecycled()) {
            view.setImageBitmap(cached);
            return;
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (key == null) {
            return;
        }
        int width = this.width > 0 ? this.width : view.getWidth() > 0 ? view.getWidth() : MAX_SIDE;
        int height = this.height > 0 ? this.height : view.getHeight() > 0 ? view.getHeight() : MAX_SIDE;
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(width, height);
                if (bitmap != null) {
                    for (BitmapProcessor processor : transforms) {
                        bitmap = processor.transform(bitmap);
                    }
                    MEMORY.put(key, bitmap);
                }
            } catch (Exception | OutOfMemoryError e) {
                DeviceInfo.reportError("ImageRequest load error " + source, e, false, false);
            }
            Bitmap result = bitmap;
            MAIN.post(() -> {
                synchronized (PENDING) {
                    // A view reused for another picture meanwhile keeps that one.
                    if (!key.equals(PENDING.get(view))) {
                        return;
                    }
                    PENDING.remove(view);
                }
                if (result != null) {
                    view.setImageBitmap(result);
                }
            });
        });
    }

    private String cacheKey() {
        if (source == null || (source instanceof String && ((String) source).isEmpty())) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(source instanceof Bitmap ? "bitmap@" + System.identityHashCode(source) : source.toString());
        for (BitmapProcessor processor : transforms) {
            builder.append('|').append(processor.getCacheKey());
        }
        return builder.toString();
    }

    private Bitmap decode(int width, int height) throws Exception {
        if (source instanceof Bitmap) {
            return (Bitmap) source;
        }
        if (source instanceof Uri) {
            return decodeUri((Uri) source, width, height);
        }
        File file = null;
        if (source instanceof File) {
            file = (File) source;
        } else if (source instanceof String) {
            String path = (String) source;
            if (path.startsWith("http://") || path.startsWith("https://")) {
                file = t_2.B(path);
                if (file == null || !file.exists()) {
                    file = t_2.o(path);
                }
            } else if (path.startsWith("content://") || path.startsWith("file://")) {
                return decodeUri(Uri.parse(path), width, height);
            } else {
                file = new File(path);
            }
        }
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private static Bitmap decodeUri(Uri uri, int width, int height) throws Exception {
        ContentResolver resolver = BaseApp.instance.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * The largest power of two that keeps the picture at least as large as the target.
     */
    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }
}
