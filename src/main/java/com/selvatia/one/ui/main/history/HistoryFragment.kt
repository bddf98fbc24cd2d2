/*
 * Lists history categories in a swipe-to-refresh RecyclerView. The list starts from three fixed
 * entries built locally. loadHistory hands a QueryTask to DbManager with a HistoryListener bound
 * to this fragment. Separate HistoryListener instances handle refresh, item click, long click and
 * the query result. Other code can set needsRefresh so that the next onShow reloads once.
 */
package com.selvatia.one.ui.main.history

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.db.DbManager
import app.db.QueryTask

import com.selvatia.base.core.BaseFragment
import com.selvatia.core.bean.po.HistoryPo
import com.selvatia.one.R

import okio.t_2

class HistoryFragment : BaseFragment() {

    companion object {
        /**
         * Index of the history tab in NewMainActivity.
         */
        const val TAB_INDEX = 3
    }

    lateinit var historyAdapter: HistoryAdapter
    lateinit var srlHistory: SwipeRefreshLayout
    /**
     * Cleared in onShow right after it triggers loadHistory, so a single request causes one
     * reload.
     */
    var needsRefresh = false

    /**
     * Built lazily on first use in initViews. The order of typeList (5, 1, 3) sets the row order:
     * scheme, then log, then fixed. Each type picks its title string resource and emoji in the two
     * when blocks below.
     */
    val baseHistoryList: MutableList<HistoryPo> by lazy {
        mutableListOf<HistoryPo>().apply {
            val typeList = ArrayList<Int>().apply {
                add(5)
                add(1)
                add(3)
            }
            // Loops by index, so each row reads typeList[it] for its type, title and emoji.
            repeat(typeList.size) {
                add(HistoryPo().also { h ->
                    h.type = (typeList[it])
                    h.title = when (typeList[it]) {
                        1 -> t_2.Q(R.string.history_tab_log)
                        3 -> t_2.Q(R.string.history_tab_fixed)
                        5 -> t_2.Q(R.string.history_tab_scheme)
                        else -> "getActionOpDesc"
                    }
                    h.emoji = when (typeList[it]) {
                        1 -> "\ud83d\udcd7"
                        3 -> "\ud83d\udccc"
                        5 -> "\ud83d\udd78\ufe0f"
                        else -> "getHistoryEmoji"
                    }
                })
            }

        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_history

    override fun initView() {
        loadHistory()
    }

    override fun initViews(view: View) {
        srlHistory = view.findViewById(R.id.swipe_refresh)
        srlHistory.setOnRefreshListener(HistoryListener(this))
        historyAdapter = HistoryAdapter(false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = historyAdapter
        historyAdapter.submitList(baseHistoryList)
        historyAdapter.setOnItemClickListener(HistoryListener(this)::onItemClick)
        // Returning true marks the long click as consumed, so the ordinary item click does not
        // also fire.
        historyAdapter.setOnItemLongClickListener { adapter, view, position ->
            HistoryListener(this).onItemLongClick(adapter, view, position)
            true
        }
    }

    override fun onShow() {
        if (needsRefresh) {
            // Reloads only when flagged, so switching back to the tab does not query the database
            // each time.
            loadHistory()
            needsRefresh = false
        }
    }


    fun loadHistory() {
        val dbManager = DbManager.getInstance()
        dbManager.execute(QueryTask(dbManager, HistoryListener(this), 0))
    }

}
