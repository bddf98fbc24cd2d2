/*
 * Acts as the rank list's pull-to-refresh listener and as both callbacks of the invite-rank
 * request. A refresh passes new instances to the repository, accept submits the received list, and
 * run enables the state view and stops the spinner.
 */
package invite

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.selvatia.one.ui.user.invite.InviteRankActivity
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
/** Loads the invite rank into [InviteRankActivity] and ends its refresh when done. */
class InviteRankCallback(private val activity: InviteRankActivity) : SwipeRefreshLayout.OnRefreshListener,
    ResultConsumer, ActionCallback {

    override fun onRefresh() {
        // New instances are used for both the result and completion roles.
        OneRepo.getInviteRank(InviteRankCallback(activity), null, InviteRankCallback(activity))
    }

    override fun accept(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = data as List<Nothing>?
        activity.rankAdapter.submitList(list)
    }

    override fun run() {
        // After a load ends the state view is switched on and is never turned back off here.
        if (activity.rankAdapter.isStateViewEnable.not())
            activity.rankAdapter.isStateViewEnable = true
        activity.srlRank.isRefreshing = false
    }
}
