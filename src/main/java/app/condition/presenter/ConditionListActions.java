/*
 * Serves as both a no-argument action and a result consumer for the condition list, with the mode
 * given at construction picking the behaviour. As an action, mode 0 drops the last condition or
 * clears the value of a lone one. Any other mode opens a variable picker whose choice returns to a
 * new instance in mode 3. As a consumer, mode 2 stores a picked logical operator, and any other
 * mode appends a condition for the picked variable with its type's default comparison. Every path
 * that changes the model ends with refreshConditions.
 */
package app.condition.presenter;

import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.condition.ConditionActivity;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import app.dialog.PopupDialog;
import app.plugin.save.PluginEventHandler;
import notification.NotifyVars;

import okio.t_2;

public final class ConditionListActions implements ActionCallback, ResultConsumer
{
    private final int mode;
    private final ConditionActivity activity;

    public ConditionListActions(ConditionActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        switch (mode)
        {
            case 0:
            {
                ConditionPresenter presenter = (ConditionPresenter) activity.presenter;
                ConditionModel item = (ConditionModel) presenter.item;

                // This path never removes a lone condition, only clears its value, and it leaves
                // an empty list unchanged.
                if (item.conditions.size() <= 1)
                {
                    if (!item.conditions.isEmpty())
                        item.conditions.get(0).setValue(null);
                } else
                {
                    var conditions = item.conditions;
                    try
                    {
                        // The catch only logs, so the refresh below still runs.
                        conditions.remove(conditions.size() - 1);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                presenter.refreshConditions();
            }
            break;

            default:
            {
                ConditionPresenter presenter = (ConditionPresenter) activity.presenter;
                ConditionActivity view = (ConditionActivity) presenter.listener;
                var availableVarIds = presenter.getAvailableVarIds();

                if (t_2.k0(availableVarIds))
                    t_2.J0(R.string.condition_deleted);
                else
                {
                    // -1 is passed as the preselection rather than the variable of an existing
                    // condition.
                    Integer sel = -1;
                    // The choice lands in accept of a new instance with mode 3, which takes the
                    // default branch there and adds a condition.
                    PopupDialog dialog = new PopupDialog(
                            view,
                            sel,
                            availableVarIds,
                            new PluginEventHandler(18),
                            new PluginEventHandler(19),
                            new ConditionListActions(view, 3)
                    );
                    dialog.show();
                }
            }
            break;
        }
    }

    @Override
    public void accept(Object obj)
    {
        switch (mode)
        {
            case 2:
            {
                // The operator is stored as given; refreshConditions renders it through t_2.D.
                Integer logicalOp = (Integer) obj;
                ConditionPresenter presenter = (ConditionPresenter) activity.presenter;
                ConditionModel item = (ConditionModel) presenter.item;
                item.logicalOp = logicalOp;
                presenter.refreshConditions();
            }
            break;

            default:
            {
                Integer varId = (Integer) obj;
                ConditionPresenter presenter = (ConditionPresenter) activity.presenter;
                ConditionModel item = (ConditionModel) presenter.item;

                // Default comparison by type: 7101 for type 1, 7108 for type 2, 7115 for type 3,
                // and -1 otherwise. For example, a type 2 variable is added as ConditionCo(varId,
                // 7108) with no value.
                int varType = NotifyVars.getVarType(varId);
                int condType = switch (varType)
                {
                    case 1 -> 7101;
                    case 2 -> 7108;
                    case 3 -> 7115;
                    default -> -1;
                };

                // Conditions are appended at the end, so the mode 0 action removes the most
                // recently added one first.
                item.conditions.add(new ConditionCo(varId, condType));
                presenter.refreshConditions();
            }
            break;
        }
    }
}
