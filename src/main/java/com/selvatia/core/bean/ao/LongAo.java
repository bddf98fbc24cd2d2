/*
 * Serializable holder of one long value v.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class LongAo implements Serializable {
    public long v;
}
