/*
 * Shows the cloud plugins for one tag in a refreshable list. onCreate builds the query from the
 * TAG_ID argument and the stored "pTime" value, then overwrites "pTime" with the current time.
 * initView sends that query to OneRepo, with PluginFragmentCallbacks receiving the list and the
 * completion. initViews wires up the list, the adapter, the empty layout and pull to refresh.
 */
package com.selvatia.one.ui.main.plugin

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvatia.base.core.BaseFragment
import com.selvatia.one.R
import com.selvatia.one.ui.main.mine.MineResultHandler
import com.selvatia.repo.model.one.vo.QueryPluginVo
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.prefs.PreferenceStore

class TagPluginFragment : BaseFragment() {
    /**
     * Shared with the refresh callback, which sends this same object again.
     */
    val queryPluginVo = lazy { QueryPluginVo() }
    lateinit var cloudAdapter: CloudPluginAdapter

    lateinit var swipeRefresh: SwipeRefreshLayout


    override fun getLayoutId() = R.layout.frag_plugin

    override fun initView() {
        OneRepo.getCloudPluginV2(queryPluginVo.value,
                                 PluginFragmentCallbacks(fragment = this),
                                 MineResultHandler(11),
                                 PluginFragmentCallbacks(fragment = this))
    }

    override fun initViews(view: View) {
        swipeRefresh = view.findViewById(R.id.swipe_layout)
        swipeRefresh.run {
            setOnRefreshListener(PluginFragmentCallbacks(fragment = this@TagPluginFragment))
        }

        cloudAdapter = CloudPluginAdapter()
        val rvList = view.findViewById<RecyclerView>(R.id.rv_plugin_list)

        rvList.adapter = cloudAdapter
        rvList.layoutManager = LinearLayoutManager(activity)

        // Only an item press listener is set here, and it opens the same dialog that
        // onItemLongClick describes.
        cloudAdapter.setOnItemClickListener(PluginFragmentCallbacks(fragment = this)::onItemLongClick)

        cloudAdapter.setStateViewLayout(requireActivity(),
                                        R.layout.default_empty_view)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when there are no arguments, and getInt also returns 0 when the key is
        // missing.
        val tagId = arguments?.getInt(TAG_ID) ?: DEFAULT_TAG

        queryPluginVo.value.tagId = tagId
        with(PreferenceStore.diskStore) {
            val lastQueryTime = getLong("pTime", 0L)
            // A stored 0 means there is no earlier value, so startTime becomes now. A stored 5000
            // gives startTime 5000, and "pTime" then holds the current time for the next creation.
            queryPluginVo.value.startTime = if (lastQueryTime == 0L) System.currentTimeMillis() else lastQueryTime
            // 更新启动时间
            putLong("pTime", System.currentTimeMillis())
        }

    }

    companion object {

        private const val DEFAULT_TAG = 0

        const val TAG_ID = "tagId"
    }
}
