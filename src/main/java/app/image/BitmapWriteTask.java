/*
 * Writes one bitmap into the disk cache on whatever thread runs it. Under the cache's lock, it
 * first checks that the cache is enabled and does not yet hold the key. It then compresses the
 * bitmap into a temporary file next to the target path and syncs that file to storage. Finally it
 * renames the file over the final path and commits the entry. Any exception ends the task
 * silently.
 */
package app.image;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class BitmapWriteTask implements Runnable {

    /**
     * Passed unchanged to DiskCache.commit, which decides what it means.
     */
    public final boolean keepInMemory;
    public final Bitmap.CompressFormat format;
    public final Bitmap bitmap;
    public final CacheKey key;

    public BitmapWriteTask(CacheKey key, Bitmap bitmap, Bitmap.CompressFormat compressFormat, boolean keepInMemory) {
        this.key = key;
        this.bitmap = bitmap;
        this.format = compressFormat;
        this.keepInMemory = keepInMemory;
    }

    @Override
    public final void run() {
        CacheKey key = this.key;
        Bitmap bitmap = this.bitmap;
        Bitmap.CompressFormat format = this.format;
        try {
            DiskCache diskCache = CacheRegistry.diskCache;
            boolean isAvailable;
            synchronized (diskCache) {
                // 判断该缓存是否已存在
                isAvailable = !(!diskCache.isEnabled() || diskCache.entries.containsKey(key));
            }
            // A disabled cache or a key that is already stored ends the task before any file work
            // is done.
            if (!isAvailable) {
                return;
            }
            //缓存路径
            String file = diskCache.pathFor(key);
            // 临时文件
            File tmp = new File(file + ".tmp");
            // Compressing into a .tmp file first means the final path never holds a half-written
            // image if compression or the process fails partway.
            if (!AppUtils.prepareFile(tmp)) {
                return;
            }
            FileOutputStream fos = new FileOutputStream(tmp);
            OutputStream bos = new BufferedOutputStream(fos);
            try {
                //如果格式是WEBP
                if (format == Bitmap.CompressFormat.WEBP) {
                    // WEBP is written at quality 100 and every other format at 95. PNG ignores the
                    // quality value because it is lossless.
                    bitmap.compress(format, 100, bos);
                } else {
                    bitmap.compress(format, 95, bos);
                }
                bos.flush();
                // Syncing the descriptor forces the bytes to storage before the rename. This way a
                // crash after the rename cannot leave an empty or truncated final file.
                fos.getFD().sync();
            } finally {
                AppUtils.close(bos);
            }
            boolean renamed = false;
            File finalFile = new File(file);
            // An existing final file is removed first because File.renameTo can fail when the
            // target already exists.
            if (finalFile.exists()) {
                AppUtils.deleteFile(finalFile);
            }
            if (tmp.renameTo(finalFile)) {
                renamed = true;
            }
            // The entry is committed only after a successful rename, so the cache never records a
            // path whose file was not written.
            if (renamed) {
                // 通知缓存落地
                diskCache.commit(key, finalFile, keepInMemory);
            }
        } catch (Throwable e) {
        }
    }
}
