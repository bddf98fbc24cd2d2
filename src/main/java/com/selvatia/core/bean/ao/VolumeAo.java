/*
 * Serializable holder with defaults s 3, v -1, f 1.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class VolumeAo implements Serializable {
    public int s = 3;
    public int v = -1;
    public int f = 1;
}
