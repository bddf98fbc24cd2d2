/*
 * Opens the editor for one part of a single condition when its span in the rendered text is
 * tapped. refreshConditions creates one instance per part: mode 0 for the variable, mode 1 for the
 * comparison type, and mode 2 (or any other value) for the value. Each dialog gets a
 * ConditionValueConsumer bound to the same ConditionCo, and that consumer's mode decides how the
 * picked result is written back before the presenter redraws. The choices offered depend on the
 * variable's type from NotifyVars.getVarType and, for type 3, on the variable id itself.
 */
package app.condition.presenter;

import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.condition.ConditionActivity;

import app.action2.ConditionLabelFunction;
import app.callback.ActionCallback;
import app.dialog.InputDialog;
import app.dialog.PopupDialog;
import app.plugin.save.PluginEventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.v_2;

import notification.NotifyVars;

import okio.t_2;

public final class ConditionDialogAction implements ActionCallback
{
    private final int mode;
    /**
     * The consumers mutate this object in place, so the presenter's list reflects an edit without
     * the condition being reinserted.
     */
    private final ConditionCo condition;
    private final ConditionPresenter presenter;

    public ConditionDialogAction(ConditionPresenter presenter, ConditionCo condition, int mode)
    {
        this.mode = mode;
        this.presenter = presenter;
        this.condition = condition;
    }

    @Override
    public void run()
    {
        switch (mode)
        {
            case 0: // 变量选择
            {
                ConditionView view = (ConditionView) presenter.listener;
                // The candidates are the event type's fixed ids plus the plugin's global ids,
                // minus string variables already in use.
                var availableVarIds = presenter.getAvailableVarIds();
                var a = (ConditionActivity) view;
                // When t_2.k0 holds for the candidates, condition_saved goes to t_2.J0 and no
                // dialog opens.
                if (t_2.k0(availableVarIds))
                    t_2.J0(R.string.condition_saved);
                else
                {
                    // The current id is the preselection, and the choice goes to consumer mode 2,
                    // which resets type and value when the new variable is incompatible.
                    Integer sel = condition.getVarId();

                    PopupDialog dialog = new PopupDialog(
                            a,
                            sel,
                            availableVarIds,
                            new PluginEventHandler(14),
                            new PluginEventHandler(15),
                            new ConditionValueConsumer(a, condition, 2)
                    );
                    dialog.show();
                }
            }
            break;

            case 1: // 条件类型选择
            {
                List<Integer> condTypes;

                ConditionView view = (ConditionView) presenter.listener;
                // Comparison codes offered by variable type: six for type 1, six for type 2, and
                // only 7115 for type 3; an unknown type gets an empty list. The defaults used
                // elsewhere (7101, 7108, 7115) each appear in the matching list.
                condTypes = switch (NotifyVars.getVarType(condition.getVarId()))
                {
                    case 1 ->
                    {
                        List<Integer> list = new ArrayList<>();
                        list.add(7101);
                        list.add(7103);
                        list.add(7105);
                        list.add(7102);
                        list.add(7106);
                        list.add(7107);
                        yield list;
                    }

                    case 2 ->
                    {
                        List<Integer> list = new ArrayList<>();
                        list.add(7101);
                        list.add(7102);
                        list.add(7108);
                        list.add(7109);
                        list.add(7110);
                        list.add(7111);
                        yield list;
                    }

                    case 3 ->
                    {
                        List<Integer> list = new ArrayList<>();
                        list.add(7115);
                        yield list;
                    }

                    default -> new ArrayList<>();
                };

                var a = (ConditionActivity) view;
                // The current comparison is preselected, and the choice goes to consumer mode 0,
                // which stores it as the condType.
                Integer sel = condition.getCondType();
                PopupDialog dialog = new PopupDialog(
                        a,
                        sel,
                        condTypes,
                        new PluginEventHandler(12),
                        new PluginEventHandler(13),
                        new ConditionValueConsumer(a, condition, 0)
                );
                dialog.show();
            }
            break;

            default:
            {
                // The value editor depends on the variable type; a type outside 1 to 3 opens
                // nothing.
                int varType = NotifyVars.getVarType(condition.getVarId());
                ConditionView view = (ConditionView) presenter.listener;

                if (varType == 1)
                {
                    var a = (ConditionActivity) view;
                    String value = condition.getValue();
                    // Type 1 opens an input dialog with the flag true, and the entered string is
                    // stored unchanged through consumer mode 3.
                    new InputDialog(a, value,
                            new ConditionValueConsumer(a, condition, 3),
                            true
                    ).show();
                } else if (varType == 2)
                {
                    var a = (ConditionActivity) view;
                    String value = condition.getValue();
                    // Type 2 passes false and writes back through the consumer's default branch.
                    // That branch deletes the condition instead when the value satisfies t_2.j0
                    // and other conditions remain.
                    new InputDialog(a, value,
                            new ConditionValueConsumer(a, condition, 4),
                            false
                    ).show();
                } else if (varType == 3)
                {
                    var a = (ConditionActivity) view;

                    // The result of v_2.i0 on the stored value, with Integer.class, is passed as
                    // the dialog's preselection.
                    List selectedValues = v_2.i0(condition.getValue(), Integer.class);

                    List<Integer> options;
                    int varId = condition.getVarId();
                    // The options are fixed per variable id: three for 732002, and two each for
                    // 732018, 732021, 732023 and 732070. Any other id gets an empty list, so the
                    // dialog offers no choices.
                    switch (varId)
                    {
                        case 732002:
                        {
                            options = new ArrayList<>();
                            options.add(2);
                            options.add(3);
                            options.add(5);
                        }
                        break;

                        case 732018:
                        {
                            options = Arrays.asList(1, 0);
                        }
                        break;

                        case 732021:
                        {
                            options = new ArrayList<>();
                            options.add(1);
                            options.add(2);
                        }
                        break;

                        case 732023:
                        {
                            options = new ArrayList<>();
                            options.add(1);
                            options.add(2);
                        }
                        break;

                        case 732070:
                        {
                            options = Arrays.asList(1, 0);
                        }
                        break;

                        default:
                        {
                            options = Collections.emptyList();
                        }
                        break;
                    }

                    // Option labels come from ConditionLabelFunction in mode 1 for this condition,
                    // and the picked list goes to consumer mode 1, which stores v_2.E0 of it as
                    // the value.
                    var labelFunction = new ConditionLabelFunction(1, condition);

                    PopupDialog dialog = new PopupDialog(
                            a,
                            selectedValues,
                            options,
                            labelFunction,
                            new ConditionValueConsumer(a, condition, 1)
                    );
                    dialog.show();
                }
            }
            break;
        }
    }
}
