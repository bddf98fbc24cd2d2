package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class NumAo implements Serializable {
    public int v; //变量id
}
