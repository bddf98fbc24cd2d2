/*
 * Serializable animation settings; the defaults give d = 500 and gd = 1, with every other field at
 * zero.
 */
package com.selvatia.core.bean.wo;

import java.io.Serializable;
import java.util.Objects;

public class AnimateWo implements Serializable {

    //动画类型
    public int at = 0;
    //时长
    public int d = 500;
    //插值器
    public int it;
    //渐变中心
    public int gc = 0;
    //渐变方向
    public int gd = 1;
    //渐变长度
    public int gl = 0;

    @Override
    public int hashCode() {
        // All six fields feed the hash.
        return Objects.hash(at, d, it, gc, gd, gl);
    }
}
