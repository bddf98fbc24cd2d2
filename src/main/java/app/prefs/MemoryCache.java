/*
 * Each name maps to one instance created on first request, holding an LruCache of up to 500
 * CacheEntry objects. The static map keeps every instance for the life of the process. get unwraps
 * an entry and evicts an expired one lazily, only when it is read.
 */
package app.prefs;

import android.util.LruCache;

import java.util.HashMap;

/**
 * 内存缓存实现类，按名称维护单例实例，缓存条目带过期时间。
 */
public final class MemoryCache {

    // 单例 Map: Key 是缓存名称(String)，Value 是实例(MemoryCache)
    public static final HashMap INSTANCES = new HashMap<>();

    // 内部持有真正的缓存容器
    public final LruCache cache;
    public final String key;

    public MemoryCache(String key, LruCache cache) {
        this.key = key;
        this.cache = cache;
    }

    /**
     * 获取单例实例
     */
    public static synchronized MemoryCache getInstance(String key) {
        // 1. 第一次检查（持有类锁），存在的话直接返回
        MemoryCache instance = (MemoryCache) INSTANCES.get(key);
        if (instance != null) {
            return instance;
        }

        // 2. 加锁检查（保证线程安全）
        synchronized (MemoryCache.class) {
            // 再次检查，防止在等待锁的过程中，其他线程已经创建了实例
            instance = (MemoryCache) INSTANCES.get(key);
            // getInstance is itself synchronized on MemoryCache.class, so this block re-enters a
            // lock already held and this lookup sees the same map state as the first.
            if (instance == null) {
                // 创建新实例
                instance = new MemoryCache(key, new LruCache<String, Object>(500));
                INSTANCES.put(key, instance);
            }
        }
        
        return instance;
    }

    public static MemoryCache getNotifyCache() {
        return getInstance("notify");
    }

    // ------------------------------- 核心功能 -------------------------------

    public final Object get(String key) {
        // The parameter key shadows the field key, so the lookup uses the caller's key, not the
        // cache name.
        CacheEntry entry = (CacheEntry) cache.get(key);
        
        if (entry == null) {
            return null;
        }

        // 如果过期时间是 -1，视为永久有效
        if (entry.expiresAt == -1L) {
            return entry.value;
        }

        // 判断是否超时
        if (entry.expiresAt < System.currentTimeMillis()) {
            // 已过期，移除
            cache.remove(key);
            return null;
        }

        // Reached when expiresAt is at or after the current time, so an entry expiring in this
        // very millisecond is still returned.
        return entry.value;
    }

    // ------------------------------- 扩展/辅助方法 -------------------------------

    @Override
    public final String toString() {
        return this.key + "@" + Integer.toHexString(this.hashCode());
    }
}
