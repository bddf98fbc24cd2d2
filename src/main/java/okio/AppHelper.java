package okio;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Readable names for helpers of t_2, used by the newer screens. The share-code reader lives here
 * because only those screens read codes back.
 */
public final class AppHelper {

    private AppHelper() {
    }

    public static String getString(int resId) {
        return t_2.Q(resId);
    }

    public static void showToastRes(int resId) {
        t_2.J0(resId);
    }

    public static void showToast(int resId) {
        t_2.J0(resId);
    }

    public static void showToast(String text, boolean longDuration) {
        t_2.K0(text, longDuration);
    }

    public static long readLongLECopy(byte[] data, int offset) {
        return t_2.H0(data, offset);
    }

    public static boolean isEmptyText(CharSequence text) {
        return t_2.i0(text);
    }

    public static String getUdValue() {
        return t_2.L();
    }

    public static String getAnchorDesc(int anchor) {
        return t_2.t(anchor);
    }

    public static String getGlobalActionDesc(int globalAction) {
        return t_2.I(globalAction);
    }

    public static String getScreenOrientationDesc(int orientation) {
        return t_2.P(orientation);
    }

    public static String getWallpaperDesc(int target) {
        return t_2.X(target);
    }

    /**
     * Reads back a rule share code: the hex text that RuleMenuHandler writes (t_2.c of the
     * AES-encrypted share id, same key) becomes the share id text again. Throws on a malformed code.
     */
    public static String decryptHex(String code) {
        if (code == null || code.length() % 2 != 0) {
            throw new IllegalArgumentException("bad share code");
        }
        byte[] bytes = new byte[code.length() / 2];
        for (int k = 0; k < bytes.length; k++) {
            int hi = Character.digit(code.charAt(2 * k), 16);
            int lo = Character.digit(code.charAt(2 * k + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("bad share code");
            }
            bytes[k] = (byte) ((hi << 4) | lo);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec("PLACEHOLDER_KEY_".getBytes(), "AES"));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            throw new IllegalArgumentException("bad share code", ex);
        }
    }
}
