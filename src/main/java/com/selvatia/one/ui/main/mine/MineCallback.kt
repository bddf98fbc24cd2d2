package com.selvatia.one.ui.main.mine

import android.view.View
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.one.R
import com.selvatia.one.ui.SettingsActivity
import com.selvatia.one.ui.plugin.post.PostPluginActivity
import com.selvatia.one.ui.user.about.AboutActivity
import com.selvatia.one.ui.user.invite.InviteActivity
import com.selvatia.one.ui.user.other.SuggestActivity
import com.selvatia.one.ui.user.other.VipActivity
import okio.t_2

/**
 * Results for the Mine tab. Kinds 0 to 4 are the VIP time, points, ad rewards, published plugins
 * and published parts queries: the repositories store the values, so each one redraws the header.
 * Kind 5 opens the screen of a settings row (codes as in MineAdapter); kinds 6 and 7 answer an
 * entered invite code (accepted, refused).
 */
class MineCallback(val fragment: MineFragment, val kind: Int) : ActionCallback, ResultConsumer,
    BaseQuickAdapter.OnItemClickListener<Int> {

    override fun run() {
        if (fragment.isAdded) fragment.updateUserInfo()
    }

    override fun accept(result: Any?) {
        when (kind) {
            6 -> t_2.J0(R.string.invite_code_received)
            7 -> t_2.J0(R.string.invite_code_refused)
        }
        run()
    }

    override fun onClick(adapter: BaseQuickAdapter<Int, *>, view: View, position: Int) {
        when (adapter.getItem(position)) {
            10 -> fragment.startPage(AboutActivity::class.java)
            11 -> MineClickListener(fragment, 5).onClick(view)
            4 -> fragment.onProfileClick()
            9 -> fragment.startPage(VipActivity::class.java)
            7 -> fragment.startPage(InviteActivity::class.java)
            3 -> fragment.startPage(PostPluginActivity::class.java)
            6 -> fragment.startPage(SuggestActivity::class.java)
            8 -> fragment.startPage(SettingsActivity::class.java)
        }
    }
}
