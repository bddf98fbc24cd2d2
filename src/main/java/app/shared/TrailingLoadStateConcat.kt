package app.shared

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * The list adapter goes first and the optional trailing adapter after it, so the load-state row
 * always comes last.
 */
class TrailingLoadStateConcat(
    adapter: BaseQuickAdapter<*,*>,
    val trailingAdapter: TrailingLoadStateAdapter?,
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
            // A null f is replaced with a new list, and the list is assigned back so the adapter
            // keeps the listener.
            val listeners = adapter.f?: mutableListOf()
            if (!listeners.contains(attachListener)) {
                listeners.add(attachListener)
            }
            adapter.f = listeners
        }
    }
}
