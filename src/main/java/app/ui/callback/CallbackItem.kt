package app.ui.callback

import android.view.View
import app.action2.CallbackDispatcher
import app.dialog.ConfirmDialog
import app.image.AppUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.one.R
import com.selvatia.one.ui.main.part.post.PostPartFragment
import com.selvatia.one.ui.plugin.action.config.SelectDetailPageActivity
import com.selvatia.one.ui.plugin.post.PostPluginFragment
import okio.t_2

/**
 * Child-view click listener of a list row; type decides how owner is cast: 0 is PostPartFragment
 * (delete button of a posted part), 1 is SelectDetailPageActivity (open the page), anything else
 * is PostPluginFragment (delete a posted plugin). A mismatched owner throws ClassCastException.
 */
class CallbackItem<T : Any>(val type: Int, val owner: Any) : BaseQuickAdapter.OnItemChildClickListener<T> {

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                (owner as PostPartFragment).run {
                    val postPo = postAdapter.getItem(position)
                    if (postPo != null) {
                        // Nothing is deleted here. The dialog hands code 11, the fragment and the
                        // post to CallbackDispatcher.
                        ConfirmDialog(
                            requireActivity(),
                            t_2.Q(R.string.tip),
                            t_2.Q(R.string.delete_post_content),
                            CallbackDispatcher(11, this, postPo)
                        ).show()
                    }
                }
            }
            1 -> {
                (owner as SelectDetailPageActivity).run {
                    val po = getPageAdapter().getItem(position)
                    // A null po passes a null class name. If launchActivity returns false, a tip
                    // is shown instead.
                    if (!AppUtils.launchActivity(targetPackageName, po?.c, true)) {
                        t_2.J0(R.string.empty_class_tip)
                    }
                }
            }
            else -> {
                (owner as PostPluginFragment).run {
                    val postPo = postAdapter.getItem(position)
                    if (postPo != null) {
                        // Same confirmation as type 0, but with dispatcher code 23.
                        ConfirmDialog(
                            requireActivity(),
                            t_2.Q(R.string.tip),
                            t_2.Q(R.string.delete_post_content),
                            CallbackDispatcher(23, this, postPo)
                        ).show()
                    }
                }
            }
        }
    }
}
