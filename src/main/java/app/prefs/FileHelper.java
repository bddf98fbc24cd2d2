package app.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * File helpers: making, copying and deleting files and folders.
 */
public final class FileHelper {

    /**
     * Buffer size of the copies, in bytes.
     */
    public static final int bufferSize = 8192;

    private FileHelper() {
    }

    /**
     * Makes the parent folders and an empty file if missing; false when that fails.
     */
    public static boolean ensureFile(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            DeviceInfo.reportError("ensureFile error", e, false, false);
            return false;
        }
    }

    /**
     * Deletes a folder with everything in it.
     */
    public static void deleteDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else if (!child.delete()) {
                    DeviceInfo.logWarn("delete failed " + child);
                }
            }
        }
        if (!dir.delete()) {
            DeviceInfo.logWarn("delete failed " + dir);
        }
    }

    /**
     * True for an existing regular file.
     */
    public static boolean hasFile(File file) {
        return file != null && file.isFile();
    }

    /**
     * The mime type guessed from the file name, e.g. "application/json"; "" when unknown.
     */
    public static String getFileType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null && file.getName().toLowerCase().endsWith(".json")) {
            type = "application/json";
        }
        return type == null ? "" : type;
    }

    public static void copyFile(File source, File target) throws IOException {
        if (!ensureFile(target)) {
            throw new IOException("cannot create " + target);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[bufferSize];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Copies a folder's files and subfolders into target.
     */
    public static void copyDir(File source, File target) throws IOException {
        if (!target.exists() && !target.mkdirs()) {
            throw new IOException("cannot create " + target);
        }
        File[] children = source.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            File dest = new File(target, child.getName());
            if (child.isDirectory()) {
                copyDir(child, dest);
            } else {
                copyFile(child, dest);
            }
        }
    }
}
