/*
 * Lists post plugins for one status value as a pull-to-refresh list. onCreate reads status from
 * the fragment arguments. initViews starts the spinner, builds the adapter with a loading state
 * view and a child-click handler, and attaches it to the RecyclerView. initView requests
 * OneRepo.getPostPluginList for that status through new PostPluginCallback instances.
 */
package com.selvatia.one.ui.plugin.post

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.callback.CallbackItem
import com.selvatia.base.core.BaseFragment
import com.selvatia.one.R
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.ui.refresh.PostPluginCallback

class PostPluginFragment : BaseFragment() {
    lateinit var postAdapter: PostPluginAdapter
    lateinit var srlPlugin: SwipeRefreshLayout
    /**
     * Ends up 0 when there are no arguments (the elvis) or no "status" key (Bundle.getInt's
     * default).
     */
    var status: Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_post_plugin

    override fun initViews(view: View) {
        srlPlugin = view.findViewById(R.id.fragment_refresh)
        srlPlugin.isRefreshing = true
        srlPlugin.setOnRefreshListener(PostPluginCallback(this))
        postAdapter = PostPluginAdapter().apply {
            setStateViewLayout(requireActivity(), R.layout.state_loading)
            // Clicks on the child view R.id.item go to a CallbackItem built with 2 and this
            // fragment.
            addOnItemChildClickListener(R.id.item, CallbackItem(2, this@PostPluginFragment))
        }
        view.findViewById<RecyclerView>(R.id.fragment_recycler).apply {
            adapter = postAdapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    override fun initView() {
        // Uses the status read in onCreate; a new callback instance is created for each argument
        // slot.
        OneRepo.getPostPluginList(status, PostPluginCallback(this), null, PostPluginCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = arguments?.getInt("status") ?: 0
    }
}
