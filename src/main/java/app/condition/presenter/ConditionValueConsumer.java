/*
 * Writes a dialog's result back into one ConditionCo and redraws through the activity's presenter,
 * with the mode fixed at construction naming the field. Mode 0 takes an Integer comparison type,
 * mode 1 a list of picks stored via v_2.E0, mode 2 a variable id, and mode 3 a string value. Any
 * other mode takes a string value that may delete the condition instead.
 */
package app.condition.presenter;

import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.ui.plugin.condition.ConditionActivity;

import java.util.List;

import kotlinx.coroutines.v_2;

import notification.NotifyVars;

import okio.t_2;

import app.callback.ResultConsumer;

public final class ConditionValueConsumer implements ResultConsumer
{
    private final int mode;
    private final ConditionActivity activity;
    private final ConditionCo condition;

    public ConditionValueConsumer(ConditionActivity activity, ConditionCo condition, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.condition = condition;
    }

    @Override
    public void accept(Object obj)
    {
        switch (mode)
        {
            case 0:
            {
                condition.setCondType((Integer) obj);
                ((ConditionPresenter) activity.presenter).refreshConditions();
            }
            break;

            case 1:
            {
                List selectedValues = (List) obj;
                condition.setValue(v_2.E0(selectedValues));
                ((ConditionPresenter) activity.presenter).refreshConditions();
            }
            break;

            case 2:
            {
                ConditionPresenter presenter = (ConditionPresenter) activity.presenter;
                int varId = (Integer) obj;
                // Picking the variable already set changes nothing and skips the refresh.
                if (condition.getVarId() != varId)
                {
                    // Reset type and value when the new variable is not compatible
                    if (NotifyVars.isStringVar(condition.getVarId())
                        || NotifyVars.getVarType(condition.getVarId()) != NotifyVars.getVarType(varId))
                    {
                        // The type and value are kept only when the old variable is not a string
                        // variable and both variables have the same type; otherwise they are
                        // reset. For example, moving from a type 1 to a type 2 variable gives
                        // comparison 7108 and no value.
                        int varType = NotifyVars.getVarType(varId);
                        // Type 1 maps to 7101, 2 to 7108, 3 to 7115 and anything else to -1, the
                        // same defaults ConditionListActions uses.
                        condition.setCondType(varType != 1 ? varType != 2 ? varType != 3 ? -1 : 7115 : 7108 : 7101);
                        condition.setValue(null);
                    }
                    condition.setVarId(varId);
                    presenter.refreshConditions();
                }
            }
            break;

            case 3:
            {
                condition.setValue((String) obj);
                ((ConditionPresenter) activity.presenter).refreshConditions();
            }
            break;

            default:
            {
                String value = (String) obj;
                ConditionPresenter presenter = (ConditionPresenter) activity.presenter;
                // A value satisfying t_2.j0 removes the condition when others remain; a lone
                // condition stores the value instead, so this path never empties the list.
                if (t_2.j0(value))
                {
                    ConditionModel item = (ConditionModel) presenter.item;
                    if (item.conditions.size() > 1)
                    {
                        item.conditions.remove(condition);
                        presenter.refreshConditions();
                        return;
                    }
                }
                condition.setValue(value);
                presenter.refreshConditions();
            }
            break;
        }
    }
}
