package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class UrlAo implements Serializable {
    public String n; //显示名称
    public String u; //链接
    public boolean k;
    public String p; //包名
}
