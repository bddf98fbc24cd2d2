/*
 * Binds ActivityBo items into item_plugin_activity_dialog rows, showing c and l as two text lines
 * and marking the row at selectedPosition with its own background.
 */
package com.selvatia.one.ui.plugin.action.config

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.core.bean.bo.ActivityBo
import com.selvatia.one.R

class AppPageAdapter: BaseQuickAdapter<ActivityBo, QuickViewHolder>() {

    /**
     * Position of the highlighted row; -1 matches no adapter position, so nothing is highlighted
     * by default.
     */
    var selectedPosition: Int = -1

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_plugin_activity_dialog, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ActivityBo?) {
        item?.let {
            holder.setText(R.id.item_dialog_activity_packageName, it.c ?: "null")
            holder.setText(R.id.item_dialog_activity_activityName, it.l ?: "null")
            // Both branches set the background, so a recycled holder never keeps a stale
            // highlight.
            if(selectedPosition == position){
                holder.getView<View>(R.id.item_plugin_top_bg)
                    .setBackgroundResource(R.drawable.shape_background_a)
            }else{
                holder.getView<View>(R.id.item_plugin_top_bg)
                    .setBackgroundResource(R.drawable.shape_bottom_line_a)
            }
            
        }
    }
}
