/*
 * Binds TagDto items into item_note_tag rows and shows each name. The row whose id equals
 * selectedId is marked selected and coloured with u_2.I(). Every other row is unselected and
 * coloured with u_2.u0(0.5f, u_2.J()).
 */
package com.selvatia.one.ui.note

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.one.R
import com.selvatia.repo.model.one.dto.TagDto
import kotlinx.coroutines.u_2

class NoteTagAdapter: BaseQuickAdapter<TagDto, QuickViewHolder>() {

    /**
     * Null means no tag is selected, so every row renders unselected. Assigning it does not rebind
     * rows by itself.
     */
    var selectedId: Int? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = QuickViewHolder(R.layout.item_note_tag, parent)

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: TagDto?
    ) {
        // A null item leaves the holder's view as it was.
        item ?: return

        //设置标签名称
        holder.setText(R.id.tvName, item.name ?: "")
        //设置标签是否选中
        /*是否选中本身有选中标签，并且id和当前标签id相等*/
        if (selectedId != null && selectedId == item.id) {
            holder.getView<View>(R.id.tvName).isSelected = true
            holder.setTextColor(R.id.tvName, u_2.I())
        } else {
            holder.setTextColor(
                R.id.tvName, u_2.u0(
                0.5f, u_2.J())
            )
            holder.getView<View>(R.id.tvName).isSelected = false
        }
    }

}
