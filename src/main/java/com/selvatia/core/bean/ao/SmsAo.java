/*
 * Serializable holder of two strings, p and c.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class SmsAo implements Serializable {
    public String p;
    public String c;
}
