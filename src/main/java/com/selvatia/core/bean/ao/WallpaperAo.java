/*
 * Serializable holder: an optional Integer list w, a defaulting to 80, optional bd.
 */
package com.selvatia.core.bean.ao;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class WallpaperAo implements Serializable {
    @Nullable
    public List<Integer> w;
    public int a = 80;
    @Nullable
    public String bd;
}
