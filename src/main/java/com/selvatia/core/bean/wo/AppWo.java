package com.selvatia.core.bean.wo;

import java.io.Serializable;

public class AppWo implements Serializable {
    public String a; //应用名
    public String p; //包名
}
