package com.selvatia.core.bean.ao;

import java.io.Serializable;

public class CopyTextAo implements Serializable {
    public int i; //变量id, 0 means the text t is copied
    public String t; //文本
}
