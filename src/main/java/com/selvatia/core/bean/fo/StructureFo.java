/*
 * Wraps a NodeBo and provides a FloatFo at the origin with w and h of -1. The window is touchable
 * but not draggable, and wa is set while full stays false.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.bo.NodeBo;

import java.io.Serializable;

import app.floatwindow.FloatFoProvider;

public class StructureFo implements Serializable, FloatFoProvider {
    public NodeBo nodeBo;

    public StructureFo(NodeBo nodeBo) {
        this.nodeBo = nodeBo;
    }

    @NonNull
    @Override
    public FloatFo getFo() {
        // Unlike most siblings that set wa, this one never sets full, so needUp2Access on the
        // result depends only on type.
        FloatFo fo = new FloatFo();
        fo.x = 0;
        fo.y = 0;
        fo.w = -1;
        fo.h = -1;
        fo.t = true;
        fo.d = false;
        fo.wa = true;
        return fo;
    }
}
