/*
 * Lists the user's point history. initView wires pull-to-refresh to CoinDetailCallback and
 * attaches a CoinAdapter seeded with an empty list and a no-data state view. loadData calls
 * OneRepo.getPointList with new callback instances.
 */
package com.selvatia.one.ui.user.coin

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.ui.coin.CoinDetailCallback
import java.util.ArrayList

class CoinDetailActivity : BaseActivity() {
    /**
     * Both lateinit fields are assigned only in initView.
     */
    lateinit var coinAdapter: CoinAdapter
    lateinit var srlCoin: SwipeRefreshLayout

    override fun getLayoutId(): Int = R.layout.activity_coin_detail

    override fun initView() {
        srlCoin = findViewById(R.id.coin_refresh)
        // Unlike the rank screens, the spinner is not started here.
        srlCoin.setOnRefreshListener(CoinDetailCallback(this))

        coinAdapter = CoinAdapter()
        val recycler = findViewById<RecyclerView>(R.id.coin_recycler)
        recycler.adapter = coinAdapter
        recycler.layoutManager = LinearLayoutManager(this)
        // Starting with an empty list and the state view enabled means the no-data layout shows
        // until rows arrive.
        coinAdapter.submitList(ArrayList())
        coinAdapter.setStateViewLayout(this, R.layout.state_no_data)
        coinAdapter.isStateViewEnable = true
    }

    override fun loadData() {
        OneRepo.getPointList(CoinDetailCallback(this), null, CoinDetailCallback(this))
    }
}
