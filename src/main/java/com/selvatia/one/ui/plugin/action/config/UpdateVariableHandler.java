/*
 * Drives the choice of a variable and its value source on UpdateVariableActivity. In run, mode 0
 * resets the activity's mode, mode 1 picks or creates a variable and any other mode picks a value
 * source. Popup results come back through accept: mode 3 receives a source number, mode 4 receives
 * a variable and any other mode receives typed text. A source of 0 opens the value dialog, and a
 * variable whose i is 0 opens the creation dialog, instead of either being stored.
 */
package com.selvatia.one.ui.plugin.action.config;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.PopupDialog;
import app.dialog.ResourceIds;

import com.selvatia.core.bean.ao.VariableAo;

import java.util.List;

public final class UpdateVariableHandler implements ActionCallback, ResultConsumer {

    public final int mode;
    public final UpdateVariableActivity activity;

    public UpdateVariableHandler(UpdateVariableActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        final int mode = this.mode;
        final UpdateVariableActivity activity = this.activity;
        switch (mode) {
            case 0:
                // This acts only when activity.mode is not 0: it sets it to 0, clears the error
                // and redraws. If it is already 0, nothing happens.
                if (activity.mode != 0) {
                    activity.mode = 0;
                    activity.errorView.clearError();
                    activity.refreshItems();
                    return;
                }
                return;
            case 1:
                // With one global variable or none, the picker is skipped and the ResourceIds
                // dialog opens with VariableCreator, which replaces variableAo.
                if (activity.globalVars.size() <= 1) {
                    new ResourceIds(activity, new VariableCreator(activity)).show();
                    return;
                } else {
                    // The popup preselects the current variableAo among globalVars, and the choice
                    // returns to mode 4.
                    new PopupDialog(activity, activity.variableAo, activity.globalVars, new ConfigDescFormatter(11), new UpdateVariableHandler(activity, 4)).show();
                    return;
                }
            default:
                // A vt of 1 narrows the choices to filteredTypes, and every other vt uses
                // allTypes.
                List list = activity.variableAo.vt == 1 ? activity.filteredTypes : activity.allTypes;
                // With at most one choice there is nothing to pick, so the value dialog opens
                // directly.
                if (list.size() <= 1) {
                    activity.showValueDialog();
                    return;
                } else {
                    // The current sv is preselected, and the choice returns to mode 3.
                    PopupDialog dialog = new PopupDialog(activity, Integer.valueOf(activity.variableAo.sv), list, new ConfigDescFormatter(10), new UpdateVariableHandler(activity, 3));
                    dialog.show();
                    return;
                }
        }
    }

    @Override
    public void accept(Object obj) {
        final int mode = this.mode;
        final UpdateVariableActivity activity = this.activity;
        switch (mode) {
            case 3:
                Integer num = (Integer) obj;
                int i = UpdateVariableActivity.DEFAULT_VALUE;
                // A null result leaves everything unchanged.
                if (num != null) {
                    // Picking 0 keeps sv as it is and opens the value dialog. Any other number,
                    // for example 2, becomes sv and is redrawn.
                    if (num.intValue() == 0) {
                        activity.showValueDialog();
                        return;
                    } else {
                        activity.variableAo.sv = num;
                        activity.refreshItems();
                        return;
                    }
                }
                return;
            case 4:
                VariableAo variableAo = (VariableAo) obj;
                i = UpdateVariableActivity.DEFAULT_VALUE;
                if (variableAo != null) {
                    // A variable whose i is 0 is never stored, and the creation dialog opens
                    // instead.
                    if (variableAo.i == 0) {
                        new ResourceIds(activity, new VariableCreator(activity)).show();
                        return;
                    } else {
                        activity.variableAo = variableAo;
                        activity.refreshItems();
                        return;
                    }
                }
                return;
            default:
                // Typed text sets sv to 0 and v to the text, so entering "abc" gives sv 0 and v
                // "abc". The 0 is the same number that opens the value dialog in mode 3.
                String str = (String) obj;
                VariableAo current = activity.variableAo;
                current.sv = 0;
                current.v = str;
                activity.refreshItems();
                return;
        }
    }
}
