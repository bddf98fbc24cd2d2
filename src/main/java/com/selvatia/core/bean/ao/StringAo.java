/*
 * Serializable wrapper around one string; the no-arg constructor leaves text null.
 */
package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class StringAo implements Serializable {
    public String text;

    public StringAo() {
    }

    public StringAo(String text) {
        this.text = text;
    }
}
