/*
 * Acts as the swipe-to-refresh listener for the post list and is passed twice to the repository
 * call. accept puts the loaded list into the fragment's adapter, and run stops the refresh
 * spinner.
 */
package app.ui.callback

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.selvatia.one.ui.main.part.post.PostPartFragment
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
/**
 * 投稿列表刷新回调。
 */
class PostPartRefreshCallback(
    private val fragment: PostPartFragment
) : SwipeRefreshLayout.OnRefreshListener, ResultConsumer, ActionCallback {

    override fun onRefresh() {
        OneRepo.getPostPartList(fragment.status, this, null, this)
    }

    override fun accept(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        fragment.postAdapter.submitList(result as List<Nothing>?)
        // The state view stays off until the first result arrives. After that, the flag is only
        // ever true.
        if (!fragment.postAdapter.isStateViewEnable) {
            fragment.postAdapter.isStateViewEnable = true
        }
    }

    override fun run() {
        fragment.swipeLayout.isRefreshing = false
    }
}
