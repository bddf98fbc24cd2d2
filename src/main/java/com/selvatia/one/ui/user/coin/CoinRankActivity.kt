/*
 * Shows the point ranking in the shared activity_rank layout. It uses a RankAdapter that formats
 * each amount with R.string.label_rank_point. initView sets the title, the refresh listener and
 * the list, and starts the spinner. loadData calls OneRepo.getPointRank with new CoinRankCallback
 * instances.
 */
package com.selvatia.one.ui.user.coin

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.coin.CoinRankCallback
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import com.selvatia.one.view.title.TitleView
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
class CoinRankActivity : BaseActivity() {
    lateinit var srlRank: SwipeRefreshLayout
    /**
     * Built on first access; formatResId becomes the per-row amount format.
     */
    val rankAdapter by lazy {
        RankAdapter(R.string.label_rank_point)
    }

    override fun getLayoutId(): Int = R.layout.activity_rank

    override fun initView() {
        findViewById<TitleView>(R.id.title).setTitle(R.string.title_coin_rank)
        srlRank = findViewById(R.id.refresh)
        // srlRank is lateinit and set only in this method.
        srlRank.setOnRefreshListener(CoinRankCallback(this))

        findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = rankAdapter
            layoutManager = LinearLayoutManager(this@CoinRankActivity)
            rankAdapter.setStateViewLayout(this@CoinRankActivity, R.layout.state_loading)
        }

        // Shows the spinner at once; setting the flag does not run the listener.
        srlRank.isRefreshing = true
    }

    override fun loadData() {
        OneRepo.getPointRank(
            CoinRankCallback(this),
            null,
            CoinRankCallback(this)
        )
    }
}
