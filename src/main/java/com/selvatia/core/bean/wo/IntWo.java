/*
 * Serializable holder for one mutable int, set at construction.
 */
package com.selvatia.core.bean.wo;

import java.io.Serializable;

public class IntWo implements Serializable {

    public int i;

    public IntWo(int i) {
        this.i = i;
    }
}
