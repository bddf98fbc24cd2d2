/*
 * Drives pull-to-refresh for the coin detail list: onRefresh requests the point list from OneRepo
 * with new instances bound to the same activity, accept submits the list, possibly null, to
 * coinAdapter, and run stops the SwipeRefreshLayout spinner.
 */
package app.ui.coin

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.selvatia.one.ui.user.coin.CoinDetailActivity
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
class CoinDetailCallback(val activity: CoinDetailActivity) : SwipeRefreshLayout.OnRefreshListener, ResultConsumer, ActionCallback {

    override fun onRefresh() {
        OneRepo.getPointList(CoinDetailCallback(activity), null, CoinDetailCallback(activity))
    }

    override fun accept(data: Any?) {
        val list = data as List<Nothing>?

        activity.coinAdapter.submitList(list)
    }

    override fun run() {
        activity.srlCoin.isRefreshing = false
    }
}
