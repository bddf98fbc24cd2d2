/*
 * Serializable holder of strings u and b with an integer m.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class WebhookAo implements Serializable {
    public String u;
    public int m;
    public String b;
}
