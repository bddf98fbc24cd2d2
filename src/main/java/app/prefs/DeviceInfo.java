/*
 * Static device and diagnostics helpers built on BaseApp.instance: level-tagged LogPo records
 * queued through DbManager, error reports sent to ComRepo, screen size and orientation, MAC
 * address and device-id lookup, and searches of accessibility node trees. Screen sides and the
 * device id are cached in static fields, and the id is also saved in SharedPreferences, so later
 * calls and restarts reuse the first result. debugLogEnabled gates only local logging, never the
 * remote report.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.account.PermissionUtils;
import app.db.DbManager;

import com.selvatia.base.BaseApp;
import com.selvatia.core.bean.po.LogPo;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.com.vo.FeedbackVo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.v_2;

public abstract class DeviceInfo {
    /**
     * Pixel sizes cached by getScreenShortSide and getScreenLongSide; 0 means not yet measured.
     */
    public static int screenLongSide;
    public static int screenShortSide;

    public static boolean debugLogEnabled = true;

    /**
     * Wraps the text in a LogPo at level 300 and hands it, with the DbManager, to a
     * TwoValueRunnable run through dbManager.execute; logInfo and logWarn follow the same path at
     * levels 310 and 320.
     */
    public static void logDebug(String text) {
        if (!debugLogEnabled) {
            return;
        }

        LogPo logDebug = new LogPo(LOG_LEVEL_DEBUG, text);
        DbManager dbManager = DbManager.getInstance();
        dbManager.execute(new androidx.core.content.res.TwoValueRunnable(6, dbManager, logDebug));
    }

    /**
     * Levels step by 10 from 300: debug 300, info 310, warn 320, error 330.
     */
    private static final int LOG_LEVEL_DEBUG = 300;
    private static final int LOG_LEVEL_INFO = LOG_LEVEL_DEBUG + 10;
    private static final int LOG_LEVEL_WARN = LOG_LEVEL_INFO + 10;
    private static final int LOG_LEVEL_ERROR = LOG_LEVEL_WARN + 10;

    public static void logInfo(String text) {
        if (!debugLogEnabled) {
            return;
        }

        LogPo logInfo = new LogPo(LOG_LEVEL_INFO, text);
        DbManager dbManager = DbManager.getInstance();
        dbManager.execute(new androidx.core.content.res.TwoValueRunnable(6, dbManager, logInfo));
    }

    public static void logWarn(String text) {
        if (!debugLogEnabled) {
            return;
        }

        LogPo logWarn = new LogPo(LOG_LEVEL_WARN, text);
        DbManager dbManager = DbManager.getInstance();
        dbManager.execute(new androidx.core.content.res.TwoValueRunnable(6, dbManager, logWarn));
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28 px. Density comes from the system resources, not the app
     * context.
     */
    public static int dpToPx(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isPortrait() {
        // -1 marks a failed configuration read; it and an undefined orientation both fall through
        // to the real-size check.
        int orientation = -1;
        try {
            orientation = BaseApp.instance.getResources().getConfiguration().orientation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        // Orientation unknown: decide from the real screen size
        WindowManager wm = (WindowManager) BaseApp.instance.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return false;
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        // The comparison is strict, so a square display is reported as not portrait.
        return point.y > point.x;
    }

    /**
     * ex must be non-null, as it is used on the first line. The local record at level 330 holds
     * msg and ex.getMessage() and depends on debugLogEnabled; the remote report depends only on
     * report, and isUnhandledException just selects the contact prefix.
     */
    public static void reportError(String msg, Throwable ex, boolean isUnhandledException, boolean report) {
        ex.printStackTrace();

        if (debugLogEnabled) {
            LogPo logError = new LogPo(LOG_LEVEL_ERROR, msg + "\n" + ex.getMessage());
            DbManager dbManager = DbManager.getInstance();
            dbManager.execute(new androidx.core.content.res.TwoValueRunnable(6, dbManager, logError));
        }

        if (!report) {
            return;
        }

        // Only building and sending the report is guarded; a failure there is printed and not
        // rethrown.
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            String stackTrace = sw.toString();

            // Four lines, e.g. Error=load failed, Thread=main, Message=timeout, then StackTrace=
            // followed by the whole printed trace.
            String logContent = "Error=" + msg + "\n" +
                    "Thread=" + Thread.currentThread().getName() + "\n" +
                    "Message=" + ex.getMessage() + "\n" +
                    "StackTrace=" + stackTrace;

            FeedbackVo feedbackVo = new FeedbackVo();
            if (isUnhandledException) {
                feedbackVo.setContact("isCrash Version:" + v_2.r());
            } else {
                feedbackVo.setContact("Throwable Version:" + v_2.r());
            }
            feedbackVo.setFeedback(logContent);
            feedbackVo.setType(-1);
            feedbackVo.setClient(PermissionUtils.getChannelKey());
            ComRepo.INSTANCE.addFeedback(feedbackVo, null, null, null);
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

    /**
     * Sentinel markers that mean something only by identity, not by their names.
     */
    public static final Object EMPTY_TOKEN = new Symbol("EMPTY");

    public static final Symbol OFFER_SUCCESS = new Symbol("OFFER_SUCCESS");

    public static final Symbol OFFER_FAILED = new Symbol("OFFER_FAILED");

    public static final Symbol POLL_FAILED = new Symbol("POLL_FAILED");

    public static final Symbol ENQUEUE_FAILED = new Symbol("ENQUEUE_FAILED");

    public static final Symbol ON_CLOSE_HANDLER_INVOKED = new Symbol("ON_CLOSE_HANDLER_INVOKED");

    /**
     * Real display width with system bars included, so it swaps with height when the device
     * rotates; -1 when no window manager is available.
     */
    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) BaseApp.instance.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(point);

        return point.x;
    }

    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) BaseApp.instance.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(point);

        return point.y;
    }

    /**
     * Caches the smaller real dimension, which rotation does not change, so it is measured once. A
     * -1 from a missing window manager is returned but not cached, since only positive values are
     * reused; e.g. a 1080 x 2400 display caches 1080.
     */
    public static int getScreenShortSide() {
        if (screenShortSide > 0) {
            return screenShortSide;
        }

        WindowManager windowManager = (WindowManager) BaseApp.instance.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(point);

        screenShortSide = Math.min(point.y, point.x);
        return screenShortSide;
    }

    /**
     * Same caching as getScreenShortSide, keeping the larger side.
     */
    public static int getScreenLongSide() {
        if (screenLongSide > 0) {
            return screenLongSide;
        }

        WindowManager windowManager = (WindowManager) BaseApp.instance.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(point);

        screenLongSide = Math.max(point.y, point.x);
        return screenLongSide;
    }

    /**
     * Null, empty and the fixed placeholder value below all count as invalid.
     */
    public static boolean isValidMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        return !"02:00:00:00:00:00".equals(mac);
    }

    /**
     * Tries three sources in order and returns the first valid address: the wlan0 interface, the
     * interface that owns the first non-loopback IPv4 address, then WifiManager connection info.
     * Each later source runs only if the earlier ones left the placeholder, and "" replaces the
     * placeholder when all fail.
     */
    public static String getMacAddress() {
        String macSerial = "02:00:00:00:00:00";
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            while(all.hasMoreElements()) {
                NetworkInterface nif = all.nextElement();
                if (nif != null && nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder res1 = new StringBuilder();
                        // Each byte becomes two lowercase hex digits, read as unsigned, plus a
                        // colon, and the last colon is cut: bytes 0x0a and 0xff give "0a:ff:" then
                        // "0a:ff".
                        for (byte b : macBytes) {
                            res1.append(String.format("%02x:", b));
                        }
                        macSerial = res1.substring(0, res1.length() - 1);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isValidMac(macSerial)) {
            return macSerial;
        }

        // Fall back to the interface of the first non-loopback IPv4 address
        try {
            InetAddress ip = null;
            Enumeration<NetworkInterface> en;

            try {
                en = NetworkInterface.getNetworkInterfaces();
                // The labeled break leaves both loops at the first up interface holding a
                // non-loopback address whose text has no colon, which picks an IPv4 address over
                // IPv6.
                search:
                while (en.hasMoreElements()) {
                    NetworkInterface intf = en.nextElement();
                    if (intf.isUp()) {
                        Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                        while (enumIpAddr.hasMoreElements()) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()) {
                                String ipaddress = inetAddress.getHostAddress();
                                if (ipaddress.indexOf(':') < 0) {
                                    ip = inetAddress;
                                    break search;
                                }
                            }
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }

            if (ip != null) {
                NetworkInterface ni = NetworkInterface.getByInetAddress(ip);
                if (ni != null) {
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder buf = new StringBuilder();
                        for (byte b : macBytes) {
                            buf.append(String.format("%02x:", b));
                        }
                        macSerial = buf.substring(0, buf.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isValidMac(macSerial)) {
            return macSerial;
        }

        try {
            WifiManager wifiMan = (WifiManager) BaseApp.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiMan != null) {
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                if (wifiInfo != null) {
                    String mac = wifiInfo.getMacAddress();
                    if (!TextUtils.isEmpty(mac)) {
                        macSerial = mac;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isValidMac(macSerial)) {
            return macSerial;
        }

        return "";
    }

    /**
     * Returns the lookup result when non-empty, and also returns "" as is when Wi-Fi is already
     * on. Otherwise Wi-Fi is switched on and straight off again with no wait between, then
     * getMacAddress is tried once more.
     */
    public static String getMacAddressAllowWifi() {
        String mac = getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }

        WifiManager wifi = (WifiManager) BaseApp.instance.getSystemService(Context.WIFI_SERVICE);
        boolean isOpen = wifi != null && true == wifi.isWifiEnabled();
        if (isOpen) {
            return mac;
        }

        // Briefly switch Wi-Fi on and off again, then retry
        wifi = (WifiManager) BaseApp.instance.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && true != wifi.isWifiEnabled()) {
            wifi.setWifiEnabled(true);
        }

        wifi = (WifiManager) BaseApp.instance.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.isWifiEnabled()) {
            wifi.setWifiEnabled(false);
        }

        mac = getMacAddress();
        return mac;
    }

    /**
     * volatile so the unlocked check in getUdid sees a value fully written by another thread; it
     * is set by generateUdid.
     */
    public static volatile String udid;

    /**
     * Strips all whitespace, not only the ends: " AB 12 C " becomes "AB12C"; a null model gives
     * "".
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        return model != null ? model.trim().replaceAll("\\s*","") : "";
    }

    /**
     * Double-checked lookup: memory, then KEY_UDID in the app_preferences file, then an id derived
     * from the Android ID with prefix 2, otherwise a random id with prefix 9. generateUdid both
     * sets the field and stores it, so the first result is reused.
     */
    public static String getUdid() {
        if (udid == null) {
            synchronized (DeviceInfo.class) {
                if (udid == null) {
                    SharedPreferences preferences = BaseApp.instance.getSharedPreferences(
                            "app_preferences", Context.MODE_PRIVATE);
                    String storedUdid = preferences.getString("KEY_UDID", null);
                    if (storedUdid != null) {
                        udid = storedUdid;
                        return udid;
                    }

                    try {
                        String androidId = getAndroidId();
                        if (!TextUtils.isEmpty(androidId)) {
                            // A derived id is repeatable: the same Android ID gives the same
                            // name-based UUID, so losing the stored value recreates the same
                            // identifier. Any exception here falls through to the random form.
                            return generateUdid("2", androidId);
                        }
                    } catch (Exception ignored) {
                    }

                    return generateUdid("9", "");
                }
            }
        }
        return udid;
    }

    /**
     * salt must be non-null; an empty salt means a random UUID. The result is the prefix plus the
     * UUID's 32 hex digits without dashes, 33 characters for a one-character prefix. apply writes
     * to disk in the background after the field is set. The method is not synchronized, so a
     * direct call replaces the current udid.
     */
    public static String generateUdid(String prefix, String salt) {
        if (salt.equals("")) {
            udid = prefix + UUID.randomUUID().toString().replace("-", "");
        } else {
            udid = prefix + UUID.nameUUIDFromBytes(salt.getBytes()).toString().replace("-", "");
        }

        SharedPreferences preferences = BaseApp.instance.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("KEY_UDID", udid);
        editor.apply();
        return udid;
    }

    /**
     * Never returns null: a missing value becomes "".
     */
    public static String getAndroidId() {
        String androidId = Settings.Secure.getString(BaseApp.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        // This value is shared by many devices and is therefore ignored
        if ("9774d56d682e549c".equals(androidId)) {
            return "";
        }

        return androidId == null ? "" : androidId;
    }

    /**
     * Text first, then content description, else ""; any exception, including one from a null
     * node, also gives "".
     */
    public static String getNodeText(AccessibilityNodeInfo node) {
        try {
            if (node.getText() == null) {
                if (node.getContentDescription() == null) {
                    return "";
                } else {
                    return node.getContentDescription().toString();
                }
            } else {
                return node.getText().toString();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike getNodeText this is not guarded, so a null event throws. A non-empty text list goes
     * to v_2.E0; an empty one falls back to the content description or "".
     */
    public static String getEventText(AccessibilityEvent event) {
        if (event.getText().isEmpty()) {
            if (event.getContentDescription() == null) {
                return "";
            } else {
                return event.getContentDescription().toString();
            }
        } else {
            return v_2.E0(event.getText());
        }
    }

    /**
     * Depth-first search, each node before its children, returning the first focused node whose
     * class name is exactly android.widget.EditText; subclasses reporting another class name never
     * match. A null child from getChild ends that branch through the null check at the top.
     */
    public static AccessibilityNodeInfo findFocusedEditText(AccessibilityNodeInfo nodeInfo) {
        if (nodeInfo == null) {
            return null;
        }

        CharSequence className = nodeInfo.getClassName();
        if (className != null && className.toString().equals("android.widget.EditText") && nodeInfo.isFocused()) {
            return nodeInfo;
        }

        for (int i = 0; i < nodeInfo.getChildCount(); i++) {
            AccessibilityNodeInfo childInfo = nodeInfo.getChild(i);
            AccessibilityNodeInfo focusedEditText = findFocusedEditText(childInfo);
            if (focusedEditText != null) {
                return focusedEditText;
            }
        }
        return null;
    }

    /**
     * Same search without the focus test, so the first EditText in tree order is returned even
     * when unfocused.
     */
    public static AccessibilityNodeInfo findEditText(AccessibilityNodeInfo nodeInfo) {
        if (nodeInfo == null) {
            return null;
        }

        CharSequence className = nodeInfo.getClassName();
        if (className != null && className.toString().equals("android.widget.EditText")) {
            return nodeInfo;
        }

        for (int i = 0; i < nodeInfo.getChildCount(); i++) {
            AccessibilityNodeInfo childInfo = nodeInfo.getChild(i);
            AccessibilityNodeInfo editText = findEditText(childInfo);
            if (editText != null) {
                return editText;
            }
        }
        return null;
    }

    /**
     * Abstract instance hooks for subclasses; none of the static helpers here calls them.
     */
    public abstract String[] getFieldNames(Class type);

    public abstract boolean isSealedClass(Class type);

    public abstract Constructor findConstructor(Class type);

    public abstract Method findDeclaredMethod(Class type, Field field);
}
