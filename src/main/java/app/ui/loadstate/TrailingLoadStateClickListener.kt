package app.ui.loadstate

import android.view.View
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * action 0 retries loading; any other value loads more.
 */
class TrailingLoadStateClickListener(val adapter: TrailingLoadStateAdapter<*>, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (this.action) {
            0 -> {
                // The footer switches to loading before loadParts, which only runs when a listener is set.
                adapter.loadState = LoadState.Loading
                val holder = adapter.onTrailingListener
                if (holder != null) {
                    holder.onFailRetry()
                }
            }

            else -> this.adapter.invokeLoadMore()
        }
    }
}
