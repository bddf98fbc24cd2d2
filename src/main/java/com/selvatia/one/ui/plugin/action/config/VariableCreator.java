/*
 * Acts as the two-argument callback of the creation dialog opened by UpdateVariableHandler. It
 * builds a new VariableAo from the String argument, sets its vt to the Integer argument, makes it
 * the activity's variableAo, redraws and returns null.
 */
package com.selvatia.one.ui.plugin.action.config;

import com.selvatia.core.bean.ao.VariableAo;

import kotlin.jvm.functions.Function2;

public final class VariableCreator implements Function2 {

    public final UpdateVariableActivity activity;

    public VariableCreator(UpdateVariableActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        final UpdateVariableActivity activity = this.activity;
        String str = (String) obj;
        Integer num = (Integer) obj2;
        int i = UpdateVariableActivity.DEFAULT_VALUE;
        // The previous variableAo is replaced whole, so its sv and v do not carry over.
        activity.variableAo = new VariableAo(str);
        activity.variableAo.vt = num;
        activity.refreshItems();
        return null;
    }
}
