/*
 * Binds each ActionCo to an item_action_group row with a name label and a second label, both
 * filled through u_2 helpers that take the item's type. Every row uses the same layout whatever
 * viewType is passed.
 */
package com.selvatia.one.ui.plugin.action.group

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.R

import kotlinx.coroutines.u_2

class ActionGroupAdapter : BaseQuickAdapter<ActionCo, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ActionCo?,
    ) {
        // A null item binds nothing, so the row's labels are left as they were.
        item?.apply {
            // A null or blank d falls back to a text derived from the type
            holder.setText(R.id.textName, if (item.d.isNullOrBlank()) u_2.Y(item.type) else item.d)
            // This label depends only on type and ignores d.
            holder.setText(R.id.rootAddObject, u_2.B(item.type))

        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return  QuickViewHolder(R.layout.item_action_group,parent)
    }
}
