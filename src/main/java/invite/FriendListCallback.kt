/*
 * Acts as the friend list's pull-to-refresh listener and as both callbacks of the invite-user
 * request it starts. Each refresh passes new instances to the repository, accept hands the
 * received list to the adapter, and run turns on the state view and stops the spinner.
 */
package invite

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.selvatia.one.ui.user.invite.FriendListActivity
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
/** Loads the invited friends into [FriendListActivity] and ends its refresh when done. */
class FriendListCallback(private val activity: FriendListActivity) : ResultConsumer, ActionCallback,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Fresh instances serve as the result consumer and as the completion action.
        OneRepo.getInviteUser(FriendListCallback(activity), null, FriendListCallback(activity))
    }

    override fun accept(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = data as List<Nothing>?
        activity.friendAdapter.submitList(list)
    }

    override fun run() {
        // The state view is turned on after a load finishes and then stays on.
        if (activity.friendAdapter.isStateViewEnable.not())
            activity.friendAdapter.isStateViewEnable = true
        activity.srlFriends.isRefreshing = false
    }
}
