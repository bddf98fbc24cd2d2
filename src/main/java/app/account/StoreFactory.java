package app.account;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Names the file of a KeyValueStore. Stores are shared through instances, keyed by path plus
 * name, so that one file is never opened twice.
 */
public final class StoreFactory {
    public static final ConcurrentHashMap<String, KeyValueStore> instances = new ConcurrentHashMap<>();

    public final String path;
    public final String name;

    public StoreFactory(String path) {
        this.path = path.endsWith("/") ? path : path + "/";
        this.name = "one_kv";
    }
}
