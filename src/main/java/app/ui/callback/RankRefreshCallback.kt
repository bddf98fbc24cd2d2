package app.ui.callback

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.selvatia.one.ui.main.part.post.PartRankActivity
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
/**
 * 排行榜刷新回调。
 */
class RankRefreshCallback(
    private val activity: PartRankActivity
) : ResultConsumer, ActionCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The cast is unchecked, so a result that is not a List passes here and only fails later,
     * where elements are read.
     */
    override fun accept(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        activity.rankAdapter.submitList(result as List<Nothing>?)
    }

    /**
     * Runs once the request reports done and always stops the spinner; the empty/state view is switched on once, while the
     * adapter's state view is still off.
     */
    override fun run() {
        if (!activity.rankAdapter.isStateViewEnable) {
            activity.rankAdapter.isStateViewEnable = true
        }
        activity.srlRank.isRefreshing = false
    }

    override fun onRefresh() {
        // This object takes both the result and the done signal; the middle argument is null.
        OneRepo.getPartRank(this, null, this)
    }
}
