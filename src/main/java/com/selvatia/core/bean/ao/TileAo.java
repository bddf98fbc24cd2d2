/*
 * Serializable tile update: BaseTileService uses tt as the label and st as the state when nonzero.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class TileAo implements Serializable {
    public int id;
    public int st;
    public String tt;
}
