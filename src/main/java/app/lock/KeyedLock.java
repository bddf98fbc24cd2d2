package app.lock;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

/**
 * One permit per key: work for a key runs while its permit is taken, and release gives the
 * permit back so the next task for that key may start.
 */
public final class KeyedLock {
    public final ConcurrentHashMap<String, Semaphore> locks = new ConcurrentHashMap<>();

    public void release(String key) {
        Semaphore semaphore = locks.get(key);
        if (semaphore != null && semaphore.availablePermits() == 0) {
            semaphore.release();
        }
    }
}
