/*
 * Serializable wrapper around a String list that starts out empty.
 */
package com.selvatia.core.bean.wo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StringListWo implements Serializable {
    public List<String> l = new ArrayList<>();
}
