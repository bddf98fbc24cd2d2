/*
 * Binds each label string to an item_loop row, choosing the selected or unselected icon by whether
 * checkedItems contains the label. A null item leaves the row as it was last bound.
 */
package com.selvatia.one.ui.plugin.action.control.loop

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.one.R

class LoopAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    /**
     * Filled and edited by the host activity. onBindViewHolder is the only place that reads it, so
     * changes show only after the caller notifies the adapter.
     */
    val checkedItems = ArrayList<String>()

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: String?
    ) {
        if (item != null) {
            holder.setText(R.id.tv_label, item)
            if (checkedItems.contains(item)) {
                holder.getView<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_project_selected)
            } else {
                holder.getView<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_project_nu_selected)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder = QuickViewHolder(R.layout.item_loop, parent)
}
