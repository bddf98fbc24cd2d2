/*
 * Starts loading the next page when the content adapter attaches the view for its last position
 * and the trailing adapter allows it.
 */
package app.shared

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.LoadState

class TrailingLoadStateListener(private val owner: TrailingLoadStateConcat) : AttachStateListener {
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        val trailingState = owner.trailingAdapter
        val itemCount = holder.bindingAdapter?.itemCount ?: 0
        // Example: with 10 items, position 9 gives 9 <= 9 and 10 - 9 - 1 = 0, so it counts as the
        // tail; position 8 leaves 1 and does not.
        val atTail = (holder.bindingAdapterPosition <= itemCount - 1
                && itemCount - holder.bindingAdapterPosition - 1 <= 0)
        if (atTail) {
            // The last item became visible: trigger loading of the next page, unless loading is
            // off, already running or at the end
            if (trailingState != null && trailingState.isAutoLoadMore
                && trailingState.onTrailingListener?.isAllowLoading() != false
            ) {
                val state = trailingState.loadState
                if (state is LoadState.NotLoading && !state.endOfPaginationReached) {
                    trailingState.invokeLoadMore()
                }
            }
        }
    }

    override fun onViewDetached(holder: RecyclerView.ViewHolder) {}
}
