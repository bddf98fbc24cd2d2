/*
 * Serializable loop settings: a name, a count, an interval that defaults to 0, and an ActionCo
 * list that starts out empty.
 */
package com.selvatia.core.bean.ao;

import com.selvatia.core.bean.co.ActionCo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoopAo implements Serializable {
    public String m; //名称
    public int n; //循环次数
    public long i = 0; //循环间隔
    public List<ActionCo> s = new ArrayList<>(); //动作列表
}
