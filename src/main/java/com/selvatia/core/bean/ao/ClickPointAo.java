/*
 * Serializable holder of a single x and y integer pair.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class ClickPointAo implements Serializable {
    public int x;
    public int y;
}
