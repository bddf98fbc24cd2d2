/*
 * Undoes a rename after a failure: accept ignores its argument, picks the update-failure message,
 * writes newTitle into the shared RuleDto and redraws that row.
 */
package app.ad

import app.callback.ResultConsumer
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.detail.PluginDetailActivity
import com.selvatia.repo.model.one.dto.RuleDto
import okio.t_2

// Restores the previous title when renaming the rule fails.
class RuleTitleUpdater(
    val position: Int,
    val activity: PluginDetailActivity,
    val rule: RuleDto,
    val newTitle: String?
) : ResultConsumer {

    override fun accept(t: Any?) {
        t_2.J0(R.string.update_failed)
        rule.title = newTitle
        activity.ruleAdapter.notifyItemChanged(position)
    }
}
