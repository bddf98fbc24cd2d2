package com.selvatia.one.ui.plugin.action.config

import android.view.View
import app.callback.ResultConsumer
import app.shared.ItemLongClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.one.R
import com.selvatia.repo.a.HttpErr
import com.selvatia.repo.model.one.dto.RuleDto
import okio.t_2

/**
 * In mode 1 the result is taken as the rule list; in any other mode it is taken as an HttpErr.
 */
class RuleSelectListener(
    private val activity: SelectRuleActivity,
    private val mode: Int
) : ItemLongClickListener, ResultConsumer {

    @Suppress("UNCHECKED_CAST")
    override fun accept(result: Any?) {
        when (mode) {
            1 -> {
                val result = result as List<RuleDto>
                activity.getRuleAdapter().submitList(result) { app.log.i("已提交更新${activity.getRuleAdapter().selectSet}") }
            }

            else -> {
                // Any non-list result shows a failure tip and closes the picker.
                result as HttpErr
                t_2.J0(R.string.tip_fail_sorry)
                activity.finish()
            }
        }
    }

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val ruleAdapter = activity.getRuleAdapter()
        val rule = ruleAdapter.getItem(position)
        if (rule == null) return
        val selectSet = ruleAdapter.selectSet
        // This toggles the selection: add returns false when the id is already selected, so a
        // second long-press removes it.
        val added = selectSet.add(rule.id)
        if (!added) {
            selectSet.remove(rule.id)
        }
        ruleAdapter.notifyItemChanged(position)
    }

}
