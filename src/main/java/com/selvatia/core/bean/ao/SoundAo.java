/*
 * Serializable holder of strings bd and n, with s defaulting to 1.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class SoundAo implements Serializable {
    public String bd;
    public String n;
    public int s = 1;
}
