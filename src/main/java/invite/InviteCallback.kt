/*
 * Consumes invite-screen results and runs invite actions, with the constructor mode picking the
 * branch. accept stores either the invite count or the invite description on the activity. In
 * modes other than 2, run reads that stored description, so it only copies text once a
 * mode-other-than-0 result has arrived.
 */
package invite

import android.content.Intent
import app.callback.ActionCallback
import app.callback.ResultConsumer
import app.prefs.ClipboardUtils
import com.selvatia.one.R
import com.selvatia.one.ui.user.invite.InviteActivity
import com.selvatia.one.ui.user.invite.InviteRankActivity
import com.selvatia.repo.model.one.dto.InviteDto
import okio.t_2
import app.image.AppUtils

/**
 * Mode 0 receives the invite count, other modes receive the invite text.
 * Mode 2 opens the invite rank; other modes copy the invite text.
 */
class InviteCallback(private val activity: InviteActivity, private val mode: Int) : ResultConsumer,
    ActionCallback {

    override fun accept(data: Any?) {
        return when (mode) {
            0 -> {
                // A null count is ignored, which leaves the previous count and views unchanged.
                val invite = data as Int?
                if (invite != null) {
                    activity.inviteCount = invite
                    activity.updateViews()
                }
                Unit
            }
            else -> {
                val invite = data as InviteDto?
                activity.inviteInfo = invite?.desc
                Unit
            }
        }
    }

    override fun run() {
        when (mode) {
            2 -> {
                activity.startActivity(Intent(activity, InviteRankActivity::class.java))
            }
            else -> {
                // InviteClickListener's dialog passes mode 3, which lands in this branch and uses
                // the current inviteInfo.
                ClipboardUtils.copyToClipboard(activity.inviteInfo)
                AppUtils.saveSharedText(activity.inviteInfo)
                t_2.J0(R.string.invite_copy)
            }
        }
    }
}
