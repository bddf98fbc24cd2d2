/*
 * Serializable colour setting made of a gradient type, a radius and a list of colours.
 */
package com.selvatia.core.bean.wo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ColorWo implements Serializable {

    //渐变类型
    public int gt;
    //半径
    public int r;
    //颜色列表
    public List<Integer> cs;

    @Override
    public int hashCode() {
        // The list's hash depends on order, so the same colours in another order hash differently.
        return Objects.hash(gt, r, cs);
    }
}
