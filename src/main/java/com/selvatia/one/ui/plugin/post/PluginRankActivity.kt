/*
 * Shows the cloud plugin ranking as a pull-to-refresh list. initView wires up the title, the
 * refresh layout and a RecyclerView that uses a RankAdapter formatting amounts with
 * R.string.label_cloud. It also starts the spinner at once. loadData asks OneRepo for the cloud
 * plugin rank and passes it new PluginRankCallback instances, of the same kind used as the refresh
 * listener.
 */
package com.selvatia.one.ui.plugin.post

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import com.selvatia.one.ui.user.coin.RankAdapter
import com.selvatia.one.view.title.TitleView
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.ui.refresh.PluginRankCallback

class PluginRankActivity : BaseActivity() {
    /**
     * lateinit and assigned only in initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var srlRank: SwipeRefreshLayout
    val rankAdapter by lazy {
        RankAdapter(R.string.label_cloud)
    }

    override fun getLayoutId(): Int = R.layout.activity_rank

    override fun initView() {
        findViewById<TitleView>(R.id.title).setTitle(R.string.title_plugin_rank)
        srlRank = findViewById(R.id.refresh)
        srlRank.setOnRefreshListener(PluginRankCallback(this))

        findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = rankAdapter
            layoutManager = LinearLayoutManager(this@PluginRankActivity)
            rankAdapter.setStateViewLayout(this@PluginRankActivity, R.layout.state_loading)
        }

        // Starts the spinner by hand; setting isRefreshing this way does not invoke the refresh
        // listener.
        srlRank.isRefreshing = true
    }

    override fun loadData() {
        OneRepo.getCloudPluginRank(
            PluginRankCallback(this),
            null,
            PluginRankCallback(this)
        )
    }
}
