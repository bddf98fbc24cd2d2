/*
 * Turns a drag of a rule row into a sort update. Selection records where the drag started and
 * which rule moved, each move only vibrates, and the drop computes a sort value for
 * PluginDetailActivity.sortRule. The fields are shared between these calls, so selection must
 * happen before the drop.
 */
package app.ad

import androidx.recyclerview.widget.RecyclerView
import app.touch.ItemActionCallback
import com.selvatia.core.utils.VibrationHelper
import com.selvatia.one.ui.plugin.detail.PluginDetailActivity
import com.selvatia.repo.model.one.dto.RuleDto

class RuleDragCallback(val activity: PluginDetailActivity) :
    ItemActionCallback {

    var lastPosition = 0
    /**
     * Holds the rule id of the current drag, or 0 when the selected row is not a RuleDto.
     */
    var draggedRuleId = 0

    override fun onSelectedChanged(position: Int) {
        VibrationHelper.vibrateIfEnabled()
        lastPosition = position

        val item = activity.ruleAdapter.getItem(position) as? RuleDto
        draggedRuleId = item?.id ?: 0
    }


    override fun onMove(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        VibrationHelper.vibrateMedium()
    }


    override fun onSwipe(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Example with 4 rows: a drop at 3 takes row 2's sort plus one, so 30 becomes 31, while a
        // drop at 1 reuses row 2's sort as it is. A row that is not a RuleDto yields 0 or -1.
        if (activity.ruleAdapter.itemCount > 1 && lastPosition != position) {
            // dropped at the end: sort after the last rule, otherwise take the sort of the next rule
            if (position + 1 >= activity.ruleAdapter.itemCount) {
                val temp = activity.ruleAdapter.getItem(activity.ruleAdapter.itemCount - 2) as? RuleDto
                PluginDetailActivity.sortRule(activity, draggedRuleId, (temp?.sort ?: -1L) + 1L)
            } else {
                val temp = activity.ruleAdapter.getItem(position + 1) as? RuleDto
                PluginDetailActivity.sortRule(activity, draggedRuleId, (temp?.sort ?: -1L))
            }
        }
    }
}
