/*
 * Drives pull-to-refresh for the plugin ranking: onRefresh asks OneRepo for the cloud plugin rank
 * with fresh instances bound to the same activity, accept hands the list to rankAdapter, and run
 * enables the state view when it is still off, then stops the spinner.
 */
package app.ui.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.selvatia.one.ui.plugin.post.PluginRankActivity
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
class PluginRankCallback(val activity: PluginRankActivity) : SwipeRefreshLayout.OnRefreshListener, ResultConsumer, ActionCallback {

    override fun onRefresh() {
        OneRepo.getCloudPluginRank(PluginRankCallback(activity), null, PluginRankCallback(activity))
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
