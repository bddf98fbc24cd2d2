package app.image;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Bitmaps written to files in one directory, each named by the 32-char hex form of its CacheKey.
 * entries holds the keys whose files are complete; callers lock this object while reading it.
 */
public final class DiskCache {
    public final File dir;
    public final Map<CacheKey, File> entries = new HashMap<>();
    public final Set<CacheKey> memoryKeys = new HashSet<>();

    public DiskCache(File dir) {
        this.dir = dir;
        if (dir.mkdirs() || dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    if (name.length() == 32 && !name.endsWith(".tmp")) {
                        byte[] hex = name.getBytes();
                        entries.put(new CacheKey(CacheKey.readLong(hex, 0), CacheKey.readLong(hex, 16)), file);
                    }
                }
            }
        }
    }

    public boolean isEnabled() {
        return dir.isDirectory();
    }

    public String pathFor(CacheKey key) {
        char[] name = new char[32];
        CacheKey.writeHex(key.high, name, 0);
        CacheKey.writeHex(key.low, name, 16);
        return new File(dir, new String(name)).getPath();
    }

    /**
     * Records a completely written file. Keys with keepInMemory are also listed in memoryKeys, the
     * entries a memory cache should keep decoded.
     */
    public void commit(CacheKey key, File file, boolean keepInMemory) {
        synchronized (this) {
            entries.put(key, file);
            if (keepInMemory) {
                memoryKeys.add(key);
            } else {
                memoryKeys.remove(key);
            }
        }
    }
}
