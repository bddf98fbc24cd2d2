/*
 * Drives pull-to-refresh for the posted plugin list: onRefresh passes the fragment's status to the
 * OneRepo request along with new instances of this class. Here accept enables the state view after
 * submitting the list to postAdapter, while run only stops the spinner.
 */
package app.ui.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.selvatia.one.ui.plugin.post.PostPluginFragment
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
class PostPluginCallback(val fragment: PostPluginFragment) : SwipeRefreshLayout.OnRefreshListener, ResultConsumer, ActionCallback {

    override fun onRefresh() {
        OneRepo.getPostPluginList(fragment.status, PostPluginCallback(fragment), null, PostPluginCallback(fragment))
    }

    override fun accept(data: Any?) {
        val list = data as List<Nothing>?

        fragment.postAdapter.submitList(list)
        if (!fragment.postAdapter.isStateViewEnable) {
            fragment.postAdapter.isStateViewEnable = true
        }
    }

    override fun run() {
        fragment.srlPlugin.isRefreshing = false
    }
}
