/*
 * Holds layout, text and color settings and derives float-window options, display strings and an
 * icon width from them. getFo places the window at top. getTitleText and getContentText pick text
 * from the type fields tt and ct and cache it back into td and cd. getIconWidth sums lp, is and
 * tis.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import com.selvatia.core.R;
import com.selvatia.core.bean.wo.ColorWo;

import app.prefs.DeviceInfo;

import notification.NotifyVars;

import java.io.Serializable;
import java.util.ArrayList;

import okio.t_2;

import app.floatwindow.FloatFoProvider;

public class BubbleFo implements Serializable, FloatFoProvider {
    public String id;
    public int top;
    public int h = 120;
    public String tag;
    public boolean fx;
    public String key;
    public String td;
    public int tt;
    public int tts;
    public ColorWo tco;
    public int tis;
    public int is;
    public int tm;
    public int cmx;
    public int cml;
    public String cd;
    public int ct;
    public int cs;
    public int cls;
    public int csw;
    public int ca;
    public ColorWo cco;
    public int ir;
    public int ta;
    public boolean ac;
    public int bga;
    public int bt;
    public String bd;
    public ColorWo bco;
    public ColorWo xco;
    public int brr;
    public int blr;
    public int tp;
    public int bp;
    public int lp;
    public int rp;
    public int bm;
    public int lm;
    public int rm;
    public int opC = 53;
    public int opL = 57;
    public int opR = 50;
    public int opT = 51;
    public int opB = 51;
    public int opD = 0;
    public boolean au = true;
    public int ft = 5;
    public int fa = 0;
    public int ts = 32;
    public int tls = 5;
    public int tsw = 50;
    /**
     * Computed once per instance from the screen width at construction, so later screen changes do
     * not update it. Field initializers run before the constructor body, which lets cmx copy this
     * value.
     */
    public int tmx = DeviceInfo.getScreenWidth() / 3;
    public int pos;
    public int sec;
    public int rTop;

    @NonNull
    @Override
    public FloatFo getFo() {
        FloatFo fo = new FloatFo();
        // Returns a new FloatFo on each call, with y taken from top as it stands at call time.
        fo.w = -2;
        fo.h = -2;
        fo.t = true;
        fo.d = true;
        fo.y = top;
        fo.s = 13;
        return fo;
    }

    public BubbleFo() {
        tco = new ColorWo();
        tco.gt = 0;
        tco.cs = new ArrayList<>();
        tco.cs.add(0xFFFFFFFF);
        tco.cs.add(0xFFFFFFFF);

        cs = 32;
        cls = 0;
        csw = 0;
        cml = 1;
        cmx = tmx;
        cco = new ColorWo();
        cco.gt = 0;
        cco.cs = new ArrayList<>();
        cco.cs.add(0xFFFFFFFF);
        cco.cs.add(0xFFFFFFFF);

        is = 80;
        ir = 200;
        bga = 0;
        brr = 0;
        blr = 200;
        bco = new ColorWo();
        bco.gt = 0;
        bco.cs = new ArrayList<>();
        bco.cs.add(0xFF000000);
        bco.cs.add(0xFF000000);

        xco = new ColorWo();
        xco.gt = 1;
        xco.cs = new ArrayList<>();
        xco.cs.add(0xFF6B92FF);
        xco.cs.add(0xFF000000);
        xco.cs.add(0xFF000000);

        tp = 12;
        bp = 12;
        lp = 17;
        rp = 17;
        tis = 10;
        tm = 10;
    }

    public String getTitleText() {
        // Fills td only when it is null and then keeps it, so the first result sticks. With tt 0
        // the default title resource is stored, and changing tt to 732005 later still returns that
        // stored title. A tt between 1 and 732000 with a null td returns null.
        if (tt == 0) {
            if (td == null) {
                td = t_2.Q(R.string.default_bubble_title);
            }
        } else if (tt > 732000) {
            if (td == null) {
                td = NotifyVars.wrapVarId(tt);
            }
        }
        return td;
    }

    public String getContentText() {
        // Same caching rule as getTitleText, applied to ct and cd with the default content
        // resource.
        if (ct == 0) {
            if (cd == null) {
                cd = t_2.Q(R.string.default_bubble_content);
            }
        } else if (ct > 732000) {
            if (cd == null) {
                cd = NotifyVars.wrapVarId(ct);
            }
        }
        return cd;
    }

    public int getIconWidth() {
        // With the constructor defaults this is 17 + 80 + 10 = 107.
        return lp + is + tis;
    }
}
