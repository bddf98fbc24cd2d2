package app.ui.loadstate

import android.view.View
import com.chad.library.adapter4.loadState.trailing.DefaultTrailingLoadStateAdapter
import app.paging.state.LoadingState

/**
 * action 0 retries loading; any other value calls h on the adapter.
 */
class TrailingLoadStateClickListener(val adapter: DefaultTrailingLoadStateAdapter, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (this.action) {
            0 -> {
                // The footer switches to loading before loadParts, which only runs when e is set.
                adapter.g(LoadingState.LOADING)
                val holder = adapter.e
                if (holder != null) {
                    holder.fragment.loadParts(false)
                }
            }

            else -> this.adapter.h()
        }
    }
}
