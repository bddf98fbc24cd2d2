/*
 * Ad leaderboard screen built like the invite ranking. It uses the same rank layout and
 * RankAdapter with ad_item_ad_rank as the row text, and gives AdRankListener instances the refresh
 * gesture and the getAdRank results.
 */
package com.selvatia.one.ui.user.reward

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import com.selvatia.one.ui.user.coin.RankAdapter
import com.selvatia.one.view.title.TitleView
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import reward.callbacks.AdRankListener

class AdRankActivity : BaseActivity() {

    lateinit var srlRank: SwipeRefreshLayout
    override fun getLayoutId(): Int = R.layout.activity_rank_list

    override fun initView() {
        findViewById<TitleView>(R.id.toolBar).apply {
            setTitle(R.string.ad_title_ad_rank)
        }

        this.srlRank = findViewById(R.id.swipe_container)
        this.srlRank.setOnRefreshListener(
            AdRankListener(this)
        )
        val recyclerView = findViewById<RecyclerView>(R.id.rv_prize)
        recyclerView.adapter = this.rankAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        this.rankAdapter.setStateViewLayout(this, R.layout.layout_empty)
        // The spinner is switched on by hand, since setting isRefreshing does not call the
        // listener, and nothing in this class turns it off.
        this.srlRank.isRefreshing = true
    }

    /**
     * Created on first access in initView and kept for the activity's lifetime.
     */
    val rankAdapter: RankAdapter by lazy {
        RankAdapter(R.string.ad_item_ad_rank)
    }

    override fun initData() {
        // Two distinct AdRankListener instances take the first and third arguments, with null
        // between them.
        OneRepo.getAdRank(AdRankListener(this), null, AdRankListener(this))
    }
}
