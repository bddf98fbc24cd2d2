/*
 * Joins a content adapter and an optional trailing load-state adapter into one ConcatAdapter. The
 * content adapter goes first, so the load-state row always follows the last item. When a trailing
 * adapter is given, a TrailingLoadStateListener is also registered on the content adapter, and
 * that listener reaches trailingAdapter through this object.
 */
package app.shared

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

class TrailingLoadStateConcat(
    adapter: BaseQuickAdapter<*,*>,
    val trailingAdapter: TrailingLoadStateAdapter<*>?,
    config: ConcatAdapter.Config
) {
    val concatAdapter : ConcatAdapter

    init {
        val adapters = mutableListOf<RecyclerView.Adapter<*>>()
        val stateRestorationPolicy : MutableList<RecyclerView.Adapter.StateRestorationPolicy> = mutableListOf()
        concatAdapter = ConcatAdapter(config)
        concatAdapter.addAdapter(adapter)
        if (trailingAdapter != null) {
            concatAdapter.addAdapter(trailingAdapter)
            val attachListener = TrailingLoadStateListener(this)
            // The adapter keeps the listener in its attach-state list, added once.
            adapter.addOnViewAttachStateChangeListener(attachListener)
        }
    }
}
