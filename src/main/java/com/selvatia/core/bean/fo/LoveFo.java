/*
 * Holds a large set of tuning values. The constructor gives every one a default except r, a, c1,
 * c2, a1, a2, i4 and bd, which stay 0 or null. getFo reads none of these fields and returns a
 * FloatFo at the origin with w and h of -1 and with wa and full set.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.wo.Int2Wo;
import com.selvatia.core.bean.wo.Int4Wo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.floatwindow.FloatFoProvider;

public class LoveFo implements Serializable, FloatFoProvider {
    public int r;
    public int a;

    public Int2Wo i1;//大小范围
    public Int2Wo i2;//大小范围
    public int c1, c2;//两个颜色中间会渐变
    public int a1, a2;//透明度

    //开始自动播放频率 默认0s
    public int st;
    //数量
    public int n;
    //范围
    public int s;
    //avg 持续时间
    public int d;
    //时间偏移量
    public int i3;
    //放大倍数
    public int ms, mas;
    //旋转角度
    public int ma, maa;
    //漂浮弧度
    public int mr, mar;
    //淡入时长
    public int f1;
    //淡出时长
    public int f2;
    //速度缩放方案
    public int fa;

    public Int4Wo i4;
    public int bt;

    public List<Integer> cs;
    public int so;
    public String bd;

    /**
     * cs starts with a single colour, and both Int2Wo ranges start at 50 and 50, so each range
     * begins with equal ends until it is edited.
     */
    public LoveFo() {
        cs = new ArrayList<>();
        cs.add(0xfff48fb1);

        i1 = new Int2Wo(50, 50);
        i2 = new Int2Wo(50, 50);

        st = 0;
        n = 11;
        s = 35;
        d = 1000;
        i3 = 0;
        ms = 5;
        mas = 20;
        ma = 0;
        maa = 360;
        mr = 60;
        mar = 60;
        f1 = 100;
        f2 = 100;
        fa = 20;
        so = 20;
        bt = 0;
    }

    @NonNull
    @Override
    public FloatFo getFo() {
        // The result depends on no field, so two LoveFo instances with different settings produce
        // identical windows.
        FloatFo fo = new FloatFo();
        fo.x = 0;
        fo.y = 0;
        fo.w = -1;
        fo.h = -1;
        fo.wa = true;
        fo.full = true;
        return fo;
    }
}
