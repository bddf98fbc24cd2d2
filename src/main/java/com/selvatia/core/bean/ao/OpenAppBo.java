/*
 * Serializable holder of p, c and t, with k defaulting to true.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class OpenAppBo implements Serializable {
    public String p;
    public String c;
    public int t;
    public boolean k = true;
}
