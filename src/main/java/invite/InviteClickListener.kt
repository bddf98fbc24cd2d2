/*
 * Handles clicks on the invite screen. Mode 0 opens the friend list. Any other mode checks the
 * stored invite text and only then shows a confirm dialog whose action is an InviteCallback in
 * mode 3, the copy branch.
 */
package invite

import android.content.Intent
import android.view.View
import com.selvatia.one.R
import com.selvatia.one.ui.user.invite.FriendListActivity
import com.selvatia.one.ui.user.invite.InviteActivity
import app.dialog.ConfirmDialog
import okio.t_2

/** Mode 0 opens the friend list; other modes ask to share the invite text once it is loaded. */
class InviteClickListener(
    private val activity: InviteActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.startActivity(Intent(activity, FriendListActivity::class.java))
            }
            else -> {
                val invite = activity.inviteInfo
                // Null or empty text means the invite info has not loaded yet, so no dialog is
                // built.
                if (invite.isNullOrEmpty())
                    t_2.J0(R.string.app_loading)
                else
                    ConfirmDialog(
                        activity, t_2.Q(R.string.invite_share_title), activity.inviteInfo ?: "",
                        activity.getString(R.string.cancel), InviteCallback(activity, 3)
                    ).show()
            }
        }
    }
}
