package app.image;

import com.selvatia.base.BaseApp;

import java.io.File;

/**
 * Holds the shared disk cache, a folder in the app cache directory.
 */
public abstract class CacheRegistry {
    public static final DiskCache diskCache = new DiskCache(new File(BaseApp.instance.getCacheDir(), "bitmap"));
}
