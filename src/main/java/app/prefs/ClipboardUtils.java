/*
 * Wraps the system clipboard for plain text: writes a clip labelled with the package name, reads
 * the first item back as text, clears it, and adds or removes change listeners. Every method looks
 * the clipboard service up again through BaseApp.instance, so that instance must exist before any
 * call. Only the two copy methods catch exceptions.
 */
package app.prefs;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.selvatia.base.BaseApp;

import java.util.Objects;

public abstract class ClipboardUtils {
    public static void addChangedListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
        ClipboardManager clipboard = (ClipboardManager)BaseApp.instance.getSystemService("clipboard");
        clipboard.addPrimaryClipChangedListener(listener);
    }

    public static void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager)BaseApp.instance.getSystemService("clipboard");
        // Clearing means setting an empty plain-text clip with a null label rather than removing
        // the clip, so getClipboardText then returns "".
        clipboard.setPrimaryClip(ClipData.newPlainText((CharSequence)null, ""));
    }

    public static void copyToClipboard(String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager)BaseApp.instance.getSystemService("clipboard");
            ClipData clip = ClipData.newPlainText(BaseApp.instance.getPackageName(), text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean copyAndCheck(String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager)BaseApp.instance.getSystemService(
                    "clipboard");
            ClipData clip = ClipData.newPlainText(BaseApp.instance.getPackageName(), text);
            clipboard.setPrimaryClip(clip);
            // The clip is read back because setPrimaryClip reports nothing, so a write that did
            // not take effect shows up as false.
            ClipData saved = clipboard.getPrimaryClip();
            if (saved == null || saved.getItemCount() <= 0) {
                return false;
            }
            CharSequence savedText = saved.getItemAt(0).coerceToText(BaseApp.instance);
            return Objects.equals(text, savedText);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing clipboard service, reports false instead of throwing.
            return false;
        }
    }

    public static CharSequence getClipboardText() {
        ClipboardManager cm = (ClipboardManager)BaseApp.instance.getSystemService("clipboard");
        ClipData clipData = cm.getPrimaryClip();
        // No clip, no items or a null text conversion all give "", so callers never see null from
        // this method.
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence process = clipData.getItemAt(0).coerceToText(BaseApp.instance);
            if (process != null) {
                return process;
            }
        }
        return "";
    }

    public static void removeChangedListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
        ClipboardManager clipboard = (ClipboardManager)BaseApp.instance.getSystemService("clipboard");
        clipboard.removePrimaryClipChangedListener(listener);
    }
}
