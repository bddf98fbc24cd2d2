/*
 * Static facade over one KeyValueStore in the app cache directory, created when the class is first
 * loaded, so BaseApp.instance must be set by then. The initializer looks the store up in
 * StoreFactory.instances under path plus name, and creates and registers it under a double-checked
 * lock on StoreFactory.class, reusing any store already registered for that key. Every accessor
 * delegates to that single diskStore.
 */
package app.prefs;

import com.selvatia.base.BaseApp;

import java.util.concurrent.ConcurrentHashMap;

import app.account.KeyValueStore;
import app.account.StoreFactory;

public abstract class PreferenceStore {
    public static final KeyValueStore diskStore;

    static {
        StoreFactory factory = new StoreFactory(BaseApp.instance.getCacheDir().getAbsolutePath());
        String storeKey = factory.path + factory.name;
        ConcurrentHashMap instances = StoreFactory.instances;
        KeyValueStore store = (KeyValueStore) instances.get(storeKey);
        if (store == null) {
            synchronized (StoreFactory.class) {
                store = (KeyValueStore) instances.get(storeKey);
                if (store == null) {
                    store = new KeyValueStore(factory.path, factory.name, null, 0);
                    instances.put(storeKey, store);
                }
            }
        }
        diskStore = store;
    }

    public static void putBoolean(String key, boolean value) {
        diskStore.putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return diskStore.getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        diskStore.putInt(key, value);
    }

    public static int getInt(String key, int defValue) {
        return diskStore.getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        diskStore.putString(key, value);
    }

    /**
     * A missing key gives "", not null; getText returns exactly the same value.
     */
    public static String getString(String key) {
        return diskStore.getString(key, "");
    }

    public static String getText(String key) {
        return diskStore.getString(key, "");
    }
}
