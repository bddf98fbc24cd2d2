/*
 * Sets insets for single-span items in a two-line grid, choosing the side from the adapter
 * position's parity; items of any other span size get none. Every inset assigned, including the
 * halved ones, works out to 0.
 */
package com.selvatia.one.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TwoGridDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no layout manager the insets are skipped; a layout manager that is not a
        // GridLayoutManager fails the cast with ClassCastException.
        val layoutManager = parent.layoutManager as GridLayoutManager? ?: return
        val realPosition = parent.getChildAdapterPosition(view)
        if (layoutManager.spanSizeLookup.getSpanSize(realPosition) != 1) {
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = 0
            outRect.top = 0
            return
        }
        if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
            // Even positions count as the first column and odd ones as the second, which holds
            // only while every earlier item spans one. A position of -1 matches neither branch.
            when (realPosition % 2) {
                0 -> {
                    outRect.left = 0
                    outRect.right = (0 / 2f).toInt()
                }
                1 -> {
                    outRect.left = (0 / 2f).toInt()
                    outRect.right = 0
                }
            }
            outRect.bottom = 0
        } else {
            when (realPosition % 2) {
                0 -> {
                    outRect.top = 0
                    outRect.bottom = (0 / 2f).toInt()
                }
                1 -> {
                    outRect.top = (0 / 2f).toInt()
                    outRect.bottom = 0
                }
            }
            outRect.right = 0
        }
    }

}
