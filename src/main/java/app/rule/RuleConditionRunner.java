/*
 * Opens the chooser that fits a rule condition, picked by the action code fixed at construction.
 * Most codes call the activity's openSelectApp with a title of choose_apps, choose_apps_for_click,
 * notify_title or an empty string. Codes 2, 6 and 7 call openTile. Code 5 shows a PopupDialog
 * listing the plugin's global variables. Every case reaches the activity by casting the editor's
 * listener through RuleActivityView to RuleActivity, so that listener must be a RuleActivity.
 */
package app.rule;

import android.content.Context;

import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.rule.RuleActivity;

import okio.t_2;

import app.action2.CallbackDispatcher;
import app.ad.ResultMessageHandler;
import app.callback.ActionCallback;
import app.callback.Mapper;
import app.callback.ResultConsumer;
import app.dialog.PopupDialog;

public final class RuleConditionRunner implements ActionCallback {
    /**
     * Codes 0 to 11 have their own cases; any other value, negatives included, opens the chooser
     * titled notify_title.
     */
    public final int action;
    public final ConditionCo condition;
    public final RuleEditor presenter;

    public RuleConditionRunner(RuleEditor presenter, ConditionCo condition, int action) {
        this.action = action;
        this.presenter = presenter;
        this.condition = condition;
    }

    @Override
    public final void run() {
        int action = this.action;
        RuleEditor ruleEditor = this.presenter;
        ConditionCo conditionCo = this.condition;
        switch (action) {
            // Codes 0 and 1 both use the choose_apps title.
            case 0:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openSelectApp(conditionCo, t_2.Q(R.string.choose_apps));
                return;
            case 1:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openSelectApp(conditionCo, t_2.Q(R.string.choose_apps));
                return;
            // Codes 2, 6 and 7 pass only the condition, to openTile.
            case 2:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openTile(conditionCo);
                return;
            // An empty title is passed for codes 3, 4, 8, 9 and 11.
            case 3:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openSelectApp(conditionCo, "");
                return;
            case 4:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openSelectApp(conditionCo, "");
                return;
            case 5:
                RuleActivity ruleActivity = (RuleActivity) ((RuleActivityView) ruleEditor.listener);
                int pluginId = ((RuleState) ruleEditor.item).pluginId;
                ruleActivity.getClass();
                // The variable list comes from the pluginId of the editor's RuleState. The dialog
                // starts with no preset value, maps through ResultMessageHandler(8), and passes
                // its result to a CallbackDispatcher with code 24 that holds the activity and the
                // condition.
                new PopupDialog((Context) ruleActivity, (Object) null, CoreManager.INSTANCE.getGlobalVarList(pluginId), (Mapper) new ResultMessageHandler(8), (ResultConsumer) new CallbackDispatcher(24, ruleActivity, conditionCo)).show();
                return;
            case 6:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openTile(conditionCo);
                return;
            case 7:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openTile(conditionCo);
                return;
            case 8:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openSelectApp(conditionCo, "");
                return;
            case 9:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openSelectApp(conditionCo, "");
                return;
            // Only code 10 uses the choose_apps_for_click title.
            case 10:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openSelectApp(conditionCo, t_2.Q(R.string.choose_apps_for_click));
                return;
            case 11:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openSelectApp(conditionCo, "");
                return;
            default:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openSelectApp(conditionCo, t_2.Q(R.string.notify_title));
                return;
        }
    }
}
