/*
 * Handles the events of HistoryFragment's list: taps, long presses, pull-to-refresh and the result
 * of a history load. onRefresh calls loadHistory, and accept later receives the loaded list, stops
 * the refresh spinner and submits the fragment's base entries followed by the loaded ones. A tap
 * on an entry of type 2 opens a popup with menu ids 1, 2 and 3, which HistoryActionListener
 * handles, while other types only show a message. A long press opens a screen chosen by the
 * entry's type.
 */
package com.selvatia.one.ui.main.history

import app.action2.MultiCallback
import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.ResultConsumer
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.core.bean.po.HistoryPo
import com.selvatia.one.R
import com.selvatia.one.ui.main.history.fixed.NotifyFixedActivity
import com.selvatia.one.ui.main.history.log.LogActivity
import com.selvatia.one.ui.main.history.notify.NotifyHistoryActivity
import app.dialog.PopupDialog
import okio.t_2
import app.shared.ItemClickListener
import app.shared.ItemLongClickListener

/**
 * 历史Fragment内部各组件的回调。
 */
class HistoryListener(private val fragment: HistoryFragment) :
    SwipeRefreshLayout.OnRefreshListener, ItemClickListener, ItemLongClickListener, ResultConsumer {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItem can return null, for example for a position outside the list, and the nullable
        // cast lets that case return early.
        val item = fragment.historyAdapter.getItem(position) as HistoryPo?
        if (item == null) return
        when (item.type) {
            2 -> {
                // The popup offers ids 1, 2 and 3, and the chosen id reaches
                // HistoryActionListener.accept for this same item.
                val popup = PopupDialog(
                    fragment.activity, -1, listOf(1, 2, 3),
                    MultiCallback(24), MultiCallback(25), HistoryActionListener(item, fragment)
                )
                popup.show()
            }

            else -> {
                t_2.J0(R.string.m300)
            }
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = fragment.historyAdapter.getItem(position) as HistoryPo?
        if (item == null) return
        // Types 1, 2, 3 and 5 each open their own screen; any other type, such as 4, ignores the
        // long press.
        when (item.type) {
            1 -> {
                fragment.startActivity(Intent(fragment.activity, LogActivity::class.java))
            }

            2 -> {
                val intent =
                    Intent(fragment.activity, NotifyHistoryActivity::class.java)
                // Only the type 2 screen receives the entry's config and id, and the other screens
                // are opened without extras.
                intent.putExtra("config", item.config)
                intent.putExtra("historyId", item.id)
                fragment.startActivity(intent)
            }

            3 -> {
                fragment.startActivity(
                    Intent(
                        fragment.activity,
                        NotifyFixedActivity::class.java
                    )
                )
            }

            5 -> {
                fragment.startActivity(
                    Intent(
                        fragment.activity,
                        FetchSchemeActivity::class.java
                    )
                )
            }
        }
    }

    override fun accept(res: Any?) {
        val list = res as MutableList<HistoryPo>?
        fragment.srlHistory.isRefreshing = false
        // The spinner is cleared before this check, so a null result still ends the refresh and
        // leaves the current list untouched.
        if (list == null) {
            return
        }
        // Fixed base entries come first, then the loaded ones, e.g. 2 base + 3 loaded = 5 rows.
        // A new list is built so the adapter receives
        // a fresh object rather than a mutated one.
        val myList = mutableListOf<HistoryPo>()
        myList.addAll(fragment.baseHistoryList)
        myList.addAll(list)
        fragment.historyAdapter.submitList(myList)
    }

    override fun onRefresh() {
        fragment.loadHistory()
    }
}
