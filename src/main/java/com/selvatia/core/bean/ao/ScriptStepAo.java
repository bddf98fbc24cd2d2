/*
 * Serializable step holding flags a, true by default, s and e, and an action list l that starts
 * empty, so new instances accept adds without a null check.
 */
package com.selvatia.core.bean.ao;

import com.selvatia.core.bean.fo.ScriptActionFo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 脚本插件步骤参数
 */
public class ScriptStepAo implements Serializable {
    public boolean a = true;
    public boolean s;
    public boolean e;
    public List<ScriptActionFo> l = new ArrayList<>();
}
