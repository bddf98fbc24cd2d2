/*
 * Sets a memory budget of one sixth of the VM's maximum heap, computed once when the class loads.
 */
package app.image;

/**
 * 内存限制
 */
public abstract class MemoryLimits {

    public static final long maxSize;

    public static final int defaultFlags;

    static {
        defaultFlags = 0;
        maxSize = Runtime.getRuntime().maxMemory() / 6;
    }
}
