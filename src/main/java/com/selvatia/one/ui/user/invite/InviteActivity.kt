/*
 * Invite screen that shows the invite rule and invite count, offers WeChat and SMS buttons, and
 * loads data from OneRepo. Every click and repository call goes to InviteCallback or
 * InviteClickListener with an integer code marking which case it is. inviteInfo and inviteCount
 * are public mutable fields, and updateViews reads inviteCount, so it has to run again after that
 * field changes.
 */
package com.selvatia.one.ui.user.invite

import android.view.View
import android.widget.TextView
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import com.selvatia.one.view.title.TitleView
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import invite.InviteCallback
import invite.InviteClickListener
import kotlinx.coroutines.v_2
import app.prefs.PreferenceStore

class InviteActivity : BaseActivity() {

    lateinit var tv_invite_rule: TextView
    lateinit var tv_invite_count: TextView
    var inviteInfo: String? = null
    var inviteCount = 0

    override fun getLayoutId(): Int = R.layout.activity_invite

    override fun initView() {
        findViewById<TitleView>(R.id.title_invite).apply {
            // Code 2 marks the title-icon case, and 0 and 1 are used for the repository calls in
            // initData.
            initIcon(InviteCallback(this@InviteActivity, 2))
        }

        this.tv_invite_rule = findViewById(R.id.tv_rule)
        this.tv_invite_count = findViewById(R.id.tv_count)

        // WeChat gets code 0 and SMS gets code 1, so one listener class can tell the buttons
        // apart.
        findViewById<View>(R.id.btn_wechat).setOnClickListener(
            InviteClickListener(this, 0)
        )
        findViewById<View>(R.id.btn_sms).setOnClickListener(
            InviteClickListener(this, 1)
        )

        // Runs while inviteCount is still 0, so only the rule text is filled at this point.
        this.updateViews()
    }

    fun updateViews() {
        v_2.G0(
            tv_invite_rule,
            getString(R.string.title_invite_rule, PreferenceStore.getInt("invite", 30))
        )
        // A count of zero or less leaves tv_count with whatever text it already had.
        if (inviteCount > 0) {
            v_2.G0(tv_invite_count, this.inviteCount.toString())
        }
    }

    override fun initData() {
        // Code 0 goes with the count request and code 1 with the info request.
        OneRepo.getInviteCount(
            InviteCallback(
                this, 0
            )
        )

        OneRepo.getInviteInfo(
            InviteCallback(
                this, 1
            )
        )
    }
}
