/*
 * Stores the styling of a floating text overlay: text, shadow, border and spacing values, plus
 * four ColorWo sets built in the constructor. getFo reads none of these fields and returns a
 * FloatFo at the origin with w and h of -1 and with wa and full set. hashCode covers every field
 * except itv and lrc, and each ColorWo contributes its own hashCode.
 */
package com.selvatia.core.bean.fo;

import android.graphics.Color;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.selvatia.core.bean.wo.ColorWo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import app.floatwindow.FloatFoProvider;

public class LyricFo implements Serializable, FloatFoProvider {
    public long itv = 0;//动画间隔;
    public String lrc;
    public int h = 0;
    public int w = 0;
    public int y = 2;
    public int x = 53;

    public int a = 0;

    public int g = Gravity.CENTER;
    public int sg = Gravity.START | Gravity.TOP;
    public int ts = 25;//文本字体大小
    public int ls = 0;//文字间距
    public int lh;//行间距
    public int lt = 0;//行距固定间隙
    public ColorWo tco;//文本颜色
    public int tsw = 0;//文本描边宽度
    public ColorWo tSco;//文本描边样式

    public int sr = 0;//阴影宽度
    public int sx = 0;//阴影偏移量
    public int sy = 0;//阴影偏移量
    public int sc = Color.LTGRAY;//阴影颜色
    public int rlt = 500;
    public int rlb = 500;
    public int rrt = 500;
    public int rrb = 500;

    public ColorWo bco;//背景颜色
    public int ba = 0;//背景透明度
    public int lp = 25;
    public int tp = 3;
    public int rp = 25;
    public int bp = 3;
    public int bsw = 0;//外部描边宽度
    public ColorWo bSco;//外部描边样式

    public int at = 5;//动画类型

    public boolean p;
    public int bi;//大歌词下标

    /**
     * Each instance builds its own four ColorWo lists. Only tco gets gt 1 with two colours; the
     * other three get gt 0 with one colour each.
     */
    public LyricFo() {
        tco = new ColorWo();
        tco.gt = 1;
        tco.cs = new ArrayList<>();
        tco.cs.add(0xfffedf06);
        tco.cs.add(0xff38dada);

        tSco = new ColorWo();
        tSco.gt = 0;
        tSco.cs = new ArrayList<>();
        tSco.cs.add(Color.WHITE);

        bco = new ColorWo();
        bco.gt = 0;
        bco.cs = new ArrayList<>();
        bco.cs.add(0xff000000);

        bSco = new ColorWo();
        bSco.gt = 0;
        bSco.cs = new ArrayList<>();
        bSco.cs.add(Color.WHITE);
    }

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        fo.w = -1;
        fo.h = -1;
        fo.y = 0;
        fo.x = 0;
        fo.wa = true;
        fo.full = true;
        return fo;
    }

    @Override
    public int hashCode() {
        // itv and lrc are left out of the hash, so changing only those two fields keeps the same
        // value.
        return Objects.hash(bi, sg, p, w, h, y, x, g, ts, ls, lh, lt, tco, tsw, tSco, sr, sx, sy, sc, rlt, rlb, rrt, rrb, bco, bsw, bSco, ba, lp, tp, rp, bp, a, at);
    }
}
