package kotlinx.coroutines;

import android.app.Activity;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.Window;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvatia.base.BaseApp;
import com.selvatia.core.R;
import com.selvatia.core.bean.fo.BarrageFo;
import com.selvatia.core.bean.fo.BubbleFo;
import com.selvatia.core.bean.po.AppPo;
import com.selvatia.core.utils.PlayerPreparedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

import app.callback.ActionCallback;
import app.effect.MediaCompletionListener;
import app.prefs.DeviceInfo;
import cache.CacheKey;
import cache.CacheManager;
import io.github.doodle.enums.ClipType;
import okio.t_2;

/**
 * Helpers for JSON, views, bitmaps and files, apps and sounds, the event catalogue, float-window
 * options and the theme colours. Kotlin code also reaches some of them as top-level functions of
 * this package (HelperFunctions.kt).
 */
public final class v_2 {

    /** The player of the last sound started by m0 or l0; its listeners release and clear it. */
    public static MediaPlayer a;

    private static final Gson GSON = new Gson();

    private v_2() {
    }

    // ------------------------------------------------------------------ JSON

    /** Parses json into an object of type; null for empty or invalid json. */
    public static <T> T j0(String json, Class<T> type) {
        if (t_2.i0(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception ex) {
            DeviceInfo.logWarn("fromJson " + type.getSimpleName() + " failed: " + ex.getMessage());
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return j0(json, type);
    }

    /** Parses a json array into a list of type; an empty list for empty or invalid json. */
    public static <T> List<T> i0(String json, Class<T> type) {
        if (!t_2.i0(json)) {
            try {
                List<T> list = GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
                if (list != null) {
                    return list;
                }
            } catch (Exception ex) {
                DeviceInfo.logWarn("fromJson list of " + type.getSimpleName() + " failed: " + ex.getMessage());
            }
        }
        return new ArrayList<>();
    }

    public static String E0(Object value) {
        return GSON.toJson(value);
    }

    // ------------------------------------------------------------------ views

    /** GONE when gone, else VISIBLE (NotifyHistoryActivity's setGone(iconView, !bi) is b0 in CreateNotifyActivity). */
    public static void b0(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    /** VISIBLE when visible, else INVISIBLE (keeps its place in the layout). */
    public static void K0(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void G0(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void H0(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    public static void F0(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /** Shakes a view sideways to point at a missing or invalid input. */
    public static void z0(View view) {
        if (view == null) {
            return;
        }
        TranslateAnimation shake = new TranslateAnimation(0, DeviceInfo.dpToPx(6), 0, 0);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(3));
        view.startAnimation(shake);
    }

    /** Turns a view (the expand arrow) to the given angle. */
    public static void y0(int degrees, View view) {
        if (view != null) {
            view.animate().rotation(degrees).setDuration(200).start();
        }
    }

    /** Window setup for screens that do not extend BaseActivity; call before setContentView. */
    public static void e0(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!h0() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    // ------------------------------------------------------------------ bitmaps

    /** Snapshot of a view as drawn now; null when it has no size. */
    public static Bitmap w(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap J0(View view) {
        return w(view);
    }

    /** Writes a bitmap to file; recycles it afterwards when recycle is set. */
    public static boolean u0(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled() || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (Exception ex) {
            DeviceInfo.reportError("save bitmap error", ex, false, false);
            return false;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    public static void t0(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        u0(bitmap, file, format, false);
    }

    /** Decodes an image file; null when it cannot be read. */
    public static Bitmap t(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Bitmap of a drawable resource (vector drawables are drawn at their intrinsic size). */
    public static Bitmap s(int drawableRes) {
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApp.instance.getResources(), drawableRes);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = ContextCompat.getDrawable(BaseApp.instance, drawableRes);
        return drawable == null ? null : toBitmap(drawable);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The file an image path names: "n_" and "a_" names live in the cache directory (saved
     * notification icons and app icons), http paths in the download cache, absolute paths as is.
     */
    private static File resolveFile(String path) {
        if (t_2.j0(path)) {
            return null;
        }
        if (path.startsWith("n_") || path.startsWith("a_")) {
            return new File(BaseApp.instance.getCacheDir(), path);
        } else if (path.startsWith("http")) {
            File file = t_2.B(path);
            if (file == null || !file.exists()) {
                file = t_2.o(path);
            }
            return file;
        } else if (path.startsWith(File.separator)) {
            return new File(path);
        }
        return null;
    }

    /** Image source for an ImageRequest: a File for local paths, the text for URLs and others. */
    public static Object v(String path) {
        if (t_2.j0(path)) {
            return null;
        }
        if (path.startsWith("n_") || path.startsWith("a_")) {
            return new File(BaseApp.instance.getCacheDir(), path);
        } else if (path.startsWith(File.separator)) {
            return new File(path);
        }
        return path;
    }

    /**
     * Loads an image (cache name, URL, absolute path or content uri) and fits it to width x height:
     * CENTER_CROP fills and crops, other clip types fit inside. With resize false the decoded size
     * is kept. Falls back to fallbackRes (-1 for none). With cache set the result is kept in the
     * bitmap cache. Blocking; call it off the main thread.
     */
    public static Bitmap u(String src, int width, int height, ClipType clipType, int fallbackRes,
                           boolean resize, boolean cache) {
        CacheKey key = new CacheKey(src + "|" + width + "x" + height + "|" + clipType + "|" + resize);
        if (cache && !t_2.j0(src)) {
            Bitmap cached = CacheManager.getBitmap(key);
            if (cached != null && !cached.isRecycled()) {
                return cached;
            }
        }
        Bitmap bitmap = null;
        try {
            bitmap = decode(src, width, height);
        } catch (Exception ex) {
            DeviceInfo.logWarn("load image failed " + src + " " + ex);
        }
        boolean fromSource = bitmap != null;
        if (bitmap == null && fallbackRes != -1 && fallbackRes != 0) {
            bitmap = s(fallbackRes);
        }
        if (bitmap == null) {
            return null;
        }
        if (resize && width > 0 && height > 0) {
            bitmap = fit(bitmap, width, height, clipType == ClipType.CENTER_CROP);
        }
        if (cache && fromSource) {
            CacheManager.putBitmap(key, bitmap, false);
        }
        return bitmap;
    }

    private static Bitmap decode(String src, int width, int height) throws Exception {
        if (t_2.j0(src)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (src.startsWith("content:") || src.startsWith("file:") || src.startsWith("android.resource:")) {
            Uri uri = Uri.parse(src);
            options.inJustDecodeBounds = true;
            try (InputStream in = BaseApp.instance.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            try (InputStream in = BaseApp.instance.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
        File file = resolveFile(src);
        if (file == null || !file.exists()) {
            return null;
        }
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        return sample;
    }

    private static Bitmap fit(Bitmap src, int width, int height, boolean crop) {
        float scaleX = width / (float) src.getWidth();
        float scaleY = height / (float) src.getHeight();
        if (crop) {
            float scale = Math.max(scaleX, scaleY);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - src.getWidth() * scale) / 2f, (height - src.getHeight() * scale) / 2f);
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(out).drawBitmap(src, matrix, null);
            return out;
        }
        float scale = Math.min(scaleX, scaleY);
        int w = Math.max(1, Math.round(src.getWidth() * scale));
        int h = Math.max(1, Math.round(src.getHeight() * scale));
        return Bitmap.createScaledBitmap(src, w, h, true);
    }

    /**
     * Downscaled, recompressed copy of an image file so that it fits maxWidth x maxHeight and,
     * where JPEG quality allows, maxKb. Returns src itself when it cannot be decoded. Blocking.
     */
    public static File w0(File src, int maxKb, int maxWidth, int maxHeight) {
        if (src == null || !src.exists()) {
            return src;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        if (bitmap == null) {
            return src;
        }
        if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
            Bitmap scaled = fit(bitmap, maxWidth, maxHeight, false);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        boolean alpha = bitmap.hasAlpha() && src.getName().toLowerCase().endsWith(".png");
        File out = new File(BaseApp.instance.getCacheDir(),
                "compress_" + System.currentTimeMillis() + (alpha ? ".png" : ".jpg"));
        try {
            if (alpha) {
                u0(bitmap, out, Bitmap.CompressFormat.PNG, false);
            } else {
                int quality = 90;
                do {
                    try (OutputStream os = new FileOutputStream(out)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                    }
                    quality -= 10;
                } while (out.length() > maxKb * 1024L && quality >= 30);
            }
        } catch (Exception ex) {
            DeviceInfo.reportError("compress image error", ex, false, false);
            return src;
        } finally {
            bitmap.recycle();
        }
        return out.exists() ? out : src;
    }

    // ------------------------------------------------------------------ apps and notifications

    private static PackageManager pm() {
        return BaseApp.instance.getPackageManager();
    }

    /** Icon of an installed app. */
    public static Drawable o(String packageName) throws PackageManager.NameNotFoundException {
        return pm().getApplicationIcon(packageName);
    }

    /** Label of an installed app; the package name when it is not installed. */
    public static String q(String packageName) {
        if (packageName == null) {
            return "";
        }
        try {
            return pm().getApplicationLabel(pm().getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException ex) {
            return packageName;
        }
    }

    public static boolean g0(String packageName) {
        try {
            pm().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    /** Non-system app. */
    public static boolean a(AppPo po) {
        return po != null && !po.isSystem();
    }

    /**
     * Saves the icon of an app into the cache directory (once) and gives its cache name
     * ("a_" + package), or null when the app has no icon.
     */
    public static String K(String packageName) {
        if (t_2.j0(packageName)) {
            return null;
        }
        String name = "a_" + packageName;
        File file = new File(BaseApp.instance.getCacheDir(), name);
        if (file.exists()) {
            return name;
        }
        try {
            return u0(toBitmap(o(packageName)), file, Bitmap.CompressFormat.PNG, false) ? name : null;
        } catch (Exception ex) {
            DeviceInfo.logWarn("app icon not saved " + packageName + " " + ex);
            return null;
        }
    }

    /**
     * Saves the large icon of a notification into the cache directory and gives its cache name
     * ("n_" + key hash + post time), or null when it has none.
     */
    public static String J(StatusBarNotification sbn) {
        if (sbn == null || sbn.getNotification() == null) {
            return null;
        }
        Notification notification = sbn.getNotification();
        Bitmap bitmap = null;
        try {
            Icon icon = notification.getLargeIcon();
            if (icon != null) {
                Drawable drawable = icon.loadDrawable(BaseApp.instance);
                if (drawable != null) {
                    bitmap = toBitmap(drawable);
                }
            }
            if (bitmap == null) {
                Object extra = notification.extras.get(Notification.EXTRA_LARGE_ICON);
                if (extra instanceof Bitmap) {
                    bitmap = (Bitmap) extra;
                }
            }
        } catch (Exception ex) {
            DeviceInfo.logWarn("notification icon not read " + ex);
        }
        if (bitmap == null) {
            return null;
        }
        String name = "n_" + Integer.toHexString(String.valueOf(sbn.getKey()).hashCode()) + "_" + sbn.getPostTime();
        File file = new File(BaseApp.instance.getCacheDir(), name);
        if (file.exists() || u0(bitmap, file, Bitmap.CompressFormat.PNG, false)) {
            return name;
        }
        return null;
    }

    /** versionName of this app. */
    public static String r() {
        try {
            return pm().getPackageInfo(BaseApp.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            return "";
        }
    }

    /** Battery level in percent. */
    public static int A() {
        BatteryManager manager = (BatteryManager) BaseApp.instance.getSystemService(Context.BATTERY_SERVICE);
        return manager == null ? 0 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    // ------------------------------------------------------------------ sound

    private static MediaPlayer newPlayer(int stream, String path) throws Exception {
        MediaPlayer old = a;
        if (old != null) {
            try {
                old.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            old.release();
        }
        MediaPlayer player = new MediaPlayer();
        a = player;
        player.setAudioStreamType(stream);
        player.setDataSource(path);
        player.setOnPreparedListener(new PlayerPreparedListener());
        return player;
    }

    /** Plays a sound file or URL on the given stream, replacing the sound still playing. */
    public static void m0(int stream, String path) {
        try {
            MediaPlayer player = newPlayer(stream, path);
            player.setOnCompletionListener(mp -> {
                mp.release();
                if (a == mp) {
                    a = null;
                }
            });
            player.prepareAsync();
        } catch (Exception ex) {
            DeviceInfo.reportError("play sound error " + path, ex, false, false);
            if (a != null) {
                a.release();
            }
            a = null;
        }
    }

    /** Plays a sound and tells callback when it has finished (rule actions wait for it). */
    public static void l0(int stream, ActionCallback callback, String path) {
        try {
            MediaPlayer player = newPlayer(stream, path);
            player.setOnCompletionListener(new MediaCompletionListener(1, callback));
            player.prepareAsync();
        } catch (Exception ex) {
            DeviceInfo.reportError("play sound error " + path, ex, false, false);
            // The sequence must not wait for a sound that never starts: finish as if it had played.
            if (a != null) {
                a.release();
            }
            a = new MediaPlayer();
            new MediaCompletionListener(1, callback).onCompletion(a);
        }
    }

    // ------------------------------------------------------------------ event catalogue

    /** Broadcast action that carries an event type; null for events that do not come by broadcast. */
    public static String D(int eventType) {
        switch (eventType) {
            case 731001: return Intent.ACTION_BATTERY_CHANGED;
            case 731002: return Intent.ACTION_POWER_CONNECTED;
            case 731003: return Intent.ACTION_POWER_DISCONNECTED;
            case 731005: return Intent.ACTION_BATTERY_LOW;
            case 731006: return Intent.ACTION_BATTERY_OKAY;
            case 731007: return Intent.ACTION_SCREEN_OFF;
            case 731008: return Intent.ACTION_SCREEN_ON;
            case 731009: return Intent.ACTION_USER_PRESENT;
            case 731087: case 731088: case 731089: case 731090: case 731101: case 731102:
                return Intent.ACTION_CONFIGURATION_CHANGED;
            case 731092: case 731093: return ConnectivityManager.CONNECTIVITY_ACTION;
            case 731095: case 731096: return WifiManager.WIFI_STATE_CHANGED_ACTION;
            case 731097: case 731098: return BluetoothAdapter.ACTION_STATE_CHANGED;
            case 731099: return BluetoothDevice.ACTION_ACL_CONNECTED;
            case 731100: return BluetoothDevice.ACTION_ACL_DISCONNECTED;
            case 731103: return Intent.ACTION_TIME_TICK;
            default: return null;
        }
    }

    /**
     * Permission ids an event type needs, in the numbering of t_2.N: 50001 overlay, 50002
     * notification access, 50003 accessibility, 50004 usage stats, 50005 location, 50007 Bluetooth.
     */
    public static List<Integer> T(int eventType) {
        ArrayList<Integer> list = new ArrayList<>();
        switch (eventType) {
            case 731021: case 731031: case 731033:
                list.add(50002);
                break;
            case 731051: case 731052: case 731053: case 731086: case 731083: case 731085:
                list.add(50003);
                break;
            case 731091:
                list.add(50001);
                list.add(50004);
                break;
            case 731105:
                list.add(50004);
                break;
            case 731092: case 731093:
                list.add(50005);
                break;
            case 731097: case 731098: case 731099: case 731100:
                list.add(50007);
                break;
            default:
                break;
        }
        return list;
    }

    // Event types per category of the event screen, in display order.
    private static final int[][] EVENT_CATEGORIES = {
            {731103, 731106, 731081, 731082, 731011, 731012, 731013},
            {731021, 731031, 731033},
            {731051, 731052, 731053, 731091, 731105},
            {731101, 731102, 731087, 731088, 731007, 731008, 731009, 731089, 731090},
            {731001, 731002, 731003, 731005, 731006},
            {731103, 731097, 731098, 731099, 731100, 731095, 731096, 731092, 731093, 731083, 731085},
    };

    /** Every event type, category by category, without repeats. */
    public static List<Integer> E() {
        LinkedHashSet<Integer> set = new LinkedHashSet<>();
        for (int[] category : EVENT_CATEGORIES) {
            for (int type : category) {
                set.add(type);
            }
        }
        return new ArrayList<>(set);
    }

    // ------------------------------------------------------------------ settings screens

    /** Settings screen of an action type (also used for a part type); null when it has none. */
    public static Class<?> n(int type) {
        switch (type) {
            case 30010: return com.selvatia.one.ui.plugin.action.access.ClickByTextActivity.class;
            case 30058: return com.selvatia.one.ui.plugin.action.access.ClickElementActivity.class;
            case 30013: return com.selvatia.one.ui.plugin.action.access.ClickXyActivity.class;
            case 30017: case 30018: return com.selvatia.one.ui.plugin.action.access.InputTextActivity.class;
            case 30063: return com.selvatia.one.ui.plugin.action.access.CopyTextActivity.class;
            case 30057: return com.selvatia.one.ui.plugin.action.config.AutoClickActivity.class;
            case 30055: case 30056: return com.selvatia.one.ui.plugin.action.config.GlobalActionActivity.class;
            case 30086: return com.selvatia.one.ui.plugin.action.config.SwitchInputActivity.class;
            case 30065: return com.selvatia.one.ui.plugin.action.config.CreateNotifyActivity.class;
            case 30066: return com.selvatia.one.ui.plugin.action.config.SelectHistoryActivity.class;
            case 30067: return com.selvatia.one.ui.plugin.action.config.ClickNotifyActivity.class;
            case 30030: return com.selvatia.one.ui.plugin.action.config.StoreVolumeActivity.class;
            case 30031: return com.selvatia.one.ui.plugin.action.config.RestoreVolumeActivity.class;
            case 30023: return com.selvatia.one.ui.plugin.action.config.VibrationActivity.class;
            case 30015: return com.selvatia.one.ui.plugin.action.config.DelayedActivity.class;
            case 30083: return com.selvatia.one.ui.plugin.action.config.UpdateVariableActivity.class;
            case 30035: case 30036: return com.selvatia.one.ui.plugin.action.config.SelectRuleActivity.class;
            case 30037: case 30038: return com.selvatia.one.ui.plugin.action.config.SelectPluginActivity.class;
            case 30005: return com.selvatia.one.ui.plugin.action.config.ActionTileNameActivity.class;
            case 30006: return com.selvatia.one.ui.plugin.action.config.ActionTileStateActivity.class;
            case 30029: return com.selvatia.one.ui.plugin.action.config.ReplaceTextActivity.class;
            case 30087: return com.selvatia.one.ui.plugin.action.config.SetWallpaperActivity.class;
            case 30088: return com.selvatia.one.ui.plugin.action.config.PartWallpaperActivity.class;
            case 30089: return com.selvatia.one.ui.plugin.action.config.FileWallpaperActivity.class;
            case 30587: return com.selvatia.one.ui.plugin.action.config.CancelWallpaperActivity.class;
            case 30059: return com.selvatia.one.ui.plugin.action.config.OpenAppActivity.class;
            case 30080: return com.selvatia.one.ui.plugin.action.config.SchemeActivity.class;
            case 30009: return com.selvatia.one.ui.plugin.action.config.ActionToastActivity.class;
            case 30068: return com.selvatia.one.ui.plugin.action.config.SendSmsActivity.class;
            case 30069: return com.selvatia.one.ui.plugin.action.config.WebhookActivity.class;
            case 30071: return com.selvatia.one.ui.plugin.action.config.FontSizeActivity.class;
            case 30001: return com.selvatia.one.ui.plugin.action.floats.RingActivity.class;
            case 30021: return com.selvatia.one.ui.plugin.action.floats.ShowImageActivity.class;
            case 30025: return com.selvatia.one.ui.plugin.action.floats.LoveEffectActivity.class;
            case 30051: case 30052: return com.selvatia.one.ui.plugin.action.floats.LyricActivity.class;
            case 30022: return com.selvatia.one.ui.plugin.action.floats.ball.ShowMusicActivity.class;
            case 30020: return com.selvatia.one.ui.plugin.action.floats.ball.EditBallActivity.class;
            case 30026: return com.selvatia.one.ui.plugin.action.floats.barrage.BarrageActivity.class;
            case 30033: return com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActivity.class;
            case 30079: return com.selvatia.one.ui.plugin.action.floats.effect.ShowVideoActivity.class;
            case 30077: return com.selvatia.one.ui.plugin.action.floats.effect.ActionLottieActivity.class;
            case 30078: return com.selvatia.one.ui.plugin.action.floats.effect.ActionGifActivity.class;
            case 30061: return com.selvatia.one.ui.plugin.action.floats.effect.SwordActivity.class;
            case 30062: return com.selvatia.one.ui.plugin.action.floats.effect.CrescentActivity.class;
            case 30070: return com.selvatia.one.ui.plugin.action.voice.PlaySoundActivity.class;
            case 30003: return com.selvatia.one.ui.plugin.action.voice.TTSActivity.class;
            case 30016: return com.selvatia.one.ui.plugin.action.voice.VolumeActivity.class;
            case 30110: return com.selvatia.one.ui.plugin.action.variable.NumOpActivity.class;
            // a downloaded part: the part list picks one and opens that part type's screen
            case 99999: return com.selvatia.one.ui.plugin.action.part.PartActionActivity.class;
            default: return null;
        }
    }

    // ------------------------------------------------------------------ tiles

    /** TileService of a quick-settings slot (0 to 9). */
    public static Class<?> W(int tileId) {
        switch (tileId) {
            case 1: return com.selvatia.core.b.tile.TileService1.class;
            case 2: return com.selvatia.core.b.tile.TileService2.class;
            case 3: return com.selvatia.core.b.tile.TileService3.class;
            case 4: return com.selvatia.core.b.tile.TileService4.class;
            case 5: return com.selvatia.core.b.tile.TileService5.class;
            case 6: return com.selvatia.core.b.tile.TileService6.class;
            case 7: return com.selvatia.core.b.tile.TileService7.class;
            case 8: return com.selvatia.core.b.tile.TileService8.class;
            case 9: return com.selvatia.core.b.tile.TileService9.class;
            default: return com.selvatia.core.b.tile.TileService0.class;
        }
    }

    /** Name of a quick-settings slot (tile_0 to tile_9). */
    public static String X(int tileId) {
        int[] names = {R.string.tile_0, R.string.tile_1, R.string.tile_2, R.string.tile_3, R.string.tile_4,
                R.string.tile_5, R.string.tile_6, R.string.tile_7, R.string.tile_8, R.string.tile_9};
        return tileId >= 0 && tileId < names.length ? t_2.Q(names[tileId]) : t_2.Q(R.string.core_unknown);
    }

    /** Tile state label (Tile.STATE_UNAVAILABLE 0, STATE_INACTIVE 1, STATE_ACTIVE 2). */
    public static String Z(int state) {
        switch (state) {
            case 2: return t_2.Q(R.string.tile_state_active);
            case 1: return t_2.Q(R.string.tile_state_inactive);
            default: return t_2.Q(R.string.tile_state_unavailable);
        }
    }

    /** Tile slot named by the value of a tile event's 732022 condition. */
    public static String Y(int tileId) {
        return X(tileId);
    }

    // ------------------------------------------------------------------ float-window options

    /** Operations of the music ball's touch areas (MusicCoverView.performOperation). */
    public static List<Integer> N() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(37);
        list.add(31);
        list.add(32);
        list.add(33);
        list.add(35);
        list.add(36);
        list.add(39);
        return list;
    }

    public static String Q(int op) {
        switch (op) {
            case 31: return t_2.Q(R.string.op_play_music);
            case 32: return t_2.Q(R.string.op_pause_music);
            case 33: return t_2.Q(R.string.op_prev_song);
            case 35: return t_2.Q(R.string.op_next_song);
            case 36: return t_2.Q(R.string.op_enter_app);
            case 37: return t_2.Q(R.string.op_toggle_music);
            case 39: return t_2.Q(R.string.op_hide_cover);
            default: return t_2.Q(R.string.op_unset);
        }
    }

    /** Operations of a notification bubble's touch areas (BubbleView.onActionClick). */
    public static List<Integer> y() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(53);
        list.add(51);
        list.add(596842361);
        list.add(52);
        list.add(596842362);
        list.add(56);
        list.add(57);
        list.add(59);
        list.add(50);
        return list;
    }

    public static String x(int op) {
        switch (op) {
            case 50: return t_2.Q(R.string.op_bubble_dismiss);
            case 51: return t_2.Q(R.string.op_bubble_open);
            case 52: return t_2.Q(R.string.op_bubble_open_window);
            case 53: return t_2.Q(R.string.op_bubble_expand);
            case 56: return t_2.Q(R.string.op_bubble_remove);
            case 57: return t_2.Q(R.string.op_bubble_fixed);
            case 59: return t_2.Q(R.string.op_unread_list);
            case 596842361: return t_2.Q(R.string.op_bubble_open_auto);
            case 596842362: return t_2.Q(R.string.op_bubble_open_auto_window);
            default: return t_2.Q(R.string.op_unset);
        }
    }

    /**
     * Gets a barrage's icon ready before it is shown: a remote icon is downloaded into the cache
     * and bd then names the local file. Blocking.
     */
    public static void o0(BarrageFo fo) {
        if (fo != null && fo.bd != null && fo.bd.startsWith("http")) {
            File file = t_2.o(fo.bd);
            if (file != null) {
                fo.bd = file.getAbsolutePath();
            }
        }
    }

    /** Same as o0 for a bubble. */
    public static void p0(BubbleFo fo) {
        if (fo != null && fo.bd != null && fo.bd.startsWith("http")) {
            File file = t_2.o(fo.bd);
            if (file != null) {
                fo.bd = file.getAbsolutePath();
            }
        }
    }

    // ------------------------------------------------------------------ colours

    public static int z(int colorRes) {
        return ContextCompat.getColor(BaseApp.instance, colorRes);
    }

    public static boolean h0() {
        return BaseApp.nightMode;
    }

    /** Theme colour (links, highlighted entries). */
    public static int U() {
        return z(h0() ? com.selvatia.one.R.color.dark_primary_color : com.selvatia.one.R.color.primary_color);
    }

    /** Colour of a selected entry. */
    public static int O() {
        return z(h0() ? com.selvatia.one.R.color.dark_accent_color : com.selvatia.one.R.color.accent_color);
    }

    /** Normal text colour. */
    public static int P() {
        return z(h0() ? com.selvatia.one.R.color.dark_on_surface : com.selvatia.one.R.color.on_surface);
    }

    /** Warning text colour. */
    public static int C() {
        return z(h0() ? com.selvatia.one.R.color.dark_error : com.selvatia.one.R.color.error);
    }

    /** Text colour on the primary container (selected rows). */
    public static int onPrimaryContainer() {
        return z(h0() ? com.selvatia.one.R.color.dark_on_primary_container : com.selvatia.one.R.color.on_primary_container);
    }

    /** Preview of the "random dark colour" preset of the colour picker. */
    public static int B() {
        Random random = new Random();
        return Color.rgb(random.nextInt(128), random.nextInt(128), random.nextInt(128));
    }

    /** Preview of the "random light colour" preset of the colour picker. */
    public static int L() {
        Random random = new Random();
        return Color.rgb(128 + random.nextInt(128), 128 + random.nextInt(128), 128 + random.nextInt(128));
    }
}
