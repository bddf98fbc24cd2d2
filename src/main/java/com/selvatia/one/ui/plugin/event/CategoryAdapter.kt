/*
 * Binds category rows and marks the one at selectedPosition. The selected row shows mView at full
 * opacity with primary-container text. Every other row hides mView and uses the surface text
 * color.
 */
package com.selvatia.one.ui.plugin.event

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selvatia.core.bean.bo.CategoryBo
import com.selvatia.one.R
import kotlinx.coroutines.getPrimaryContainerColor
import kotlinx.coroutines.getSurfaceColor

class CategoryAdapter :
    BaseQuickAdapter<CategoryBo, QuickViewHolder>() {

    /**
     * Adapter position of the marked row, so starting at 0 marks the first item. It is only read
     * during binding, so after changing it the affected rows must be rebound to repaint.
     */
    var selectedPosition = 0

    /**
     * Resolved on first use and cached for the adapter's lifetime.
     */
    private val onSurfaceColor: Int by lazy {
        getSurfaceColor()
    }
    private val onPrimaryContainerColor: Int by lazy {
        getPrimaryContainerColor()
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        category: CategoryBo?
    ) {
        if (category == null) return

        val mView = holder.getView<View>(R.id.mView)
        holder.setText(R.id.mTv, category.title)

        if (selectedPosition == position) {
            mView.alpha = 1F
            holder.setTextColor(R.id.mTv, onPrimaryContainerColor)
        } else {
            mView.alpha = 0F
            holder.setTextColor(R.id.mTv, onSurfaceColor)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_category, parent)
    }
}
