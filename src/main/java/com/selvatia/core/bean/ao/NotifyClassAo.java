/*
 * Serializable style settings holding ColorWo values, sizes and margins; the constructor fills in
 * defaults and hashCode folds in every field.
 */
package com.selvatia.core.bean.ao;

import com.selvatia.core.bean.wo.ColorWo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class NotifyClassAo implements Serializable {
    public String e = "\uD83D\uDD14";
    public int bt = 0;
    public ColorWo bco;
    public boolean bi;
    public int ic;
    public String bd;
    public String t;
    public ColorWo tco;

    public int rlt;
    public int rlb;
    public int rrt;
    public int rrb;
    public int iBa;
    public ColorWo iBco;

    public int tis;

    public int ts, tls, tsw;
    public int ta;
    public ColorWo tTco;

    public int cs, csw, cls;
    public int ca;
    public ColorWo cTco;

    public int ais, as, als, asw;
    public int aa;
    public ColorWo aTco;

    public int ms, mls, msw;
    public int ma;
    public ColorWo mTco;

    public int bm;
    public int hm;
    public int tp;
    public int bp;
    public int hp;

    public int sbt;
    public int stc;
    public int sca;
    public int sia;

    /**
     * Each ColorWo gets its own new list with one colour and gt 0, so editing one never changes
     * another; tco, tTco, cTco, aTco and mTco all start from ic. Fields not set here, such as bd,
     * iBa, sia, tls and tsw, keep Java defaults of null, 0 or false.
     */
    public NotifyClassAo() {
        bco = new ColorWo();
        bco.gt = 0;
        bco.cs = new ArrayList<>();
        bco.cs.add(0xFF21A675);
        bi = true;
        t = "全部通知历史记录";
        ic = 0xFFFDFFFE;
        tco = new ColorWo();
        tco.gt = 0;
        tco.cs = new ArrayList<>();
        tco.cs.add(ic);

        rlt = 30;
        rlb = 30;
        rrt = 30;
        rrb = 30;

        iBco = new ColorWo();
        iBco.gt = 0;
        iBco.cs = new ArrayList<>();
        iBco.cs.add(0xFF020201);

        tis = 62;

        ts = 39;
        ta = 20;
        tTco = new ColorWo();
        tTco.gt = 0;
        tTco.cs = new ArrayList<>();
        tTco.cs.add(ic);

        cs = 39;
        cTco = new ColorWo();
        cTco.gt = 0;
        cTco.cs = new ArrayList<>();
        cTco.cs.add(ic);

        as = 30;
        aa = 70;
        aTco = new ColorWo();
        aTco.gt = 0;
        aTco.cs = new ArrayList<>();
        aTco.cs.add(ic);

        ms = 30;
        ma = 70;
        mTco = new ColorWo();
        mTco.gt = 0;
        mTco.cs = new ArrayList<>();
        mTco.cs.add(ic);

        bm = 35;
        hm = 35;
        tp = 30;
        bp = 30;
        hp = 35;

        sbt = 20;
        stc = 15;
        sca = 30;
    }

    @Override
    public int hashCode() {
        // Covers every declared field and relies on ColorWo's own hashCode for the colour fields;
        // a new field must be added here too, or changing it will leave the hash unchanged.
        return Objects.hash(
                ta, ca, aa, ma, e, t, bi, ic, tco, bt, bco, bd,
                rlt, rlb, rrt, rrb,
                iBco, iBa,
                ts, tis, tls, tsw, tTco,
                cs, cls, csw, cTco,
                as, ais, als, asw, aTco,
                ms, mls, msw, mTco,
                bm, hm, tp, bp, hp,
                sbt, stc, sca, sia);
    }
}
