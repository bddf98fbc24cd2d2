/*
 * Holds numeric and color settings and turns them into float-window options and a display string.
 * getFo ignores the instance fields and always requests the same fixed layout. getShowText joins
 * title, separator and content according to the type fields tt and ct. The constructor fills in
 * the ColorWo defaults.
 */
package com.selvatia.core.bean.fo;

import androidx.annotation.NonNull;

import com.selvatia.core.R;
import com.selvatia.core.bean.wo.ColorWo;

import notification.NotifyVars;

import java.io.Serializable;
import java.util.ArrayList;

import okio.t_2;

import app.floatwindow.FloatFoProvider;

public class BarrageFo implements Serializable, FloatFoProvider {
    public int ct;
    public String cd;
    public String sp = ":";
    public String id;
    public int hm;
    public int vm;

    public ColorWo tco;
    public ColorWo tSco;
    public String td;
    public int tt;
    public int ts = 39;
    public int ls = 5;
    public int tsw = 0;

    public int bt = 3;
    public String bd;
    public int ibs = 50;
    public int is = 100;
    public int ibr = 200;
    public ColorWo ico;

    public int br = 100;
    public ColorWo bco;
    public ColorWo bSco;
    public int bsw = 0;
    public int a;
    public int ba;
    public boolean ac;

    public int vp = 27;
    public int ss = 39;
    public int ms = 16;
    public int es = 39;
    public int sc1 = 100;
    public int sc2 = 100;
    public boolean rh = true;

    public int spd = 25;
    public int msd = 20;
    public int mas = 30;

    @NonNull
    @Override
    public FloatFo getFo() {
        // Builds a fresh FloatFo on each call, so callers may change the result without affecting
        // later calls.
        FloatFo fo = new FloatFo();
        fo.x = 0;
        fo.y = 0;
        fo.w = -1;
        fo.h = -1;
        fo.wa = true;
        fo.full = true;
        return fo;
    }

    public BarrageFo() {
        // Each ColorWo gets its own new list, so instances never share color lists. tco starts
        // with gt 1 and two colors; the other four start with gt 0 and one color.
        tco = new ColorWo();
        tco.gt = 1;
        tco.cs = new ArrayList<>();
        tco.cs.add(0xFF40C3FF);
        tco.cs.add(0xFF23FF9A);

        tSco = new ColorWo();
        tSco.gt = 0;
        tSco.cs = new ArrayList<>();
        tSco.cs.add(0xFFFFFFFF);

        bt = 3;
        bd = null;
        ibs = 50;
        is = 100;
        ibr = 200;
        ico = new ColorWo();
        ico.gt = 0;
        ico.cs = new ArrayList<>();
        ico.cs.add(0xFFFFFFFF);

        br = 100;
        bco = new ColorWo();
        bco.gt = 0;
        bco.cs = new ArrayList<>();
        bco.cs.add(0xFF121212);

        bSco = new ColorWo();
        bSco.gt = 0;
        bSco.cs = new ArrayList<>();
        bSco.cs.add(0xFFFFFFFF);
    }

    public String getShowText() {
        StringBuilder sb = new StringBuilder();
        // A tt of 0 uses td or the default title resource. A tt above 732000 uses td or
        // NotifyVars.wrapVarId(tt). Any other tt, such as 5 or a negative value, adds no title.
        if (tt == 0) {
            if (td == null) {
                sb.append(t_2.Q(R.string.default_barrage_title));
            } else {
                sb.append(td);
            }
        } else if (tt > 732000) {
            if (td != null) {
                sb.append(td);
            } else {
                sb.append(NotifyVars.wrapVarId(tt));
            }
        }
        // The separator is added whenever it is non-null, even if the title or content ended up
        // empty.
        if (sp != null) {
            sb.append(sp);
        }
        // Content follows the same rule. Example: tt 0, td null, sp ":", ct 732001 and cd null
        // give the default title, then ":", then wrapVarId(732001).
        if (ct == 0) {
            if (cd == null) {
                sb.append(t_2.Q(R.string.default_barrage_content));
            } else {
                sb.append(cd);
            }
        } else if (ct > 732000) {
            if (cd == null) {
                sb.append(NotifyVars.wrapVarId(ct));
            } else {
                sb.append(cd);
            }
        }
        return sb.toString();
    }
}
