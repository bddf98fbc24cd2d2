/*
 * Lists InputMethodInfo entries as item_plugin_keyboard_dialog rows, labelled through loadLabel
 * and highlighted when their id equals selectedId.
 */
package com.selvatia.one.ui.plugin.action.config

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.base.BaseApp
import com.selvatia.one.R

class InputMethodAdapter: BaseQuickAdapter<InputMethodInfo, QuickViewHolder>() {

    /**
     * Compared with InputMethodInfo.id on each bind; null matches no entry, so no row is
     * highlighted.
     */
    var selectedId: String? = null
    /**
     * Read from the application instance on the first bind, then reused for every label.
     */
    val packageManager = lazy { BaseApp.instance.packageManager}

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_plugin_keyboard_dialog, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: InputMethodInfo?) {
        item?.let{ info ->
            holder.setText(R.id.item_dialog_input, info.loadLabel(packageManager.value))
            // Both branches set the background, so recycled rows never keep a stale highlight.
            if(selectedId == info.id){
                holder.getView<View>(R.id.item_dialog_input)
                    .setBackgroundResource(R.drawable.shape_background_a)
            }else{
                holder.getView<View>(R.id.item_dialog_input)
                    .setBackgroundResource(R.drawable.shape_bottom_line_b)
            }
        }
    }
}
