package app.ui.callback

import android.view.View
import app.action2.CallbackDispatcher
import app.dialog.ConfirmDialog
import app.image.AppUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.core.bean.bo.ActivityBo
import com.selvatia.one.R
import com.selvatia.one.ui.main.part.post.PostPartFragment
import com.selvatia.one.ui.plugin.action.config.SelectDetailPageActivity
import com.selvatia.one.ui.plugin.post.PostPluginFragment
import okio.t_2

/**
 * Click on a button inside a list row; type says whose list owner is: 0 PostPartFragment (delete
 * the post), 1 SelectDetailPageActivity (open the page to try it), any other PostPluginFragment
 * (delete the post). Deleting asks first; the dialog hands the post to CallbackDispatcher.
 */
class CallbackItem<T : Any>(val type: Int, val owner: Any) : BaseQuickAdapter.OnItemChildClickListener<T> {

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val item = adapter.getItem(position) ?: return
        when (type) {
            0 -> {
                val fragment = owner as PostPartFragment
                ConfirmDialog(
                    fragment.requireActivity(),
                    t_2.Q(R.string.tip),
                    t_2.Q(R.string.delete_post_content),
                    CallbackDispatcher(11, fragment, item)
                ).show()
            }

            1 -> {
                val activity = owner as SelectDetailPageActivity
                // false when the page cannot be started (no class name, not exported...)
                if (!AppUtils.launchActivity(activity.targetPackageName, (item as ActivityBo).c, true)) {
                    t_2.J0(R.string.empty_class_tip)
                }
            }

            else -> {
                val fragment = owner as PostPluginFragment
                ConfirmDialog(
                    fragment.requireActivity(),
                    t_2.Q(R.string.tip),
                    t_2.Q(R.string.delete_post_content),
                    CallbackDispatcher(23, fragment, item)
                ).show()
            }
        }
    }
}
