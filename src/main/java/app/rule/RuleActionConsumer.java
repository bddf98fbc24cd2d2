/*
 * Applies the menu choice a user made for one action in a rule. Choices 2 and 3 open an activity
 * for result, with request codes 105 and 106, and 5 shows a confirmation dialog. Choices 6 and 7
 * set up a copy or a move, and 8 and 9 place the copied or moved action through insertAction or
 * addActionAfter. Any other non-null choice removes the action. Copy and move hand data to later
 * calls through shared state: t_2.i holds a copied action and activity.requestedIndex holds a move
 * source, and 8 and 9 use them up and reset them.
 */
package app.rule;

import android.content.Intent;

import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.action.ActionActivity;
import com.selvatia.one.ui.plugin.rule.RuleActivity;

import kotlinx.coroutines.v_2;

import okio.t_2;

import app.callback.ResultConsumer;
import app.dialog.ConfirmDialog2;
import app.action2.CallbackDispatcher;

public final class RuleActionConsumer implements ResultConsumer {
    public final RuleActivity activity;
    public final ActionCo action;
    public final int position;
    /**
     * Index this menu was opened for. Choices 2, 3 and 7 store it on the activity, and 8 and 9 use
     * it as the place to put the action.
     */
    public final int requestType;

    public RuleActionConsumer(RuleActivity activity, int requestType, int position, ActionCo action) {
        this.activity = activity;
        this.requestType = requestType;
        this.position = position;
        this.action = action;
    }

    @Override
    public final void accept(Object value) {
        Integer choice = (Integer) value;
        int flag = RuleActivity.DEFAULT_FLAG;
        RuleActivity activity = this.activity;
        activity.getClass();
        // A null value means no choice was made, so nothing changes.
        if (choice == null) {
            return;
        }
        int requestType = this.requestType;
        int position = this.position;
        ActionCo action = this.action;
        if (choice.intValue() == 2) {
            activity.pendingIndex = requestType;
            // The activity class to open is looked up from the action's type through v_2.n.
            Intent intent = new Intent(activity, v_2.n(action.type));
            ActionIo actionIo = new ActionIo(position, action);
            actionIo.setPluginId(((RuleState) ((RuleEditor) activity.presenter).item).pluginId);
            intent.putExtra("i", actionIo);
            // The separate request codes 105 and 106 let the activity's result handling tell this
            // launch apart from the one below.
            activity.startActivityForResult(intent, 105);
            return;
        }
        if (choice.intValue() == 3) {
            activity.selectedActionIndex = requestType;
            Intent actionIntent = new Intent(activity, (Class<?>) ActionActivity.class);
            actionIntent.putExtra("pluginId", ((RuleState) ((RuleEditor) activity.presenter).item).pluginId);
            actionIntent.putExtra("a", position);
            activity.startActivityForResult(actionIntent, 106);
            return;
        }
        if (choice.intValue() == 5) {
            // The dialog text is the action's d field, or t_2.T of its type when t_2.i0 holds for
            // d.
            new ConfirmDialog2(activity, t_2.i0(action.d) ? t_2.T(action.type) : action.d, new CallbackDispatcher(25, activity, action)).show();
            return;
        }
        if (choice.intValue() == 6) {
            // Clearing requestedIndex makes the next choice 8 or 9 take the copy in t_2.i rather
            // than a pending move.
            activity.requestedIndex = -1;
            t_2.i = (ActionCo) v_2.j0(v_2.E0(action), ActionCo.class);
            t_2.J0(R.string.action_added);
            return;
        }
        if (choice.intValue() == 7) {
            // Storing the source index turns the next choice 8 or 9 into a move of this action.
            activity.requestedIndex = requestType;
            t_2.J0(R.string.action_add_failed);
            return;
        }
        if (choice.intValue() == 8) {
            // A move removes the action first, so a target index after it is shifted down by one
            // in the shortened list.
            int movedIndex = activity.requestedIndex;
            if (movedIndex >= 0) {
                RuleEditor ruleEditor = (RuleEditor) activity.presenter;
                // Worked cases: requestedIndex 1 with requestType 4 gives target 3, and
                // requestedIndex 5 with requestType 2 keeps target 2.
                int target = movedIndex < requestType ? requestType - 1 : requestType;
                // remove runs as an argument before insertAction, so the list is already shorter
                // when target is applied.
                ruleEditor.insertAction(target, (ActionCo) ((RuleState) ruleEditor.item).rule.getActionList().remove(movedIndex));
                // Resetting here makes each move happen once.
                activity.requestedIndex = -1;
                return;
            } else {
                ActionCo copied = t_2.i;
                if (copied != null) {
                    ((RuleEditor) activity.presenter).insertAction(requestType, (ActionCo) v_2.j0(v_2.E0(copied), ActionCo.class));
                    // Clearing the copy allows a single paste per copy.
                    t_2.i = null;
                    return;
                } else {
                    t_2.J0(R.string.rule_action_invalid);
                    return;
                }
            }
        }
        if (choice.intValue() == 9) {
            int movedIndex = activity.requestedIndex;
            if (movedIndex >= 0) {
                RuleEditor ruleEditor = (RuleEditor) activity.presenter;
                // Same index shift as choice 8, but the moved action goes through addActionAfter.
                int target = movedIndex < requestType ? requestType - 1 : requestType;
                ruleEditor.addActionAfter(target, (ActionCo) ((RuleState) ruleEditor.item).rule.getActionList().remove(movedIndex));
                activity.requestedIndex = -1;
                return;
            } else {
                ActionCo copied = t_2.i;
                if (copied != null) {
                    ((RuleEditor) activity.presenter).addActionAfter(requestType, (ActionCo) v_2.j0(v_2.E0(copied), ActionCo.class));
                    t_2.i = null;
                    return;
                } else {
                    t_2.J0(R.string.rule_action_invalid);
                    return;
                }
            }
        }
        // Reached by any choice not handled above, such as 1 or 4. It removes this action object
        // from the list and then refreshes the items.
        RuleEditor ruleEditor = (RuleEditor) activity.presenter;
        ((RuleState) ruleEditor.item).rule.getActionList().remove(action);
        ruleEditor.refreshItems();
    }
}
