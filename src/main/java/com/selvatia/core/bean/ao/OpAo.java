/*
 * Pairs an int o with an optional Serializable payload d, keeping the whole holder Serializable.
 */
package com.selvatia.core.bean.ao;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class OpAo implements Serializable {
    public int o;

    @Nullable
    public Serializable d;
}
