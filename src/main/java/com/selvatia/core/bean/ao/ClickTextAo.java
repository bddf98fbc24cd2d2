/*
 * Serializable holder of a text with ap, x1, x2, y1, y2 and r; the x and y pairs default to 0 and
 * 100.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class ClickTextAo implements Serializable {
    public String text;
    public int ap = 0;
    public int x1 = 0;
    public int x2 = 100;
    public int y1 = 0;
    public int y2 = 100;
    public String r;
}
