package okio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.selvatia.base.BaseApp;
import com.selvatia.core.R;
import com.selvatia.core.bean.ao.VolumeAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.wo.Int2Wo;
import com.selvatia.core.bean.wo.IntWo;
import com.selvatia.repo.model.com.dto.AppPayDto;
import com.selvatia.repo.model.one.dto.TagDto;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Function;

import app.account.PermissionUtils;
import app.image.AppUtils;
import app.image.ImageRequest;
import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;
import kotlinx.coroutines.v_2;

/**
 * The app's general helpers: string resources, toasts, empty checks, list helpers, the catalogues of
 * actions (names, icons, categories, required permissions), option labels, user state, file and
 * image helpers, and the few flags screens use to tell each other that something changed.
 */
public final class t_2 {

    /** User info changed (profile edit, password reset); HomeFragment redraws its header and clears it. */
    public static boolean c;
    /** The user's plugin list changed (created, edited, deleted); HomeFragment reloads and clears it. */
    public static boolean d;
    /** The rules of the open plugin changed; PluginDetailActivity reloads them and clears it. */
    public static boolean e;
    /** Quick-settings tile slot picked on the action screen, read by the tile name/state screens. */
    public static int f;
    /** Id of the plugin whose detail screen is open; the rule picker lists its rules. */
    public static int g;
    /** Id of the rule chosen for sharing or copying; 0 when none. */
    public static int h;
    /** Copied action (copy/paste buffer of the rule editor); null when nothing is copied. */
    public static ActionCo i;
    /** Variable id picked last in the variable picker; the condition editor opens on it. */
    public static int j;

    // Permission ids understood by PermissionUtils (checkAllGranted, getMissingPermissionMessage);
    // v_2.T also uses 50004 usage stats, 50005 location and 50007 Bluetooth.
    private static final int PER_OVERLAY = 50001;
    private static final int PER_NOTIFY = 50002;
    private static final int PER_ACCESS = 50003;
    private static final int PER_SMS = 50006;
    private static final int PER_WALLPAPER = 50011;

    /** Request code of the image picker started by w0; G and L only accept results for it. */
    private static final int PICK_IMAGE = 3101;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private t_2() {
    }

    // ------------------------------------------------------------------ strings and toasts

    public static String Q(int resId) {
        return BaseApp.instance.getString(resId);
    }

    /** Formats a string resource; an unset (null) value shows as empty, not as the word "null". */
    public static String b0(int resId, Object... args) {
        Object[] shown = args.clone();
        for (int i = 0; i < shown.length; i++) {
            if (shown[i] == null) {
                shown[i] = "";
            }
        }
        return BaseApp.instance.getString(resId, shown);
    }

    /** Shows a short toast with a string resource; may be called from any thread. */
    public static void J0(int resId) {
        K0(Q(resId), false);
    }

    /** Shows a toast; longDuration picks LENGTH_LONG. May be called from any thread. */
    public static void K0(String text, boolean longDuration) {
        Runnable show = () -> Toast.makeText(BaseApp.instance, text,
                longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    /** s when it holds any text, else fallback. */
    public static String c0(String s, String fallback) {
        return j0(s) ? fallback : s;
    }

    /** Null, empty or only whitespace. */
    public static boolean i0(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /** Null or empty. */
    public static boolean j0(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Holds at least one character. */
    public static boolean g0(CharSequence s) {
        return !j0(s);
    }

    public static int R0(int def, String s) {
        if (s == null) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    /** Colour as #AARRGGBB text. */
    public static String E(int color) {
        return String.format("#%08X", color);
    }

    /** Lower-case hex text of the bytes (share codes; AppHelper.decryptHex reads it back). */
    public static String c(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /** Little-endian 64-bit word at data[off..off+7]. */
    public static long H0(byte[] data, int off) {
        long v = 0;
        for (int k = 7; k >= 0; k--) {
            v = (v << 8) | (data[off + k] & 0xFFL);
        }
        return v;
    }

    // ------------------------------------------------------------------ collections

    public static boolean k0(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean H0(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean h0(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean E0(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /** Maps every element, leaving out null results; a null list gives an empty one. */
    public static <T, R> ArrayList<R> q0(Function<? super T, ? extends R> fn, List<T> list) {
        ArrayList<R> out = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                R mapped = fn.apply(item);
                if (mapped != null) {
                    out.add(mapped);
                }
            }
        }
        return out;
    }

    /** Keeps the elements for which pred gives Boolean.TRUE; a null list gives an empty one. */
    public static <T> List<T> r(Function<? super T, ?> pred, List<T> list) {
        ArrayList<T> out = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (Boolean.TRUE.equals(pred.apply(item))) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ action catalogue

    // Action types per category of the action screen, in display order (ActionActivity ids).
    private static final int[] CAT_CONTROL = {30015, 30083, 30035, 30036, 30060, 30072, 30037, 30038,
            30073, 30005, 30006, 30029, 30081};
    private static final int[] CAT_FLOAT = {30001, 30501, 30021, 30521, 30079, 30579, 30025, 30077,
            30577, 30078, 30578, 30061, 30561, 30062, 30562, 30026, 30027, 30028, 30033, 30022, 30522,
            30051, 30052, 30053, 30551, 30076, 30032, 30532, 30500};
    private static final int[] CAT_NOTIFY_EVENT = {30066, 30067, 30011, 30012};
    private static final int[] CAT_NOTIFY = {30026, 30027, 30028, 30033, 30022, 30522, 30051, 30052,
            30053, 30551, 30065, 30029, 30039, 30068, 30069};
    private static final int[] CAT_CLICK = {30055, 30010, 30013, 30058, 30057, 30082, 30017, 30018,
            30063, 30020, 30520};
    private static final int[] CAT_SOUND = {30070, 30003, 30030, 30016, 30031, 30022, 30522, 30051,
            30052, 30053, 30551};
    private static final int[] CAT_SYSTEM = {30087, 30088, 30089, 30587, 30059, 30080, 30009, 30007,
            30508, 30023, 30056, 30071, 30086, 30068, 30069};
    private static final int[] CAT_OTHER = {99999, 30000, -30000};

    private static boolean contains(int[] list, int value) {
        for (int v : list) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every action offered for a rule whose event is eventType: the categories of the action
     * screen in their order, without repeats. The notification-only actions come with 731021.
     */
    public static List<Integer> s(int eventType) {
        LinkedHashSet<Integer> set = new LinkedHashSet<>();
        addAll(set, CAT_CONTROL);
        addAll(set, CAT_FLOAT);
        if (eventType == 731021) {
            addAll(set, CAT_NOTIFY_EVENT);
        }
        addAll(set, CAT_NOTIFY);
        addAll(set, CAT_CLICK);
        addAll(set, CAT_SOUND);
        for (int type : CAT_SYSTEM) {
            // Switching the input method is offered from API level 30 on.
            if (type != 30086 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                set.add(type);
            }
        }
        addAll(set, CAT_OTHER);
        return new ArrayList<>(set);
    }

    private static void addAll(Collection<Integer> set, int[] values) {
        for (int v : values) {
            set.add(v);
        }
    }

    /** Title string of an action type; 0 for a type without one. */
    private static int actionTitleRes(int type) {
        switch (type) {
            case 30001: return R.string.action_ring;
            case 30003: return R.string.action_tts;
            case 30005: return R.string.action_tile_name;
            case 30006: return R.string.action_tile_state;
            case 30007: return R.string.action_keep_on;
            case 30009: return R.string.action_toast;
            case 30010: return R.string.action_click_by_text;
            case 30011: return R.string.action_open_notify_app;
            case 30012: return R.string.action_remove_notify;
            case 30013: return R.string.action_click_xy;
            case 30015: return R.string.action_delayed;
            case 30016: return R.string.action_set_volume;
            case 30017: return R.string.action_input_text;
            case 30018: return R.string.action_paste_text;
            case 30020: return R.string.action_show_edit_ball;
            case 30021: return R.string.action_show_image;
            case 30022: return R.string.action_show_music;
            case 30023: return R.string.action_vibration;
            case 30025: return R.string.action_love_effect;
            case 30026: return R.string.action_send_barrage;
            case 30027: return R.string.action_resume_barrage;
            case 30028: return R.string.action_pause_barrage;
            case 30029: return R.string.action_replace_text;
            case 30030: return R.string.action_store_volume;
            case 30031: return R.string.action_restore_volume;
            case 30032: return R.string.action_allow_full;
            case 30033: return R.string.action_bubble;
            case 30035: return R.string.action_open_rule;
            case 30036: return R.string.action_close_rule;
            case 30037: return R.string.action_open_plugin;
            case 30038: return R.string.action_close_plugin;
            case 30039: return R.string.action_remove_fixed_notify;
            case 30051: return R.string.action_show_lyric;
            case 30052: return R.string.action_update_lyric;
            case 30053: return R.string.action_restore_lyric;
            case 30055: return R.string.action_global_action;
            case 30056: return R.string.action_screen_orientation;
            case 30057: return R.string.action_auto_click;
            case 30058: return R.string.action_click_element;
            case 30059: return R.string.action_open_app;
            case 30060: return R.string.action_close_self;
            case 30061: return R.string.action_sword_effect;
            case 30062: return R.string.action_crescent_effect;
            case 30063: return R.string.action_copy_text;
            case 30065: return R.string.action_notify_page_config;
            case 30066: return R.string.action_save_notify;
            case 30067: return R.string.action_click_notify;
            case 30068: return R.string.action_send_sms;
            case 30069: return R.string.action_send_webhook;
            case 30070: return R.string.action_play_sound;
            case 30071: return R.string.action_font_size;
            case 30072: return R.string.action_open_self;
            case 30073: return R.string.action_close_self_plugin;
            case 30075: return R.string.action_open_self_plugin;
            case 30076: return R.string.action_open_access;
            case 30077: return R.string.action_show_lottie;
            case 30078: return R.string.action_show_gif;
            case 30079: return R.string.action_show_video;
            case 30080: return R.string.action_scheme;
            case 30081: return R.string.action_failed_continue;
            case 30082: return R.string.action_open_element_selector;
            case 30083: return R.string.action_update_variable;
            case 30085: return R.string.action_input_chooser;
            case 30086: return R.string.action_switch_input;
            case 30087: return R.string.action_set_wallpaper;
            case 30088: return R.string.action_part_wallpaper;
            case 30089: return R.string.action_file_wallpaper;
            case 30500: return R.string.action_cancel_all;
            case 30501: return R.string.action_cancel_ring;
            case 30508: return R.string.action_cancel_keep_on;
            case 30520: return R.string.action_cancel_edit_ball;
            case 30521: return R.string.action_cancel_show_image;
            case 30522: return R.string.action_cancel_show_music;
            case 30532: return R.string.action_cancel_full;
            case 30551: return R.string.action_cancel_lyric;
            case 30561: return R.string.action_cancel_sword;
            case 30562: return R.string.action_cancel_crescent;
            case 30577: return R.string.action_cancel_lottie;
            case 30578: return R.string.action_cancel_gif;
            case 30579: return R.string.action_cancel_video;
            case 30587: return R.string.action_cancel_wallpaper;
            case 99999: return R.string.action_down_part;
            case 30000: return R.string.action_empty;
            case -30000: return R.string.action_not_fount;
            default: return 0;
        }
    }

    /** Title of an action type (used as its default description and in the log). */
    public static String T(int actionType) {
        int res = actionTitleRes(actionType);
        return Q(res != 0 ? res : R.string.core_unknown);
    }

    /**
     * Icon glyph of an action type, shown in front of its title: one glyph per category of the
     * action screen, like the event icons of EventAdapter.
     */
    public static String J(int actionType) {
        if (contains(CAT_NOTIFY_EVENT, actionType) || actionType == 30065 || actionType == 30039) {
            return "\ud83d\udd14";
        } else if (contains(CAT_SOUND, actionType)) {
            return "\ud83c\udfb5";
        } else if (contains(CAT_CLICK, actionType) || actionType == 30013 || actionType == 30085) {
            return "\ud83d\uddb1\ufe0f";
        } else if (contains(CAT_FLOAT, actionType)) {
            return "\ud83d\uddbc\ufe0f";
        } else if (contains(CAT_CONTROL, actionType) || actionType == 30075 || actionType == 30110) {
            return "\ud83d\udd79";
        } else if (contains(CAT_SYSTEM, actionType)) {
            return "\ud83d\udcf1";
        } else if (actionType == 99999) {
            return "\ud83d\udce5";
        }
        return "\u274c";
    }

    /** Permission ids an action type needs before it can run. */
    public static List<Integer> N(int actionType) {
        ArrayList<Integer> list = new ArrayList<>();
        switch (actionType) {
            // floating windows
            case 30001: case 30021: case 30079: case 30025: case 30077: case 30078: case 30061:
            case 30062: case 30026: case 30033: case 30022: case 30051: case 30052: case 30007:
            case 30056: case 30032:
                list.add(PER_OVERLAY);
                break;
            // accessibility service
            case 30010: case 30058: case 30013: case 30017: case 30018: case 30055: case 30086:
            case 30085:
                list.add(PER_ACCESS);
                break;
            // accessibility plus a floating editor or picker
            case 30020: case 30057: case 30063: case 30082:
                list.add(PER_ACCESS);
                list.add(PER_OVERLAY);
                break;
            // notification listener
            case 30011: case 30012: case 30066: case 30067: case 30039:
                list.add(PER_NOTIFY);
                break;
            case 30068:
                list.add(PER_SMS);
                break;
            case 30087: case 30088: case 30089: case 30587:
                list.add(PER_WALLPAPER);
                break;
            default:
                break;
        }
        return list;
    }

    /** The action type has a settings screen (v_2.n gives its class). */
    public static boolean f0(int actionType) {
        return v_2.n(actionType) != null;
    }

    // ------------------------------------------------------------------ option labels

    /** AND (0) or OR (1) joiner of conditions. */
    public static String D(int logicalOp) {
        return Q(logicalOp == 1 ? R.string.op_or : R.string.op_and);
    }

    /** Label of an accessibility global action (AccessibilityService.GLOBAL_ACTION_*). */
    public static String I(int globalAction) {
        int res;
        switch (globalAction) {
            case 1: res = R.string.global_action_back; break;
            case 2: res = R.string.global_action_home; break;
            case 3: res = R.string.global_action_recents; break;
            case 4: res = R.string.global_action_notifications; break;
            case 5: res = R.string.global_action_quick_settings; break;
            case 6: res = R.string.global_action_power_dialog; break;
            case 7: res = R.string.global_action_toggle_split_screen; break;
            case 8: res = R.string.global_action_lock_screen; break;
            case 9: res = R.string.global_action_take_screenshot; break;
            case 10: res = R.string.global_action_keycode_headsethook; break;
            case 11: res = R.string.global_action_accessibility_button; break;
            case 12: res = R.string.global_action_accessibility_button_chooser; break;
            case 13: res = R.string.global_action_accessibility_shortcut; break;
            case 14: res = R.string.global_action_accessibility_all_apps; break;
            case 15: res = R.string.global_action_dismiss_notification_shade; break;
            case 16: res = R.string.global_action_dpad_up; break;
            case 17: res = R.string.global_action_dpad_down; break;
            case 18: res = R.string.global_action_dpad_left; break;
            case 19: res = R.string.global_action_dpad_right; break;
            case 20: res = R.string.global_action_dpad_center; break;
            default: res = R.string.core_unknown; break;
        }
        return Q(res);
    }

    /** Label of a screen orientation (ActivityInfo.SCREEN_ORIENTATION_*). */
    public static String P(int orientation) {
        int res;
        switch (orientation) {
            case -1: res = R.string.screen_orientation_unspecified; break;
            case 0: res = R.string.screen_orientation_landscape; break;
            case 1: res = R.string.screen_orientation_portrait; break;
            case 4: res = R.string.screen_orientation_sensor; break;
            case 8: res = R.string.screen_orientation_reverse_landscape; break;
            case 9: res = R.string.screen_orientation_reverse_portrait; break;
            case 10: res = R.string.screen_orientation_full_sensor; break;
            default: res = R.string.core_unknown; break;
        }
        return Q(res);
    }

    /** Anchor of a found element: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, else centre. */
    public static String t(int anchor) {
        switch (anchor) {
            case 0: return Q(R.string.anchor_left_top);
            case 1: return Q(R.string.anchor_right_top);
            case 2: return Q(R.string.anchor_left_bottom);
            case 3: return Q(R.string.anchor_right_bottom);
            default: return Q(R.string.anchor_center);
        }
    }

    /** Anchor values offered in the pickers (AccessHelper treats 4 as the centre). */
    public static List<Integer> u() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int k = 0; k <= 4; k++) {
            list.add(k);
        }
        return list;
    }

    /** Gravity values offered for the text float's position. */
    public static List<Integer> R() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        list.add(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        list.add(Gravity.CENTER);
        list.add(Gravity.START | Gravity.TOP);
        list.add(Gravity.END | Gravity.TOP);
        list.add(Gravity.START | Gravity.BOTTOM);
        list.add(Gravity.END | Gravity.BOTTOM);
        list.add(Gravity.START | Gravity.CENTER_VERTICAL);
        list.add(Gravity.END | Gravity.CENTER_VERTICAL);
        return list;
    }

    /** Text alignment values: left, right, centred. */
    public static List<Integer> S() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(Gravity.START | Gravity.TOP);
        list.add(Gravity.END | Gravity.TOP);
        list.add(Gravity.CENTER_HORIZONTAL);
        return list;
    }

    /** Image index options of the text float (same as the lyric float's image index). */
    public static List<Integer> h0() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int k = 0; k <= 3; k++) {
            list.add(k);
        }
        return list;
    }

    /** Cursor move label for values up to 0 (positive values are insert positions). */
    public static String U(int distance) {
        switch (distance) {
            case 0: return Q(R.string.op_start_insert);
            case -1: return Q(R.string.op_end_insert);
            case -2: return Q(R.string.op_cursor_up);
            case -3: return Q(R.string.op_cursor_down);
            default: return String.valueOf(distance);
        }
    }

    /** Wallpaper target: 1 pinned float, 2 desktop, 5 scrolling desktop, 3 lock screen. */
    public static String X(int target) {
        switch (target) {
            case 1: return Q(R.string.wallpaper_transparent);
            case 2: return Q(R.string.wallpaper_desktop);
            case 3: return Q(R.string.wallpaper_lock);
            case 5: return Q(R.string.wallpaper_desktop_scroll);
            default: return Q(R.string.core_unknown);
        }
    }

    public static String getWallpaperDesc(int target) {
        return X(target);
    }

    /** Wallpaper targets offered in the pickers (2 and 5 exclude each other). */
    public static List<Integer> Y() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(2);
        list.add(5);
        list.add(3);
        list.add(1);
        return list;
    }

    /** Label of a wallpaper target to cancel. */
    public static String l0(int target) {
        return X(target);
    }

    /** The path is empty or names no existing file. */
    public static boolean l0(String path) {
        return j0(path) || !new File(path).exists();
    }

    // ------------------------------------------------------------------ tags

    /** Tags of a part type (cached by OneRepo under "TAG" + type). */
    public static List<TagDto> S(int type) {
        return v_2.i0(PreferenceStore.getString("TAG" + type), TagDto.class);
    }

    /** Note tags (type 999999). */
    public static List<TagDto> e0(int type) {
        return S(type);
    }

    // ------------------------------------------------------------------ user state

    public static boolean e0() {
        return AppUtils.isLoggedIn();
    }

    /** VIP while the stored expiry "uu" lies in the future. */
    public static boolean m0() {
        return PreferenceStore.diskStore.getLong("uu", 0L) > System.currentTimeMillis();
    }

    /** Bound phone number. */
    public static String O() {
        return PreferenceStore.getText("uc");
    }

    /** Display name of the user. */
    public static String L() {
        return PreferenceStore.getText("ud");
    }

    /** Cached VIP price info, null before the first query. */
    public static AppPayDto v() {
        return v_2.j0(PreferenceStore.getString("payInfo"), AppPayDto.class);
    }

    /** Nickname as shown in public lists: a phone number keeps only its first 3 and last 4 digits. */
    public static String x0(String nickName) {
        if (nickName == null) {
            return "";
        }
        if (nickName.length() == 11 && nickName.matches("\\d{11}")) {
            return nickName.substring(0, 3) + "****" + nickName.substring(7);
        }
        return nickName;
    }

    public static boolean y0() {
        return PermissionUtils.isUsageStatsGranted();
    }

    // ------------------------------------------------------------------ device

    public static boolean g() {
        return isBrand("xiaomi") || isBrand("redmi");
    }

    public static boolean i() {
        return isBrand("vivo");
    }

    public static boolean h() {
        return isBrand("oppo") || isBrand("realme") || isBrand("oneplus");
    }

    private static boolean isBrand(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    /** Barrage band, portrait: top edge in px. */
    public static float z() {
        return PreferenceStore.getInt("barrageVerTop", 0);
    }

    /** Barrage band, portrait: bottom edge in px. */
    public static float y() {
        return PreferenceStore.getInt("barrageVerBottom", DeviceInfo.getScreenLongSide() / 3);
    }

    /** Barrage band, landscape: top edge in px. */
    public static float x() {
        return PreferenceStore.getInt("barrageHorTop", 0);
    }

    /** Barrage band, landscape: bottom edge in px. */
    public static float w() {
        return PreferenceStore.getInt("barrageHorBottom", DeviceInfo.getScreenShortSide() / 2);
    }

    /** Saved position of a float window for the current orientation, as VelveVioListener stores it. */
    public static Int2Wo H(String tag) {
        String key = tag + (DeviceInfo.isPortrait() ? "Ver2" : "Hor2");
        return v_2.j0(PreferenceStore.getString(key), Int2Wo.class);
    }

    // ------------------------------------------------------------------ volume

    private static AudioManager audio() {
        return (AudioManager) BaseApp.instance.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Sets stream ao.s to ao.v percent of its range (a negative v silences it), with flags ao.f. */
    public static void D0(VolumeAo ao) {
        if (ao == null) {
            return;
        }
        AudioManager am = audio();
        int max = am.getStreamMaxVolume(ao.s);
        int index = ao.v < 0 ? 0 : Math.min(max, Math.round(ao.v * max / 100f));
        try {
            am.setStreamVolume(ao.s, index, ao.f);
        } catch (SecurityException ex) {
            DeviceInfo.logWarn("set volume failed " + ex.getMessage());
        }
    }

    /** Remembers the current volume of stream wo.i. */
    public static void E0(IntWo wo) {
        if (wo == null) {
            return;
        }
        PreferenceStore.putInt("volume" + wo.i, audio().getStreamVolume(wo.i));
    }

    /** Puts stream wo.i back to the volume E0 remembered. */
    public static void B0(IntWo wo) {
        if (wo == null) {
            return;
        }
        int saved = PreferenceStore.getInt("volume" + wo.i, -1);
        if (saved < 0) {
            DeviceInfo.logWarn("no stored volume for stream " + wo.i);
            return;
        }
        try {
            audio().setStreamVolume(wo.i, saved, 0);
        } catch (SecurityException ex) {
            DeviceInfo.logWarn("restore volume failed " + ex.getMessage());
        }
    }

    // ------------------------------------------------------------------ files and images

    /** Starts the image picker; the result comes back to onActivityResult with code 3101. */
    public static void w0(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    /** The image picked through w0, copied to a file; null for any other result. */
    public static File G(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        return AppUtils.uriToFile(data.getData());
    }

    /** The file picked through w0 (same as G). */
    public static File L(int requestCode, int resultCode, Intent data) {
        return G(requestCode, resultCode, data);
    }

    /** Local cache file for a remote URL; it may not exist yet (o downloads it). */
    public static File B(String url) {
        if (j0(url)) {
            return null;
        }
        File dir = new File(BaseApp.instance.getCacheDir(), "download");
        String name = md5(url);
        int slash = url.lastIndexOf('/');
        int dot = url.lastIndexOf('.');
        int query = url.indexOf('?', Math.max(dot, 0));
        if (dot > slash && dot < url.length() - 1) {
            String ext = url.substring(dot, query > dot ? query : url.length());
            if (ext.length() <= 6) {
                name += ext;
            }
        }
        return new File(dir, name);
    }

    /**
     * Downloads url into its cache file (B) unless it is there already. Blocking; call it off the
     * main thread. Returns the file, or null when the download fails.
     */
    public static File o(String url) {
        File file = B(url);
        if (file == null) {
            return null;
        }
        if (file.exists() && file.length() > 0) {
            return file;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            if (conn.getResponseCode() / 100 != 2) {
                DeviceInfo.logWarn("download failed " + conn.getResponseCode() + " " + url);
                return null;
            }
            try (InputStream in = new BufferedInputStream(conn.getInputStream());
                 OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
                return null;
            }
            return file;
        } catch (Exception ex) {
            DeviceInfo.logWarn("download error " + url + " " + ex);
            tmp.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return c(digest);
        } catch (Exception ex) {
            return Integer.toHexString(text.hashCode());
        }
    }

    /** New image request for a File, Uri or path. */
    public static ImageRequest o0(Object src) {
        return new ImageRequest(src);
    }

    /** Tinted copy of a drawable. */
    public static Drawable G0(Drawable drawable, int color) {
        Drawable copy = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(copy, color);
        return copy;
    }

    // ------------------------------------------------------------------ screen hooks

    /**
     * Called by OpenUrlActivity with false when its screen is set up. Nothing in the code shows
     * what the original did, so this keeps no state.
     */
    public static void A0(boolean enabled) {
    }

    /** Called by OpenUrlActivity when it is destroyed; counterpart of A0. */
    public static void e1() {
    }
}
