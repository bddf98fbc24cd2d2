package app.shared

import androidx.recyclerview.widget.AsyncListDiffer
import com.chad.library.adapter4.BaseDifferAdapter

class DifferListListener(private val mAdapter: BaseDifferAdapter<Any, *>) :
    AsyncListDiffer.ListListener<Any> {
    /**
     * Keeps position 0 in line with displayEmptyView for the old and new list. It is removed, inserted, or
     * refreshed with a payload, and nothing happens when both are false.
     */
    override fun onCurrentListChanged(previousList: List<Any>, currentList: List<Any>) {
        val previousHeader = mAdapter.displayEmptyView(previousList)
        val currentHeader = mAdapter.displayEmptyView(currentList)
        if (previousHeader && !currentHeader) {
            mAdapter.notifyItemRemoved(0)
            // Scrolling back to the top needs the attached RecyclerView, so this throws before
            // onAttachedToRecyclerView.
            val recyclerView = mAdapter.recyclerView
            recyclerView.scrollToPosition(0)
        } else if (currentHeader && !previousHeader) {
            mAdapter.notifyItemInserted(0)
        } else if (previousHeader && currentHeader) {
            mAdapter.notifyItemChanged(0, 0)
        }
    }
}
