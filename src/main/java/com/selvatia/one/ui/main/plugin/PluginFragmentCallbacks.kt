/*
 * Routes a TagPluginFragment's events back into that fragment. A loaded list is submitted to its
 * adapter, and completion stops the refresh spinner and enables the state view. A pull to refresh
 * repeats the fragment's query, and an item press opens a PopupDialog for that row. Each callback
 * reads the fragment's lateinit views, so firing one before initViews assigns them throws
 * UninitializedPropertyAccessException.
 */
package com.selvatia.one.ui.main.plugin

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.ActionCallback
import app.shared.ItemLongClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.one.ui.main.mine.MineResultHandler
import com.selvatia.repo.model.one.dto.CloudPluginDto
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.callback.ResultConsumer
import app.dialog.PopupDialog

class PluginFragmentCallbacks(val fragment: TagPluginFragment) : ResultConsumer, ActionCallback, SwipeRefreshLayout.OnRefreshListener,
                          ItemLongClickListener {
    override fun run() {
        fragment.run{
            swipeRefresh.setRefreshing(false)
            // The state view is switched on once a load finishes, and this check leaves it
            // unchanged on later calls.
            if (!cloudAdapter.isStateViewEnable) {
                cloudAdapter.isStateViewEnable = true
            }
        }
    }

    override fun accept(t: Any?) {
        fragment.run{
            // This is an unchecked cast, so the result must be a List of CloudPluginDto or null.
            cloudAdapter.submitList(t as List<CloudPluginDto>?)
        }
    }

    override fun onRefresh() {
        fragment.run {
            // Sends the fragment's existing query object again, so a refresh keeps its tag id and
            // start time.
            OneRepo.getCloudPluginV2(queryPluginVo.value,
                                     PluginFragmentCallbacks(fragment = this),
                                     MineResultHandler(11),
                                     PluginFragmentCallbacks(fragment = this))
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>,
                                 view: View,
                                 position: Int) {
        fragment.run {
            cloudAdapter.getItem(position)
                .let {
                    if (it != null) {
                        PopupDialog(activity, it)
                            .show()
                    }
                }
        }
    }
}
