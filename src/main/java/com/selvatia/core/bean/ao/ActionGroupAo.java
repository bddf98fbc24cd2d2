/*
 * Serializable holder for a list of ActionCo that starts out empty.
 */
package com.selvatia.core.bean.ao;

import com.selvatia.core.bean.co.ActionCo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionGroupAo implements Serializable {
    public List<ActionCo> s = new ArrayList<>(); //动作列表
}
