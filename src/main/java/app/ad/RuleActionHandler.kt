/*
 * Runs the actions on one rule of the plugin detail screen: run either opens the rule or starts
 * deleting it. accept then applies the deletion result to the activity's list and rule count.
 */
package app.ad

import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.selvatia.core.CoreManager.INSTANCE as CoreManager
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.detail.PluginDetailActivity
import com.selvatia.repo.model.one.dto.RuleDto
import com.selvatia.repo.model.one.vo.EditRuleVo
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import okio.t_2

class RuleActionHandler(
    val activity: PluginDetailActivity,
    val rule: RuleDto,
    val actionType: Int
) : ActionCallback, ResultConsumer {


    override fun run() {
        when (actionType) {
            0 -> activity.openRule(rule)
            else -> {
                val vo = EditRuleVo()
                vo.ruleId = rule.id
                // The fresh instance for the same rule receives the outcome in accept. Mode 5 of
                // ResultMessageHandler supplies the delete-failure message.
                OneRepo.deleteRule(vo, RuleActionHandler(activity, rule, 2),
                    ResultMessageHandler(5), null)
            }
        }
    }


    override fun accept(t: Any?) {
        val success = t as? Boolean
        if (success == true) {
            CoreManager.queryUsefulRules()
            // The count is set before remove, so it already reflects the deletion when
            // refreshPluginInfo runs; for example, 5 rows give 4. A null or non-Boolean result
            // takes the failure branch.
            activity.ruleCount = activity.ruleAdapter.itemCount - 1
            activity.refreshPluginInfo()
            activity.ruleAdapter.remove(rule)
        } else {
            t_2.J0(R.string.delete_rule_failed)
        }
    }
}
