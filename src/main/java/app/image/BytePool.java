/*
 * Hands out byte arrays for reuse and takes them back. Requests up to 8 KB are served from a stack
 * of at most ten 8 KB arrays. Requests up to 4 MB are rounded up to a power of two, with a minimum
 * of 16 KB, and the buckets are searched from that length upward. Larger requests always get a new
 * array. A returned array is at least n bytes long, not exactly n. The two pools are static and
 * each is guarded by its own lock.
 */
package app.image;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 字节数组缓冲池：小缓冲区放在固定大小的池中，大缓冲区按长度分桶并以弱引用保存
 */
public abstract class BytePool {

    private static final int SMALL_BUF_SIZE = 0x2000;

    private static final int MIN_BUF_SIZE = 0x4000;

    private static final int MAX_BUF_SIZE = 4194304;

    /**
     * Number of filled slots in smallPool. Slots below this index hold arrays and the rest are
     * null. It is guarded by the smallPool lock.
     */
    public static int poolSize;

    public static final byte[][] smallPool = new byte[10][];

    /**
     * Keys are array lengths and values are ArrayLists of WeakReferences to arrays of that length.
     * Pooled arrays here can be reclaimed by the garbage collector at any time.
     */
    public static final SparseArray buckets = new SparseArray<>();

    public static byte[] getBuffer(int n) {
        // Every request of 8 KB or less gets an 8 KB array, even a request for a single byte.
        if (n <= SMALL_BUF_SIZE) {
            return getSmallBuffer();
        } else if (n <= MIN_BUF_SIZE) {
            n = MIN_BUF_SIZE;
        } else if (n > MAX_BUF_SIZE) {
            return new byte[n];
        } else {
            // 向上取整到 2 的幂
            int i = n - 1;
            // Bit smearing fills every bit below the highest set bit, and adding one gives the
            // next power of two. For example, n = 20000 gives i = 32767 and n = 32768, while an
            // exact n = 32768 stays 32768.
            i |= i >>> 1;
            i |= i >>> 2;
            i |= i >>> 4;
            i |= i >>> 8;
            i |= i >>> 16;
            n = i >= 0 ? i + 1 : 1;
        }
        SparseArray sparseArray = buckets;
        synchronized (sparseArray) {
            int size = sparseArray.size();
            int i = sparseArray.indexOfKey(n);
            if (i < 0) {
                // For a missing key, indexOfKey returns the complement of the insertion point, so
                // flipping it gives the first bucket whose length is larger than n.
                i = i ^ -1;
            }
            while (i < size) {
                ArrayList arrayList = (ArrayList) buckets.valueAt(i);
                if (!arrayList.isEmpty()) {
                    byte[] bArr = null;
                    // References are removed from the end until a live one is found. Cleared
                    // references are dropped along the way, so each lookup also prunes dead
                    // entries.
                    for (int i2 = arrayList.size(); --i2 >= 0; ) {
                        WeakReference weakReference = (WeakReference) arrayList.get(i2);
                        arrayList.remove(i2);
                        bArr = (byte[]) weakReference.get();
                        if (bArr != null) {
                            break;
                        }
                    }
                    if (bArr != null && bArr.length >= n) {
                        return bArr;
                    }
                }
                i++;
            }
            return new byte[n];
        }
    }

    public static byte[] getSmallBuffer() {
        synchronized (smallPool) {
            if (poolSize > 0) {
                int i = poolSize - 1;
                poolSize = i;
                byte[] bArr = smallPool[i];
                smallPool[i] = null;
                return bArr;
            }
        }
        return new byte[SMALL_BUF_SIZE];
    }

    /**
     * Only arrays of exactly 8 KB, or multiples of 16384 between 16 KB and 4 MB, are pooled. Any
     * other length is simply not kept.
     */
    public static void putBuffer(byte[] bArr) {
        if (bArr != null) {
            int length = bArr.length;
            if (length == SMALL_BUF_SIZE) {
                putSmallBuffer(bArr);
            } else if (length < MIN_BUF_SIZE || length > MAX_BUF_SIZE || (length & 16383) != 0) {
            } else {
                SparseArray sparseArray = buckets;
                synchronized (sparseArray) {
                    ArrayList arrayList = (ArrayList) sparseArray.get(length);
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                        sparseArray.put(length, arrayList);
                    }
                    arrayList.add(new WeakReference(bArr));
                }
            }
        }
    }

    public static void putSmallBuffer(byte[] bArr) {
        if (bArr != null) {
            synchronized (smallPool) {
                // When the small pool is full, the array is dropped and left to the garbage
                // collector.
                if (poolSize < smallPool.length) {
                    smallPool[poolSize] = bArr;
                    poolSize++;
                }
            }
        }
    }

}
