/*
 * Keeps the selection in SelectHistoryActivity's list in step with user actions and loaded data. A
 * long press moves selectedPosition to the pressed row. accept loads a new history list and
 * selects the first entry whose title equals stringData.s. Each path notifies the adapter of the
 * rows whose selection it sets.
 */
package com.selvatia.one.ui.plugin.action.config

import android.view.View
import app.callback.ResultConsumer
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.core.bean.po.HistoryPo
import app.shared.ItemLongClickListener

class SelectHistoryCallback(private val activity: SelectHistoryActivity): ResultConsumer, ItemLongClickListener {

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val old = activity.historyAdapter.selectedPosition
        activity.historyAdapter.selectedPosition = position
        // Both the old and the new row are notified so both redraw; pressing the already selected
        // row notifies it twice.
        activity.historyAdapter.notifyItemChanged(old)
        activity.historyAdapter.notifyItemChanged(activity.historyAdapter.selectedPosition)
    }

    override fun accept(data: Any?) {
        // A null list is ignored and the adapter keeps its current items.
        val list = data as List<HistoryPo>?
        if (list != null) {
            activity.historyAdapter.submitList(list)
            // With a null or empty title nothing is selected; if no title matches,
            // selectedPosition stays as it was, and among duplicate titles the first wins.
            val title = activity.stringData.s ?: return
            if (title.isNotEmpty()) {
                for ((index, history) in activity.historyAdapter.items.withIndex()) {
                    if (history.title == title) {
                        activity.historyAdapter.selectedPosition = index
                        activity.historyAdapter.notifyItemChanged(index)
                        break
                    }
                }
            }
        }
    }
}
