/*
 * Drives pull-to-refresh for the coin ranking: onRefresh requests the point rank from OneRepo with
 * new instances of this class, accept submits the list to rankAdapter, and run turns on the
 * adapter's state view, if it is not already on, before stopping the spinner.
 */
package app.ui.coin

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.selvatia.one.ui.user.coin.CoinRankActivity
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
class CoinRankCallback(val activity: CoinRankActivity) : SwipeRefreshLayout.OnRefreshListener, ResultConsumer, ActionCallback {

    override fun onRefresh() {
        OneRepo.getPointRank(CoinRankCallback(activity), null, CoinRankCallback(activity))
    }

    override fun accept(data: Any?) {
        val list = data as List<Nothing>?

        activity.rankAdapter.submitList(list)
    }

    override fun run() {
        if (!activity.rankAdapter.isStateViewEnable) {
            activity.rankAdapter.isStateViewEnable = true
        }
        activity.srlRank.isRefreshing = false
    }
}
