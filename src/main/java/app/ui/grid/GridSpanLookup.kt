/*
 * Decides how many grid columns each position takes under a QuickGridLayoutManager. It inspects
 * the manager's b, unwrapping a ConcatAdapter to the adapter that owns the position. Header/footer
 * adapters, and BaseQuickAdapter view types for which i returns true, get the whole row.
 * Everything else is sized by delegate, or takes one column when delegate is null.
 */
package app.ui.grid

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HeaderFooterAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager

/**
 * Gives full-span adapters and full-span view types the whole row; other items use [delegate].
 */
class GridSpanLookup(
    val manager: QuickGridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Optional fallback for ordinary items; while it is null, each such item takes 1 column.
     */
    var delegate: GridLayoutManager.SpanSizeLookup? = null

    final override fun getSpanSize(position: Int): Int {
        val adapter = this.manager.b
        if (adapter == null) {
            return 1
        } else if (adapter is ConcatAdapter) {
            // Maps the global position to the wrapped adapter and its local position. The local
            // position is used for the view type, but delegate still receives the global position.
            val adapterAndPosition = adapter.getWrappedAdapterAndPosition(position)
            val wrappedAdapter = adapterAndPosition.first as RecyclerView.Adapter<*>
            if (wrappedAdapter is HeaderFooterAdapter<*>) {
                // With spanCount 3, for example, every row from a header/footer adapter returns 3.
                return this.manager.spanCount
            } else if (wrappedAdapter is BaseQuickAdapter<*, *>) {
                val adapterPosition = adapterAndPosition.second as Int
                val viewType = wrappedAdapter.getItemViewType(adapterPosition)
                return if (wrappedAdapter.i(viewType)) {
                    this.manager.spanCount
                } else {
                    this.delegate?.getSpanSize(position) ?: 1
                }
            } else {
                return this.delegate?.getSpanSize(position) ?: 1
            }
        } else if (adapter is HeaderFooterAdapter<*>) {
            return this.manager.spanCount
        } else if (adapter is BaseQuickAdapter<*, *>) {
            val viewType = adapter.getItemViewType(position)
            return if (adapter.i(viewType)) {
                this.manager.spanCount
            } else {
                this.delegate?.getSpanSize(position) ?: 1
            }
        } else {
            return this.delegate?.getSpanSize(position) ?: 1
        }
    }
}
