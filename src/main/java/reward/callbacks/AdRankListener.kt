/*
 * Works for AdRankActivity both as the pull-to-refresh handler and as the two callbacks passed to
 * OneRepo.getAdRank. accept puts the returned list into rankAdapter, and run enables the adapter's
 * state view and stops the refresh spinner. Each refresh creates new listener instances for the
 * request.
 */
package reward.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.callback.ActionCallback
import app.callback.ResultConsumer

import com.selvatia.one.ui.user.reward.AdRankActivity
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
class AdRankListener(private val activity: AdRankActivity) : ActionCallback, ResultConsumer,
    SwipeRefreshLayout.OnRefreshListener {
    override fun run() =
        with(activity) {
            // Once a request completes, the state view is on, so an empty result can display it
            // from then on.
            if (!rankAdapter.isStateViewEnable) rankAdapter.isStateViewEnable = true
            srlRank.isRefreshing = false
        }

    @Suppress("UNCHECKED_CAST")
    override fun accept(data: Any?) =
        with(activity) {
            // The unchecked cast lets null through, and a null is passed on to submitList
            // unchanged.
            val list = data as List<Nothing>?
            rankAdapter.submitList(list)
        }

    override fun onRefresh() {
        OneRepo.getAdRank(AdRankListener(activity), null, AdRankListener(activity))
    }

}
