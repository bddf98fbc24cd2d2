/*
 * Snapshot of one accessibility node, linked to its parent and children, with a bounds Rect and
 * text. It prints as labelled lines and shares a static float config.
 */
package com.selvatia.core.bean.bo;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.utils.FloatFileUtils;

import java.io.Serializable;
import java.util.List;

import app.floatwindow.FloatFoProvider;

public class NodeBo implements Serializable, FloatFoProvider {
    public NodeBo parent;
    public AccessibilityNodeInfo n;
    public String id;
    public String c;
    public int i2;
    public Rect rect = new Rect();
    public String t;
    public int ix1;
    public int ix2;
    public int i1;
    public List<NodeBo> child;

    @NonNull
    @Override
    public String toString() {
        // ix2 prints plus one, so an ix2 of 0 shows as element 1; ix1 prints as is.
        return "元素位置：第" + ix1 + "层级，第" + (ix2 + 1) + "个元素" +
                "\n元素类型：" + c +
                "\n元素ID：" + id +
                "\n结构ID：" + i1 +
                "\n唯一ID：" + i2 +
                "\n元素文字：" + t;
    }

    @NonNull
    @Override
    public FloatFo getFo() {
        // Hands back the one static config object, so edits to it reach every caller.
        return FloatFileUtils.floatConfig;
    }
}
