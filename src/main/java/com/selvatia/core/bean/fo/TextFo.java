/*
 * Serializable settings for a floating text display, covering text, alignment, size, spacing,
 * opacity, outline, shadow, padding and background. The field initializers and the constructor
 * give every style field a starting value. getFo builds its FloatFo without reading any of these
 * fields. hashCode mixes most of the fields into one value.
 */
package com.selvatia.core.bean.fo;

import android.view.Gravity;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.wo.ColorWo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import app.floatwindow.FloatFoProvider;

public class TextFo implements Serializable, FloatFoProvider {

    public int bi; //图片序号
    public String t; //文本
    public int sg; //文本对齐位置
    public int g; //整体对齐位置
    public int w; //宽度
    public int h; //高度
    public long itv = 0; //显示间隔
    /**
     * y and x keep these initializer values, and itv keeps 0, because the constructor never
     * assigns them.
     */
    public int y = 2; //顶部占比
    public int x = 53; //左部占比
    public int ts; //字体大小
    public int at; //动画时长
    public int autoScroll; //文本显示动画(滚动方式), 0 = 不滚动

    public int lt; //布局类型
    public int ls; //字间距
    public int lh; //行高
    public int a; //透明度
    public ColorWo tco; //文字颜色
    public boolean p; //加粗

    public int tsw; //字体描边宽度
    /**
     * Paired with tsw. The constructor gives it gt 0 and a single 0xffffffff entry.
     */
    public ColorWo tSco;

    public int sr; //字体阴影半径
    public int sx; //字体阴影距离
    public int sy;
    public int sc; //字体阴影颜色

    public int lp; //字体布局四周边距
    public int tp;
    public int rp;
    public int bp;

    public int ba; //背景透明度
    public ColorWo bco; //背景颜色
    public int bsw; //背景描边宽度
    public ColorWo bSco;
    public int rlt; //背景四边圆角
    public int rrt;
    public int rlb;
    public int rrb;

    /**
     * tco gets gt 1 with two colors, while tSco, bco and bSco each get gt 0 with one color.
     * Outline widths and shadow offsets start at 0, all four corner values at 500, padding at 25
     * horizontally and 3 vertically, ts at 25 and at at 5. bi, t, ls, lh, p and autoScroll are not
     * set here, so they keep Java defaults: 0, null or false.
     */
    public TextFo() {
        tco = new ColorWo();
        tco.gt = 1;
        tco.cs = new ArrayList<>();
        tco.cs.add(0xfffedf06);
        tco.cs.add(0xff38dada);
        tsw = 0;
        tSco = new ColorWo();
        tSco.gt = 0;
        tSco.cs = new ArrayList<>();
        tSco.cs.add(0xffffffff);
        sr = 0;
        sx = 0;
        sy = 0;
        sc = 0xffcccccc;
        rlt = 500;
        rrt = 500;
        rlb = 500;
        rrb = 500;
        bco = new ColorWo();
        bco.gt = 0;
        bco.cs = new ArrayList<>();
        bco.cs.add(0xff000000);
        bsw = 0;
        bSco = new ColorWo();
        bSco.gt = 0;
        bSco.cs = new ArrayList<>();
        bSco.cs.add(0xffffffff);
        lp = 25;
        tp = 3;
        rp = 25;
        bp = 3;
        g = Gravity.CENTER;
        w = 0;
        h = 0;
        ts = 25;
        sg = Gravity.START | Gravity.TOP;
        a = 0;
        lt = 0;
        ba = 0;
        at = 5;
    }

    /**
     * The result is the same for every instance: w and h are -1, x and y are 0, and wa and full
     * are true.
     */
    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo floatFo = new FloatFo();
        floatFo.w = -1;
        floatFo.h = -1;
        floatFo.y = 0;
        floatFo.x = 0;
        floatFo.wa = true;
        floatFo.full = true;
        return floatFo;
    }

    /**
     * Objects.hash runs over 33 of the 36 fields, and the ColorWo fields add their own hashCode.
     * t, itv and autoScroll are left out, so two instances that differ only in those fields hash
     * the same.
     */
    @Override
    public int hashCode() {
        return Objects.hash(bi, sg, p, w, h,
                y, x, g, ts, ls,
                lh, lt, tco, tsw,
                tSco, sr, sx, sy,
                sc, rlt, rlb,
                rrt, rrb, bco,
                bsw, bSco, ba,
                lp, tp, rp, bp, a, at);
    }
}
