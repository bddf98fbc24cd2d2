/*
 * Binds HistoryPo items to the item_history row, showing each item's emoji and title. The
 * selectable flag, fixed at construction, picks one of two layouts. In selectable mode, only the
 * row whose position equals selectedPosition shows the select marker, and click_item is hidden.
 * Otherwise the marker is gone and click_item is shown.
 */
package com.selvatia.one.ui.main.history

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.core.bean.po.HistoryPo
import com.selvatia.one.R

class HistoryAdapter(val selectable: Boolean = false) : BaseQuickAdapter<HistoryPo, QuickViewHolder>() {

    /**
     * -1 marks no row. Changing this does not rebind anything by itself, so the caller must notify
     * the adapter.
     */
    var selectedPosition: Int = -1

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: HistoryPo?) {
        // A null item leaves the recycled row's previous contents in place.
        item?.let {
            holder.setText(R.id.tv_emoji, it.emoji)
            holder.setText(R.id.tv_name, it.title)
            if (selectable) {
                holder.getView<View>(R.id.id_select)
                    .visibility = if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
                holder.setGone(R.id.click_item, true)
            } else {
                holder.setGone(R.id.id_select, true)
                holder.setGone(R.id.click_item, false)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_history, parent)
    }
}
