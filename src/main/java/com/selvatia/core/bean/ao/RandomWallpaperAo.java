/*
 * Serializable holder: t, a defaulting to 80, an optional Integer list w and optional p.
 */
package com.selvatia.core.bean.ao;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class RandomWallpaperAo implements Serializable {
    public int t;
    public int a = 80;
    @Nullable
    public List<Integer> w;
    @Nullable
    public String p;
}
