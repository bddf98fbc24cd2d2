/*
 * Holds a list of actions, each a numeric type with its data as a JSON string.
 */
package com.selvatia.core.bean.wo;

import java.util.List;

public class PickPathWo {

    public List<WO1> actionList;

    public static class WO1 {

        public int type;

        public String dataJson;
    }

    public static class WO2 {

        public String bd;
    }
}
