/*
 * Handles taps on the condition screen's controls, using the mode fixed at construction to choose
 * one of two paths. Mode 0 reads the presenter and its ConditionModel from the activity. It then
 * finishes with a null result, or sends the user back to the first incomplete condition, or
 * finishes with a CondToRuleIo. Any other mode flips the boolean preference "c" that
 * refreshConditions reads to decide how operators are drawn, redraws, and passes
 * R.string.access_service_off to t_2.J0.
 */
package app.condition.presenter;

import android.view.View;

import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.CondToRuleIo;
import com.selvatia.one.ui.plugin.condition.ConditionActivity;

import app.prefs.PreferenceStore;
import notification.NotifyVars;

import okio.t_2;

public final class ConditionClickListener implements View.OnClickListener
{
    private final int mode;
    private final ConditionActivity activity;

    public ConditionClickListener(ConditionActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (mode)
        {
            case 0:
            {
                ConditionPresenter presenter = (ConditionPresenter) activity.presenter;
                ConditionModel item = (ConditionModel) presenter.item;
                ConditionActivity view = (ConditionActivity) presenter.listener;

                // When t_2.k0 holds for the condition list, the activity is finished with a null
                // result.
                if (t_2.k0(item.conditions))
                {
                    view.finishWithResult(null);
                } else if (item.conditions.size() == 1
                           && t_2.j0(item.conditions.get(0).getValue()))
                {
                    // A single condition whose value satisfies t_2.j0 also ends with a null result
                    // instead of a rule.
                    view.finishWithResult(null);
                } else
                {
                    // Stop at the first condition whose value is still missing
                    for (ConditionCo co : item.conditions)
                    {
                        // Conditions for which t_2.i0 is false are passed over; the first one for
                        // which it is true ends onClick inside the switch below.
                        if (!t_2.i0(co.getValue())) continue;

                        int varType = NotifyVars.getVarType(co.getVarId());

                        switch (varType)
                        {
                            case 1:
                            {
                                // item.title is set before the refresh because refreshConditions
                                // clears both it and needsFocus at its end, so the title and the
                                // focus request last for exactly that one redraw.
                                presenter.needsFocus = true;
                                item.title = t_2.Q(R.string.condition_op_number);
                                presenter.refreshConditions();
                            }
                            return;

                            case 2:
                            {
                                presenter.needsFocus = true;
                                item.title = t_2.Q(R.string.condition_op_switch);
                                presenter.refreshConditions();
                            }
                            return;

                            case 3:
                            {
                                presenter.needsFocus = true;
                                item.title = t_2.Q(R.string.condition_op_text);
                                presenter.refreshConditions();
                            }
                            return;

                            // An incomplete condition of any other variable type returns with no
                            // result and no refresh.
                            default:
                                return;
                        }
                    }

                    // Reached only when no condition matched t_2.i0; the result carries the list,
                    // the current operator and the text built by conditionText.
                    view.finishWithResult(new CondToRuleIo(item.conditions, item.logicalOp, presenter.conditionText.buildText()));
                }
            }
            break;

            default:
            {
                ConditionPresenter presenter = (ConditionPresenter) activity.presenter;
                // A missing key reads as true, so the first toggle stores false.
                PreferenceStore.putBoolean("c", !PreferenceStore.getBoolean("c", true));
                presenter.refreshConditions();
                t_2.J0(R.string.access_service_off);
            }
            break;
        }
    }
}
