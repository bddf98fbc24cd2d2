package com.selvatia.one.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps of a two-column staggered grid: spacing pixels between the columns and below each item.
 */
class TwoStaggeredDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (params.isFullSpan) {
            outRect.set(0, 0, 0, spacing)
            return
        }
        if (params.spanIndex == 0) {
            outRect.set(0, 0, spacing / 2, spacing)
        } else {
            outRect.set(spacing / 2, 0, 0, spacing)
        }
    }
}
