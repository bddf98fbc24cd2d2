/*
 * Serializable wrapper around an Integer list that starts out empty.
 */
package com.selvatia.core.bean.wo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntListWo implements Serializable {
    public List<Integer> l = new ArrayList<>();
}
