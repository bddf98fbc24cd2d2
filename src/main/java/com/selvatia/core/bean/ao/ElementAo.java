/*
 * Serializable holder for an element: id, c, t and an Int4Wo b, plus integer fields i1, i2, w, p;
 * d defaults to 500 and ap, x1..y2 to 0, 100, 0, 100.
 */
package com.selvatia.core.bean.ao;

import com.selvatia.core.bean.wo.Int4Wo;

import java.io.Serializable;

public class ElementAo implements Serializable {
    public String id;
    public String c;
    public Int4Wo b;
    public String t;
    public int i1;
    public int i2;
    public int w;
    public int p;
    public long d = 500;
    public boolean is2;

    public int ap = 0;
    public int x1 = 0;
    public int x2 = 100;
    public int y1 = 0;
    public int y2 = 100;
}
