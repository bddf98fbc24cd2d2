/*
 * Serves as the long-click, pull-to-refresh, result and completion callback for HomeFragment's
 * plugin list in one class, with the type field choosing how accept() treats its data. A refresh
 * reloads with loadMyPlugins(true), and any accept() result whose type is not 2 reloads with
 * false.
 */
package com.selvatia.one.ui.main.home

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.one.ui.plugin.detail.PluginDetailActivity
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.model.one.dto.PluginDto
import app.shared.ItemLongClickListener
import okio.t_2
import java.io.Serializable

class HomeFragmentListener(
    val f: HomeFragment,
    val type: Int,
) : ItemLongClickListener, SwipeRefreshLayout.OnRefreshListener, ResultConsumer, ActionCallback {

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only when t_2.e0() returns true is the detail screen opened, with the long-pressed
        // plugin under the extra "h". Otherwise the no-login dialog is shown.
        if (t_2.e0()) {
            val detailIntent = Intent(f.activity, PluginDetailActivity::class.java)
                .apply {
                    putExtra("h", f.pluginAdapter.getItem(position) as Serializable?)
                }
            f.startActivity(detailIntent)
        } else {
            DialogUtils.showNoLoginDialog(f.requireActivity())
        }
    }

    override fun onRefresh() {
        f.loadMyPlugins(true)
    }

    override fun accept(data: Any?) {
        when (type) {
            2 -> {
                // A null list is submitted as an empty list, which clears the adapter.
                data as List<PluginDto>?
                f.pluginAdapter.submitList(data ?: arrayListOf())
            }
            else -> {
                data as Boolean?
                f.loadMyPlugins(
                    false
                )
            }
        }
    }

    /**
     * Stops the refresh spinner and turns the adapter's state view on if it is not already on, so
     * the state view is enabled once a load has ended.
     */
    override fun run() {
        f.srlMyPlugin.isRefreshing = false
        if (!f.pluginAdapter.isStateViewEnable) f.pluginAdapter.isStateViewEnable = true
    }
}
