package com.selvatia.one.ui.main.history.freeze

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.one.ui.plugin.action.group.ActionGroupActivity

/**
 * Delete button of a row of the action group editor (kind 3): the action is taken out of the
 * group's list.
 */
class FreezeHandler<T : Any>(private val kind: Int, private val target: Any) :
    BaseQuickAdapter.OnItemChildClickListener<T> {

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val activity = target as ActionGroupActivity
        activity.actionAdapter.removeAt(position)
    }
}
