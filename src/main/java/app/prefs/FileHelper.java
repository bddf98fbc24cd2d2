package app.prefs;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File helpers; failures are logged and reported through the return value.
 */
public abstract class FileHelper {
    public static final int bufferSize = 8192;

    /**
     * Creates the file and its parent folders when missing. True when the file exists afterwards.
     */
    public static boolean ensureFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            DeviceInfo.reportError("ensureFile error", e, false, false);
            return false;
        }
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static void deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }

    public static boolean copyFile(File source, File target) {
        if (source == null || !source.isFile() || !ensureFile(target)) {
            return false;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[bufferSize];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            DeviceInfo.reportError("copyFile error", e, false, false);
            return false;
        }
    }

    /**
     * Copies the folder's content into target, keeping the sub-folders.
     */
    public static boolean copyDir(File source, File target) {
        if (source == null || !source.isDirectory()) {
            return false;
        }
        if (!target.exists() && !target.mkdirs()) {
            return false;
        }
        boolean ok = true;
        File[] children = source.listFiles();
        if (children != null) {
            for (File child : children) {
                File dest = new File(target, child.getName());
                ok &= child.isDirectory() ? copyDir(child, dest) : copyFile(child, dest);
            }
        }
        return ok;
    }

    /**
     * MIME type from the file name's extension, e.g. "application/json"; the extension itself
     * when the type is unknown, so callers can still test it ("json"), and "" without one.
     */
    public static String getFileType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "";
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : extension;
    }

    public static boolean hasFile(File file) {
        return file != null && file.isFile();
    }
}
