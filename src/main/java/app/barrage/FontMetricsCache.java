/*
 * Holds one process-wide map from text size to font metrics, which BarrageItemRenderer fills and
 * reads.
 */
package app.barrage;

import android.graphics.Paint;

import java.util.HashMap;

public abstract class FontMetricsCache {
    // 用于存储字体大小到 FontMetrics 的缓存
    public static final HashMap<Float, Paint.FontMetrics> cache = new HashMap<>();
}
