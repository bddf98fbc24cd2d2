package com.selvatia.one.ui.main.mine

import android.view.View
import app.callback.ActionCallback
import app.callback.ResultConsumer
import app.dialog.ConfirmDialog
import app.dialog.InputDialog
import app.prefs.PreferenceStore
import com.selvatia.one.R
import com.selvatia.one.ui.SettingsActivity
import com.selvatia.one.ui.main.part.post.PostPartListActivity
import com.selvatia.one.ui.plugin.post.PostPluginActivity
import com.selvatia.one.ui.user.coin.CoinActivity
import com.selvatia.one.ui.user.other.SuggestActivity
import com.selvatia.one.ui.user.other.VipActivity
import com.selvatia.one.ui.user.reward.CoinAdActivity
import com.selvatia.one.ui.z.WebActivity
import com.selvatia.repo.com.ComRepo
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import okio.t_2

/**
 * The Mine tab's buttons: 0 edit profile, 1 feedback, 2 log out, 3 service page, 4 settings,
 * 5 enter an invite code, 6 VIP page; the counts open their screens: 7 coins (coin centre),
 * 8 ad rewards (ad-reward centre), 9 published plugins, 10 published parts.
 */
class MineClickListener(val fragment: MineFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.onProfileClick()
            1 -> fragment.startPage(SuggestActivity::class.java)
            2 -> ConfirmDialog(
                fragment.requireActivity(), t_2.Q(R.string.logout_title), t_2.Q(R.string.logout_content),
                t_2.Q(R.string.logout_confirm), ActionCallback { ComRepo.logout(ActionCallback { fragment.updateUserInfo() }) }
            ).show()
            3 -> WebActivity.start(
                fragment.requireActivity(), PreferenceStore.getString("one_service"), R.string.mine_service
            )
            4 -> fragment.startPage(SettingsActivity::class.java)
            5 -> InputDialog(fragment.requireActivity(), "", ResultConsumer { code ->
                OneRepo.receiveInvite(code as String, MineCallback(fragment, 6), MineCallback(fragment, 7), null)
            }).show()
            6 -> fragment.startPage(VipActivity::class.java)
            7 -> fragment.startPage(CoinActivity::class.java)
            8 -> fragment.startPage(CoinAdActivity::class.java)
            9 -> fragment.startPage(PostPluginActivity::class.java)
            10 -> fragment.startPage(PostPartListActivity::class.java)
        }
    }

}
