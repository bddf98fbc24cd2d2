/*
 * Reacts to dragging plugin cards: it vibrates on pick-up and on each move, and remembers the
 * picked plugin. In onSwipe it sends that plugin a new sort value taken from a neighbour, through
 * HomeFragment.sortPlugin.
 */
package com.selvatia.one.ui.main.home

import androidx.recyclerview.widget.RecyclerView
import com.selvatia.core.utils.VibrationHelper
import app.touch.ItemActionCallback

class PluginDragCallback(
    val f: HomeFragment,
) : ItemActionCallback {

    var mPosition: Int = 0

    var selectedId: Int = 0

    override fun onSelectedChanged(selectedPosition: Int) {
        VibrationHelper.vibrateIfEnabled()
        mPosition = selectedPosition
        // An id of 0 stands for no item at that position.
        selectedId = f.pluginAdapter.getItem(selectedPosition)?.id ?: 0
    }


    override fun onMove(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        VibrationHelper.vibrateMedium()
    }

    override fun onSwipe(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Nothing is sent for a one-item list or when the position equals the starting one. At the
        // end of the list, for example with 5 items and position 4, the sort of item 3 plus 1 is
        // used. Elsewhere the next item's sort is used; a null item gives -1, or 0 at the end.
        if (f.pluginAdapter.itemCount > 1 && (mPosition != position)) {
            if (position + 1 >= f.pluginAdapter.itemCount) {
                val lastData = f.pluginAdapter.getItem(f.pluginAdapter.itemCount - 2)
                HomeFragment.sortPlugin(f, selectedId, (lastData?.sort ?: -1L) + 1L)
            } else {
                val nextData = f.pluginAdapter.getItem(position + 1)
                HomeFragment.sortPlugin(f, selectedId, nextData?.sort ?: -1L)
            }
        }
    }
}
