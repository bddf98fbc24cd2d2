/*
 * Lists posted parts for one status in a pull-to-refresh list. onCreate reads the status from the
 * arguments. initViews sets up the refresh layout and the adapter, with a delete-button handler.
 * initView requests the list from OneRepo with that status, and PostPartRefreshCallback handles
 * both the result and swipe-to-refresh.
 */
package com.selvatia.one.ui.main.part.post

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.callback.CallbackItem
import app.ui.callback.PostPartRefreshCallback
import com.selvatia.base.core.BaseFragment
import com.selvatia.one.R
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
class PostPartFragment : BaseFragment() {

    /**
     * Sent to getPostPartList, so it must be set in onCreate before initView runs.
     */
    var status = 0

    lateinit var swipeLayout: SwipeRefreshLayout
    lateinit var postAdapter: PostPartAdapter

    override fun getLayoutId() = R.layout.fragment_post_plugin

    override fun initView() {
        OneRepo.getPostPartList(status, PostPartRefreshCallback(this),null, PostPartRefreshCallback(this))
    }

    override fun initViews(view: View) {
        swipeLayout = view.findViewById(R.id.srl_post_part)
        // The spinner starts on before any data arrives; this class never turns it off.
        swipeLayout.isRefreshing = true
        swipeLayout.setOnRefreshListener(PostPartRefreshCallback(this))
        val context = requireActivity()
        postAdapter = PostPartAdapter().apply {
            setEmptyViewLayout(context, R.layout.layout_empty_view)
            // Delete-button clicks in a row go to CallbackItem with id 0 and this fragment.
            addOnItemChildClickListener(
                R.id.btn_post_part_child_delete,
                CallbackItem(0, this@PostPartFragment)
            )
        }
        view.findViewById<RecyclerView>(R.id.rv_post_part_list).apply {
            adapter = postAdapter
            layoutManager = LinearLayoutManager(activity)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to DEFAULT_STATUS; a missing "status" key also gives 0,
        // because Bundle.getInt defaults to 0.
        status = arguments?.getInt("status") ?: DEFAULT_STATUS
    }

    companion object {
        const val DEFAULT_STATUS = 0
    }

}
