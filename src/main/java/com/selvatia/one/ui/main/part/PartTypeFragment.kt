/*
 * Shows a fixed list of ten part type codes in a two-column vertical staggered grid through
 * PartTypeAdapter. It asks OneRepo.getTagList for each code's tags in initView and again on every
 * swipe to refresh. The adapter is created and filled in initViews, and item clicks go to
 * ScreenCallbackDispatcher's onItemClick.
 */
package com.selvatia.one.ui.main.part

import android.view.View
import androidx.core.view.inputmethod.ScreenCallbackDispatcher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvatia.base.core.BaseFragment
import com.selvatia.one.R
import com.selvatia.one.bean.item.PartItem
import com.selvatia.one.view.TwoStaggeredDecoration
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.prefs.DeviceInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PartTypeFragment : BaseFragment() {
    private lateinit var partTypeAdapter: PartTypeAdapter
    /**
     * The order of this list is the order of the cells in the grid. PartTypeAdapter only styles
     * the codes listed in its own when branches.
     */
    private val partItems = arrayListOf(
        PartItem(30021),
        PartItem(30079),
        PartItem(30051),
        PartItem(30001),
        PartItem(30026),
        PartItem(30033),
        PartItem(30025),
        PartItem(30077),
        PartItem(30070),
        PartItem(30080),
    )

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_part_type
    }

    override fun initView() {
        partItems.forEach {
            OneRepo.getTagList(it.type)
        }
    }

    override fun initViews(view: View) {
        partTypeAdapter = PartTypeAdapter()
        partTypeAdapter.submitList(partItems)
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setOnRefreshListener {
                refreshTags(this)
            }
        }
        view.findViewById<RecyclerView>(R.id.partTypeScrollView).apply {
            adapter = partTypeAdapter
            layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
            addItemDecoration(TwoStaggeredDecoration(DeviceInfo.dpToPx(12f)))
        }
        partTypeAdapter.setOnItemClickListener(ScreenCallbackDispatcher(9, this)::onItemClick)
    }

    //刷新标签列表
    fun refreshTags(
        swipeRefreshLayout: SwipeRefreshLayout
    ) {
        // Each code triggers its own getTagList call, ten per refresh, and nothing here waits for
        // their results.
        partItems.forEach {
            OneRepo.getTagList(it.type)
        }
        // The spinner is stopped after a fixed 1000 ms. Because this runs in lifecycleScope, the
        // coroutine is cancelled if the fragment's lifecycle ends before then.
        lifecycleScope.launch {
            // 模拟刷新操作
            delay(1000)
            swipeRefreshLayout.isRefreshing = false
        }
    }

}
