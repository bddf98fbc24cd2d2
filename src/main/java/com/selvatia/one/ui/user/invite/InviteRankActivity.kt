/*
 * Invite leaderboard screen that reuses activity_rank_list and the coin package's RankAdapter,
 * with item_invite_hint as the row text resource. One InviteRankCallback type serves as the
 * refresh listener and as both repository callbacks, each time as a new instance holding this
 * activity.
 */
package com.selvatia.one.ui.user.invite

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import com.selvatia.one.ui.user.coin.RankAdapter
import com.selvatia.one.view.title.TitleView
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import invite.InviteRankCallback

class InviteRankActivity : BaseActivity() {
    lateinit var srlRank: SwipeRefreshLayout
    override fun getLayoutId(): Int = R.layout.activity_rank_list

    override fun initView() {
        findViewById<TitleView>(R.id.toolBar).apply {
            setTitle(R.string.title_invite_rank)
        }

        this.srlRank = findViewById(R.id.swipe_container)
        this.srlRank.setOnRefreshListener(
            InviteRankCallback(this)
        )
        val mRV = findViewById<RecyclerView>(R.id.rv_prize)
        mRV.adapter = this.rankAdapter
        mRV.layoutManager = LinearLayoutManager(this)

        this.rankAdapter.setStateViewLayout(this, R.layout.layout_empty)
        // Setting isRefreshing does not fire the refresh listener, so the spinner shows without a
        // second request, and nothing in this class turns it off.
        this.srlRank.isRefreshing = true
    }

    /**
     * Lazy, so initView's first access creates it, and the same instance serves the whole
     * activity.
     */
    val rankAdapter: RankAdapter by lazy {
        RankAdapter(R.string.item_invite_hint)
    }

    override fun initData() {
        // Separate InviteRankCallback instances fill the first and third arguments, and the second
        // is null.
        OneRepo.getInviteRank(InviteRankCallback(this), null, InviteRankCallback(this))
    }
}
