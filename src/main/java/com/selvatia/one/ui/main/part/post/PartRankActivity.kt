/*
 * Shows the part ranking in a pull-to-refresh list. initView wires the RecyclerView to a
 * RankAdapter and starts the refresh spinner. loadData asks OneRepo for the ranking and passes
 * RankRefreshCallback for the first and third callback slots. The same callback type also listens
 * for swipe-to-refresh.
 */
package com.selvatia.one.ui.main.part.post

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.callback.RankRefreshCallback
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import com.selvatia.one.ui.user.coin.RankAdapter
import com.selvatia.one.view.title.TitleView
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
class PartRankActivity : BaseActivity() {

    /**
     * Assigned in initView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var srlRank: SwipeRefreshLayout
    /**
     * Built on first access and labelled with the rank_part_amount string.
     */
    val rankAdapter by lazy { RankAdapter(R.string.rank_part_amount) }

    override fun getLayoutId(): Int = R.layout.layout_rank_part

    override fun loadData() {
        OneRepo.getPartRank(
            RankRefreshCallback(this),
            null,
            RankRefreshCallback(this)
        )
    }

    override fun initView() {
        findViewById<com.selvatia.one.view.title.TitleView>(R.id.stv_title).setTitle(R.string.part_rank)
        srlRank = findViewById(R.id.srl_rank_refresh)
        srlRank.setOnRefreshListener(RankRefreshCallback(this))
        val recyclerView = findViewById<RecyclerView>(R.id.rv_rank_list)
        recyclerView.adapter = rankAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        rankAdapter.setEmptyViewLayout(this, R.layout.layout_empty_view)
        // The spinner starts on here; this class never turns it off.
        srlRank.isRefreshing = true
    }


    companion object {
        const val DEFAULT_TYPE = 0

    }

}
