package app.image;

import android.app.Activity;
import android.app.Notification;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.util.LruCache;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.FileProvider;

import app.prefs.ClipboardUtils;
import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;
import app.util.NamedCache;

import com.selvatia.base.BaseApp;
import com.selvatia.core.R;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.core.bean.co.RuleCo;
import com.selvatia.core.bean.wo.ColorWo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.v_2;
import notification.NotifyVars;
import okio.t_2;

/**
 * App-wide helpers: opening apps, links and settings, files and wallpapers, the agreement flag,
 * number parsing, labels and option lists of the editors, notification texts and shaders.
 */
public final class AppUtils {

    /**
     * Event types and the variables each one hands to its rule's actions.
     */
    private static final int[] NOTIFY_VARS = {732011, 732012, 732020, 732023};
    private static final int[] MUSIC_VARS = {732015, 732016, 732017, 732018, 732019};
    private static final int[] CLICK_VARS = {732032, 732033, 732035, 732036, 732037};
    private static final int[] PAGE_VARS = {732051, 732050};
    private static final int[] BATTERY_VARS = {732001, 732002};
    private static final int[] TIME_VARS = {732060, 732061, 732062, 732063};
    private static final int[] WIFI_VARS = {732067, 732068};
    private static final int[] BLUETOOTH_VARS = {732069};
    private static final int[] TILE_VARS = {732021};

    /**
     * Audio streams in the order the pickers offer them: music, ring, notification, alarm, call,
     * system.
     */
    private static final Integer[] STREAM_TYPES = {3, 2, 5, 4, 0, 1};

    private AppUtils() {
    }

    // ------------------------------------------------------------------ apps, links, settings

    public static void openUrl(String url) {
        if (t_2.i0(url)) {
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens a deep link. keepTask false starts it in a fresh task.
     */
    public static void openScheme(String uri, boolean keepTask) {
        if (t_2.i0(uri)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!keepTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
    }

    /**
     * True when the link is set and some installed app can open it.
     */
    public static boolean checkScheme(String uri, boolean keepTask) {
        if (t_2.i0(uri)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            return intent.resolveActivity(BaseApp.instance.getPackageManager()) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts an app's launcher screen. split opens it beside the current app; keepTask false
     * restarts its task instead of bringing the old one forward.
     */
    public static void launchApp(String packageName, boolean split, boolean keepTask) {
        if (t_2.i0(packageName)) {
            return;
        }
        Intent intent = BaseApp.instance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            DeviceInfo.logWarn("launchApp no launcher " + packageName);
            return;
        }
        if (split) {
            intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        intent.addFlags(keepTask ? Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED : Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Starts one activity of an app; false when it cannot be started.
     */
    public static boolean launchActivity(String packageName, String className, boolean keepTask) {
        if (t_2.i0(packageName) || t_2.i0(className)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!keepTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        try {
            BaseApp.instance.startActivity(intent);
            return true;
        } catch (Exception e) {
            DeviceInfo.reportError("launchActivity error", e, false, false);
            return false;
        }
    }

    public static void openAppInfo(String packageName) {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + packageName)));
    }

    public static void openAppSettings(String packageName) {
        openAppInfo(packageName);
    }

    public static void openAppSettings(Context context) {
        openAppInfo(context.getPackageName());
    }

    public static void openSystemSettings() {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * Opens the installer for a downloaded package; from API 26 the user must first allow this
     * app to install packages.
     */
    public static void installApk(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    public static void requestInstallPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openSystemSettings();
        }
    }

    /**
     * Opens a file with whatever app handles its type.
     */
    public static void openFile(Uri uri) {
        if (uri == null) {
            return;
        }
        String type = BaseApp.instance.getContentResolver().getType(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, null));
    }

    public static void share(Uri uri) {
        if (uri == null) {
            return;
        }
        String type = BaseApp.instance.getContentResolver().getType(uri);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, null));
    }

    public static void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, null));
    }

    public static void copyText(String text) {
        ClipboardUtils.copyToClipboard(text);
    }

    public static void showToast(int res) {
        t_2.J0(res);
    }

    /**
     * Dark status-bar icons on a transparent bar.
     */
    public static void setLightStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Sets the system font scale in percent (100 is normal); needs the modify-system-settings
     * permission.
     */
    public static void applyFontSize(Context context, int percent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            DeviceInfo.logWarn("applyFontSize no WRITE_SETTINGS");
            return;
        }
        Settings.System.putFloat(context.getContentResolver(), Settings.System.FONT_SCALE, percent / 100f);
    }

    /**
     * Previews a font size on the editor: the system scale is set, and without the permission its
     * settings screen opens.
     */
    public static void showFontSize(Activity activity, int percent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            return;
        }
        applyFontSize(activity, percent);
    }

    private static void startActivity(Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.instance.startActivity(intent);
        } catch (Exception e) {
            DeviceInfo.reportError("startActivity error " + intent, e, false, false);
        }
    }

    // ------------------------------------------------------------------ files

    /**
     * Copies the stream into the file and closes the stream.
     */
    public static void writeStreamToFile(File file, InputStream in) throws IOException {
        OutputStream out = null;
        try {
            prepareFile(file);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            close(out);
            close(in);
        }
    }

    /**
     * Makes the parent folders and an empty file; false when the file cannot be created.
     */
    public static boolean prepareFile(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            DeviceInfo.reportError("prepareFile error", e, false, false);
            return false;
        }
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists() && !file.delete()) {
            DeviceInfo.logWarn("deleteFile failed " + file);
        }
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing is left to release.
        }
    }

    /**
     * A content uri other apps may read, served by the app's file provider.
     */
    public static Uri fileToUri(File file) {
        Context context = BaseApp.instance;
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * A readable file for a picked uri: file uris as they are, content uris copied into the cache
     * folder. Null when nothing can be read.
     */
    public static File uriToFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = BaseApp.instance.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            DeviceInfo.reportError("uriToFile name error", e, false, false);
        }
        if (name != null) {
            name = new File(name).getName();
        }
        if (t_2.i0(name) || ".".equals(name) || "..".equals(name)) {
            name = "pick_" + System.currentTimeMillis();
        }
        File file = new File(new File(BaseApp.instance.getCacheDir(), "pick"), name);
        try {
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            writeStreamToFile(file, in);
            return file;
        } catch (Exception e) {
            DeviceInfo.reportError("uriToFile error", e, false, false);
            return null;
        }
    }

    /**
     * Sets the home-screen wallpaper. Without scroll the image is cropped to the screen, so the
     * launcher cannot scroll it.
     */
    public static void setWallpaper(String path, boolean scroll) {
        Bitmap bitmap = decodeWallpaper(path);
        if (bitmap == null) {
            return;
        }
        try {
            WallpaperManager manager = WallpaperManager.getInstance(BaseApp.instance);
            if (!scroll) {
                bitmap = cropToScreen(bitmap);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                manager.setBitmap(bitmap);
            }
        } catch (Exception e) {
            DeviceInfo.reportError("setWallpaper error", e, false, false);
        }
    }

    /**
     * Sets the lock-screen wallpaper (API 24 and later).
     */
    public static void applyWallpaper(String path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        Bitmap bitmap = decodeWallpaper(path);
        if (bitmap == null) {
            return;
        }
        try {
            WallpaperManager.getInstance(BaseApp.instance)
                    .setBitmap(cropToScreen(bitmap), null, true, WallpaperManager.FLAG_LOCK);
        } catch (Exception e) {
            DeviceInfo.reportError("applyWallpaper error", e, false, false);
        }
    }

    private static Bitmap decodeWallpaper(String path) {
        if (t_2.i0(path)) {
            return null;
        }
        File file = path.startsWith("http") ? t_2.B(path) : new File(path);
        if (file == null || !file.exists()) {
            if (path.startsWith("http")) {
                file = t_2.o(path);
            }
        }
        if (file == null || !file.exists()) {
            DeviceInfo.logWarn("wallpaper file missing " + path);
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Centre crop to the screen's aspect ratio.
     */
    private static Bitmap cropToScreen(Bitmap bitmap) {
        int screenW = DeviceInfo.getScreenWidth();
        int screenH = DeviceInfo.getScreenHeight();
        if (screenW <= 0 || screenH <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float target = screenW / (float) screenH;
        if (w / (float) h > target) {
            int newW = Math.round(h * target);
            return Bitmap.createBitmap(bitmap, (w - newW) / 2, 0, newW, h);
        }
        int newH = Math.round(w / target);
        return Bitmap.createBitmap(bitmap, 0, (h - newH) / 2, w, newH);
    }

    // ------------------------------------------------------------------ stored flags

    /**
     * Whether the user agreed to the user agreement and privacy policy.
     */
    public static boolean isPrivacyAgreed() {
        return PreferenceStore.getBoolean("privacyAgreed", false);
    }

    public static void setAgreementAccepted(boolean accepted) {
        PreferenceStore.putBoolean("privacyAgreed", accepted);
    }

    /**
     * Whether a user is signed in: ComRepo stores the token on login and removes it on logout.
     */
    public static boolean isLoggedIn() {
        return !t_2.i0(PreferenceStore.getText("token"));
    }

    /**
     * The server address handed out by the account server, used by later requests.
     */
    public static void saveApiUrl(String url) {
        PreferenceStore.putString("apiUrl", url);
    }

    /**
     * Remembers the last text this app shared, such as a rule share code or an invite.
     */
    public static void saveSharedText(String text) {
        PreferenceStore.putString("sharedText", text);
    }

    /**
     * Text shared into the app goes to the clipboard, where the paste of a share code picks it
     * up.
     */
    public static void handleShareText(String text) {
        if (t_2.i0(text)) {
            return;
        }
        ClipboardUtils.copyToClipboard(text);
        saveSharedText(text);
    }

    /**
     * A signed-in user's screen refreshes once more after the first queries.
     */
    public static boolean needRefresh() {
        return PreferenceStore.getInt("user-id", 0) > 0;
    }

    // ------------------------------------------------------------------ parsing

    /**
     * The number in text, or def when text is empty or no whole number.
     */
    public static int parseInt(int def, String text) {
        if (text == null) {
            return def;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Ids from a JSON array ("[1,2]") or a comma-separated list ("1,2"); unreadable parts are
     * left out.
     */
    public static List<Integer> parseIdList(String text) {
        List<Integer> ids = new ArrayList<>();
        if (t_2.i0(text)) {
            return ids;
        }
        String trimmed = text.trim();
        if (trimmed.startsWith("[")) {
            trimmed = trimmed.substring(1, trimmed.endsWith("]") ? trimmed.length() - 1 : trimmed.length());
        }
        for (String part : trimmed.split("[,，\\s]+")) {
            // entries are plain ids or the rule picker's "#!id#"
            int id = parseInt(Integer.MIN_VALUE, part.replaceAll("[\"#!]", ""));
            if (id != Integer.MIN_VALUE) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * The stored text of a variable's value: the number as text.
     */
    public static String convertValue(int varId, int value) {
        return String.valueOf(value);
    }

    public static boolean isValidUrl(String url, boolean requireScheme) {
        if (t_2.i0(url)) {
            return false;
        }
        String trimmed = url.trim();
        if (requireScheme && !trimmed.startsWith("http://") && !trimmed.startsWith("https://")) {
            return false;
        }
        return Patterns.WEB_URL.matcher(trimmed).matches();
    }

    /**
     * The permission ids a rule needs: those of its event and of each action.
     */
    public static List<Integer> getRequiredPermissions(RuleCo rule) {
        List<Integer> ids = new ArrayList<>();
        if (rule == null) {
            return ids;
        }
        addAll(ids, v_2.T(rule.getEventType()));
        for (ActionCo action : rule.getActionList()) {
            addAll(ids, t_2.N(action.type));
        }
        return ids;
    }

    private static void addAll(List<Integer> ids, List<Integer> more) {
        if (more == null) {
            return;
        }
        for (Integer id : more) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
    }

    // ------------------------------------------------------------------ option lists

    /**
     * Variables an event hands to its actions, in the order the editors offer them.
     */
    public static ArrayList<Integer> getVarIdsForEvent(int eventType) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int id : eventVars(eventType)) {
            ids.add(id);
        }
        return ids;
    }

    private static int[] eventVars(int eventType) {
        switch (eventType) {
            case 731021:
                return NOTIFY_VARS;
            case 731031:
            case 731033:
                return MUSIC_VARS;
            case 731001:
            case 731002:
            case 731003:
            case 731005:
            case 731006:
                return BATTERY_VARS;
            case 731011:
            case 731012:
            case 731013:
                return TILE_VARS;
            case 731051:
                return CLICK_VARS;
            case 731052:
            case 731053:
                return PAGE_VARS;
            case 731092:
            case 731093:
                return WIFI_VARS;
            case 731099:
            case 731100:
                return BLUETOOTH_VARS;
            case 731103:
                return TIME_VARS;
            default:
                return new int[0];
        }
    }

    /**
     * The event's variables of the given type (NotifyVars.getVarType).
     */
    private static ArrayList<Integer> eventVarsOfType(int eventType, int type) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int id : eventVars(eventType)) {
            if (NotifyVars.getVarType(id) == type) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Picture variables of the event, usable as an icon.
     */
    public static ArrayList<Integer> getIconTypes(int eventType) {
        return eventVarsOfType(eventType, 5);
    }

    /**
     * Text variables of the event, usable as a title or content.
     */
    public static ArrayList<Integer> getStyleTypes(int eventType) {
        return eventVarsOfType(eventType, 2);
    }

    /**
     * Area variables of the event (the clicked button's bounds) a float can be placed on.
     */
    public static ArrayList<Integer> getPointerOptions(int eventType) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int id : eventVars(eventType)) {
            if (id == 732037) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Icon choices every event offers: 3 the app's icon, 1 a picked picture, 0 none.
     */
    public static ArrayList<Integer> getDefaultIconTypes() {
        return new ArrayList<>(Arrays.asList(3, 1, 0));
    }

    /**
     * Interpolator indices, see getInterpolator.
     */
    public static List<Integer> animationList() {
        return new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9));
    }

    public static List<Integer> getStreamTypes() {
        return new ArrayList<>(Arrays.asList(STREAM_TYPES));
    }

    /**
     * Streams whose volume can be stored and restored; -1 is all of them.
     */
    public static List<Integer> volumeOptions() {
        List<Integer> list = new ArrayList<>();
        list.add(-1);
        list.addAll(Arrays.asList(STREAM_TYPES));
        return list;
    }

    // ------------------------------------------------------------------ labels

    public static Interpolator getInterpolator(int index) {
        switch (index) {
            case 1:
                return new AccelerateInterpolator();
            case 2:
                return new DecelerateInterpolator();
            case 3:
                return new AccelerateDecelerateInterpolator();
            case 4:
                return new AnticipateInterpolator();
            case 5:
                return new OvershootInterpolator();
            case 6:
                return new AnticipateOvershootInterpolator();
            case 7:
                return new BounceInterpolator();
            case 8:
                return new CycleInterpolator(1f);
            case 9:
                // Breathing: up and back down once per run.
                return input -> (float) Math.sin(Math.PI * input);
            default:
                return new LinearInterpolator();
        }
    }

    public static String getInterpolatorText(int index) {
        switch (index) {
            case 1:
                return string(R.string.interpolator_accelerate);
            case 2:
                return string(R.string.interpolator_decelerate);
            case 3:
                return string(R.string.interpolator_accelerate_decelerate);
            case 4:
                return string(R.string.interpolator_anticipate);
            case 5:
                return string(R.string.interpolator_overshoot);
            case 6:
                return string(R.string.interpolator_anticipate_overshoot);
            case 7:
                return string(R.string.interpolator_bounce);
            case 8:
                return string(R.string.interpolator_cycle);
            case 9:
                return string(R.string.interpolator_breathing);
            default:
                return string(R.string.interpolator_linear);
        }
    }

    /**
     * Entrance of a lyric line: 0 none, 1 up, 2 down, 3 grow, 5 left, 6 right.
     */
    public static String getAnimTypeName(int type) {
        switch (type) {
            case 1:
                return string(R.string.animate_up);
            case 2:
                return string(R.string.animate_down);
            case 3:
                return string(R.string.animate_scale);
            case 5:
                return string(R.string.animate_left);
            case 6:
                return string(R.string.animate_right);
            default:
                return string(R.string.animation_none);
        }
    }

    /**
     * Colour fill: 0 plain, 1 horizontal, 2 vertical, 3 radial, 4 sweep gradient.
     */
    public static String getGradientTypeText(int type) {
        switch (type) {
            case 1:
                return string(R.string.gradient_linear_hor);
            case 2:
                return string(R.string.gradient_linear_ver);
            case 3:
                return string(R.string.gradient_radial);
            case 4:
                return string(R.string.gradient_sweep);
            default:
                return string(R.string.gradient_pure);
        }
    }

    public static String volumeStreamName(int stream) {
        switch (stream) {
            case 0:
                return string(R.string.stream_voice_call);
            case 1:
                return string(R.string.stream_system);
            case 2:
                return string(R.string.stream_ring);
            case 4:
                return string(R.string.stream_alarm);
            case 5:
                return string(R.string.stream_notification);
            case 6:
                return string(R.string.stream_bluetooth_sco);
            case 8:
                return string(R.string.stream_dtmf);
            case 10:
                return string(R.string.stream_accessibility);
            default:
                return string(R.string.stream_music);
        }
    }

    public static String getVolumeDesc(int stream) {
        return stream == -1 ? string(R.string.action_all) : volumeStreamName(stream);
    }

    /**
     * Edit-ball operations, see EditBallView.performOp.
     */
    public static String opName(int op) {
        switch (op) {
            case 1:
                return string(R.string.op_revoke);
            case 2:
                return string(R.string.op_shear);
            case 3:
                return string(R.string.op_share);
            case 5:
                return string(R.string.op_paste);
            case 7:
                return string(R.string.op_redo);
            case 8:
                return string(R.string.op_clear);
            case 10:
                return string(R.string.op_cursor_up);
            case 11:
                return string(R.string.op_cursor_right);
            case 12:
                return string(R.string.op_cursor_down);
            case 13:
                return string(R.string.op_cursor_left);
            case 15:
                return string(R.string.close_window);
            case 16:
                return string(R.string.op_copy);
            default:
                return string(R.string.op_unset);
        }
    }

    /**
     * Shape of the love effect: a picked picture (1), the app icon (2), the heart (0 or -1), or
     * a picture variable.
     */
    public static String getOffsetYDesc(int type) {
        if (type > 732000) {
            return NotifyVars.getVarDesc(type);
        }
        switch (type) {
            case 1:
                return string(R.string.value_custom);
            case 2:
                return string(R.string.bitmap_apk);
            default:
                return string(R.string.bitmap_love);
        }
    }

    /**
     * How a variable's new value is made: 0 a typed value, 1 plus one, 2 minus one, 3 flipped
     * between 0 and 1.
     */
    public static String getVarValueDesc(int source) {
        switch (source) {
            case 1:
                return string(R.string.value_step_plus);
            case 2:
                return string(R.string.value_step_minus);
            case 3:
                return string(R.string.value_inversion);
            default:
                return string(R.string.value_custom);
        }
    }

    /**
     * The name of a value of an enumerated variable.
     */
    public static String getVarValueDesc(int varId, int value) {
        switch (varId) {
            case 732002:
                switch (value) {
                    case 2:
                        return string(R.string.enum_charging);
                    case 3:
                        return string(R.string.enum_charging_dis);
                    case 4:
                        return string(R.string.enum_charging_not);
                    case 5:
                        return string(R.string.enum_charging_full);
                    default:
                        return string(R.string.enum_charging_unknown);
                }
            case 732018:
                return value == 1 ? string(R.string.song_status_pause) : string(R.string.song_status_play);
            case 732021:
                switch (value) {
                    case 0:
                        return string(R.string.tile_state_unavailable);
                    case 1:
                        return string(R.string.tile_state_inactive);
                    default:
                        return string(R.string.tile_state_active);
                }
            case 732023:
                return value == 2 ? string(R.string.notify_can_not_remove) : string(R.string.notify_can_remove);
            case 732070:
                return value == 1 ? string(R.string.page_start) : string(R.string.page_normal);
            default:
                return String.valueOf(value);
        }
    }

    /**
     * Emoji of an entry of volumeOptions (-1 all streams, else an AudioManager stream); the
     * volume pickers show it beside getPositionYDesc.
     */
    public static String getPositionXDesc(int stream) {
        switch (stream) {
            case 0:
                return "\ud83d\udcde";
            case 1:
                return "\u2699\ufe0f";
            case 2:
                return "\ud83d\udd14";
            case 3:
                return "\ud83c\udfb5";
            case 4:
                return "\u23f0";
            case 5:
                return "\ud83d\udcac";
            default:
                return "\ud83d\udd0a";
        }
    }

    /**
     * Name of an entry of volumeOptions: all streams for -1, else the stream's name.
     */
    public static String getPositionYDesc(int stream) {
        return getVolumeDesc(stream);
    }

    /**
     * The value as plain text; empty for none.
     */
    public static String toText(Integer value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The description of an audio stream in the sound picker (BubbleActionCallback 19).
     */
    public static String formatAction(int stream) {
        return volumeStreamName(stream);
    }

    /**
     * The emoji of an audio stream in the volume picker (BubbleActionCallback 26). Stream types
     * as in AudioManager: 0 call, 1 system, 2 ring, 3 music, 4 alarm, 5 notification.
     */
    public static String buildIds(int stream) {
        switch (stream) {
            case 0:
                return "\ud83d\udcde";
            case 1:
                return "\u2699\ufe0f";
            case 2:
                return "\ud83d\udd14";
            case 3:
                return "\ud83c\udfb5";
            case 4:
                return "\u23f0";
            case 5:
                return "\ud83d\udcac";
            default:
                return "\ud83d\udd0a";
        }
    }

    /**
     * The name of a variable; 0 is "not set".
     */
    public static String describe(Integer varId) {
        return NotifyVars.getVarDesc(varId == null ? 0 : varId);
    }

    // ------------------------------------------------------------------ conditions

    public static String getCondTypeDesc(int condType) {
        switch (condType) {
            case 7101:
                return string(R.string.cond_type_equal);
            case 7102:
                return string(R.string.cond_type_not_equal);
            case 7103:
                return string(R.string.cond_type_greater);
            case 7105:
                return string(R.string.cond_type_less);
            case 7106:
                return string(R.string.cond_type_greater_equal);
            case 7107:
                return string(R.string.cond_type_less_equal);
            case 7108:
                return string(R.string.type_contain);
            case 7109:
                return string(R.string.type_not_contain);
            case 7110:
                return string(R.string.type_reg_matched);
            case 7111:
                return string(R.string.type_reg_not_matched);
            case 7112:
                return string(R.string.type_app_contain);
            case 7113:
                return string(R.string.type_app_not_contain);
            case 7115:
                return string(R.string.cond_type_enum_equal);
            default:
                return string(R.string.cond_type_unknown);
        }
    }

    public static String getStringResEmoji(int condType) {
        switch (condType) {
            case 7101:
            case 7115:
                return "=";
            case 7102:
                return "≠";
            case 7103:
                return ">";
            case 7105:
                return "<";
            case 7106:
                return "≥";
            case 7107:
                return "≤";
            case 7108:
            case 7112:
                return "⊇";
            case 7109:
            case 7113:
                return "⊉";
            case 7110:
                return "✔";
            case 7111:
                return "✘";
            default:
                return "#";
        }
    }

    /**
     * Put before an app list: excluding lists start with s_exclude.
     */
    public static String getCondTypePrefix(int condType) {
        return condType == 7113 ? string(R.string.s_exclude) : "";
    }

    /**
     * Music apps of a condition: at most three names and the total; an empty list means any app.
     */
    public static String getCondValueDesc(ConditionCo condition) {
        List<String> names = appNames(condition.getValue());
        if (names.isEmpty()) {
            return string(R.string.app_one_of);
        }
        StringBuilder builder = new StringBuilder(getCondTypePrefix(condition.getCondType()));
        appendNames(builder, names, string(R.string.s_music_app_more));
        if (condition.getCondType() == 7113) {
            builder.append(string(R.string.s_outside_music));
        }
        return builder.toString();
    }

    /**
     * A condition as one phrase: variable, comparison and value; unset when it has no value.
     */
    public static String getConditionDesc(ConditionCo condition) {
        if (condition == null) {
            return string(R.string.var_not_set);
        }
        String value = getValueDesc(condition);
        if (t_2.i0(value)) {
            return string(R.string.var_not_set);
        }
        StringBuilder builder = new StringBuilder();
        if (condition.getVarId() != 0) {
            builder.append(NotifyVars.getVarDesc(condition.getVarId())).append(' ');
        }
        builder.append(getCondTypeDesc(condition.getCondType())).append(' ').append(value);
        return builder.toString();
    }

    /**
     * The compared value: app names for app lists, value names for enumerated variables, else the
     * text itself.
     */
    public static String getValueDesc(ConditionCo condition) {
        String value = condition.getValue();
        if (t_2.i0(value)) {
            return "";
        }
        switch (condition.getCondType()) {
            case 7112:
            case 7113: {
                List<String> names = appNames(value);
                StringBuilder builder = new StringBuilder(getCondTypePrefix(condition.getCondType()));
                appendNames(builder, names, string(R.string.app_and_more_unit));
                return builder.toString();
            }
            case 7115: {
                List<Integer> values = v_2.i0(value, Integer.class);
                if (values == null || values.isEmpty()) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (Integer item : values) {
                    if (builder.length() > 0) {
                        builder.append('、');
                    }
                    builder.append(getVarValueDesc(condition.getVarId(), item));
                }
                return builder.toString();
            }
            default:
                return value;
        }
    }

    /**
     * The rule's conditions joined by its and/or; unset when it has none.
     */
    public static String getExtraCondDesc(RuleCo rule) {
        List<ConditionCo> conditions = rule == null ? null : rule.getCondList();
        if (conditions == null || conditions.isEmpty()) {
            return string(R.string.unset);
        }
        StringBuilder builder = new StringBuilder();
        for (ConditionCo condition : conditions) {
            if (builder.length() > 0) {
                builder.append(' ').append(t_2.D(rule.getOp())).append(' ');
            }
            builder.append(getConditionDesc(condition));
        }
        return builder.toString();
    }

    private static List<String> appNames(String packagesJson) {
        List<String> names = new ArrayList<>();
        if (t_2.i0(packagesJson)) {
            return names;
        }
        List<String> packages = v_2.i0(packagesJson, String.class);
        if (packages == null) {
            return names;
        }
        PackageManager manager = BaseApp.instance.getPackageManager();
        for (String packageName : packages) {
            try {
                ApplicationInfo info = manager.getApplicationInfo(packageName, 0);
                names.add(String.valueOf(manager.getApplicationLabel(info)));
            } catch (PackageManager.NameNotFoundException e) {
                names.add(packageName);
            }
        }
        return names;
    }

    /**
     * Up to three names joined with "、", then "and N more" with the given unit.
     */
    private static void appendNames(StringBuilder builder, List<String> names, String unit) {
        for (int i = 0; i < Math.min(3, names.size()); i++) {
            if (i > 0) {
                builder.append('、');
            }
            builder.append(names.get(i));
        }
        if (names.size() > 3) {
            builder.append(string(R.string.app_and_more)).append(names.size()).append(unit);
        }
    }

    // ------------------------------------------------------------------ notifications

    public static String getNotifyTitle(StatusBarNotification sbn) {
        return extraText(sbn, Notification.EXTRA_TITLE);
    }

    public static String getNotifyText(StatusBarNotification sbn) {
        String text = extraText(sbn, Notification.EXTRA_BIG_TEXT);
        return t_2.i0(text) ? extraText(sbn, Notification.EXTRA_TEXT) : text;
    }

    public static String getNotifyTicker(StatusBarNotification sbn) {
        CharSequence ticker = sbn.getNotification().tickerText;
        return ticker == null ? "" : ticker.toString();
    }

    /**
     * Stays the same while an app updates one notification: package, id and tag.
     */
    public static String getUniqueId(StatusBarNotification sbn) {
        return sbn.getPackageName() + "|" + sbn.getId() + "|" + (sbn.getTag() == null ? "" : sbn.getTag());
    }

    /**
     * Ongoing notifications the user cannot swipe away.
     */
    public static boolean isFixedNotify(StatusBarNotification sbn) {
        return sbn != null && ((sbn.getNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0
                || !sbn.isClearable());
    }

    private static String extraText(StatusBarNotification sbn, String key) {
        Bundle extras = sbn.getNotification().extras;
        if (extras == null) {
            return "";
        }
        CharSequence text = extras.getCharSequence(key);
        return text == null ? "" : text.toString();
    }

    // ------------------------------------------------------------------ drawing

    /**
     * The shader of a colour setting over the given box: a single colour, a horizontal or
     * vertical linear gradient, a radial one (radius r, or half the box) or a sweep.
     */
    public static Shader createShader(ColorWo color, float left, float top, float right, float bottom) {
        // Shaders are kept by setting and box; the cache is emptied when the night mode changes.
        String key = (color == null ? 0 : color.hashCode()) + ":" + left + "," + top + "," + right + "," + bottom;
        LruCache<Object, Object> cache = NamedCache.get("shader").cache;
        Shader cached = (Shader) cache.get(key);
        if (cached == null) {
            cached = buildShader(color, left, top, right, bottom);
            cache.put(key, cached);
        }
        return cached;
    }

    private static Shader buildShader(ColorWo color, float left, float top, float right, float bottom) {
        int[] colors = colorsOf(color);
        switch (color == null ? 0 : color.gt) {
            case 2:
                return new LinearGradient(left, top, left, bottom, colors, null, Shader.TileMode.CLAMP);
            case 3: {
                float radius = color.r > 0 ? color.r : Math.max(1f, Math.min(right - left, bottom - top) / 2f);
                return new RadialGradient((left + right) / 2f, (top + bottom) / 2f, radius, colors, null,
                        Shader.TileMode.CLAMP);
            }
            case 4:
                return new SweepGradient((left + right) / 2f, (top + bottom) / 2f, colors, null);
            default:
                return new LinearGradient(left, top, right, top, colors, null, Shader.TileMode.CLAMP);
        }
    }

    private static int[] colorsOf(ColorWo color) {
        List<Integer> list = color == null ? null : color.cs;
        if (list == null || list.isEmpty()) {
            return new int[]{Color.TRANSPARENT, Color.TRANSPARENT};
        }
        if (list.size() == 1 || color.gt == 0) {
            return new int[]{list.get(0), list.get(0)};
        }
        int[] colors = new int[list.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = list.get(i);
        }
        return colors;
    }

    /**
     * True when the view is scrolled to its top, so a pull down may start.
     */
    public static boolean isAtTop(int touchSlop, View view) {
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * True when the view is scrolled to its end, so a pull up may start.
     */
    public static boolean isAtBottom(int touchSlop, View view) {
        return view == null || !view.canScrollVertically(1);
    }

    private static String string(int res) {
        return BaseApp.instance.getString(res);
    }
}
