/*
 * Turns a click on a view inside a RecyclerView row into an action for that row. It reads the
 * holder's bindingAdapterPosition when the click happens and ignores clicks while the position is
 * NO_POSITION. For kinds other than 0, the type of the CallbackItem found decides how its owner is
 * cast: 0 as PostPartFragment, 1 as SelectDetailPageActivity and any other value as
 * PostPluginFragment. Both fragment cases show a confirmation with the same title and message,
 * then hand the post to a CallbackDispatcher. They differ only in the dispatcher's code, 11 or 23.
 */
package app.shared

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.one.R
import com.selvatia.one.ui.main.part.post.PostPartFragment
import com.selvatia.one.ui.plugin.action.config.SelectDetailPageActivity
import com.selvatia.one.ui.plugin.post.PostPluginFragment
import app.action2.CallbackDispatcher
import app.dialog.ConfirmDialog
import app.image.AppUtils
import app.ui.callback.CallbackItem
import okio.t_2

/**
 * kind 0 forwards to the adapter's item click listener. Any other kind looks up a CallbackItem by the
 * clicked view's id.
 */
class AdapterItemClickListener(
    private val viewHolder: RecyclerView.ViewHolder,
    private val adapter: BaseQuickAdapter<Any, *>,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The position is read at click time, not when the row was bound, because rows can
                // move or be removed after binding.
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.getOnItemClickListener()?.onClick(adapter, view, position)
                }
            }
            else -> {
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (adapter.e_3?.get(view.id) as CallbackItem?)?.let {
                        val type = it.type
                        // owner must be of the class its type expects, or the cast below throws
                        // ClassCastException.
                        val activity = it.owner
                        when (type) {
                            0 -> {
                                (activity as PostPartFragment).run {
                                    // When getItem returns null, no dialog is shown.
                                    val postPo = postAdapter.getItem(position)
                                    if (postPo != null) {
                                        ConfirmDialog(
                                            requireActivity(),
                                            t_2.Q(R.string.tip),
                                            t_2.Q(R.string.delete_post_content),
                                            CallbackDispatcher(
                                                11,
                                                this, postPo
                                            )
                                        ).show()
                                    }
                                }
                            }
                            1 -> {
                                (activity as SelectDetailPageActivity).run {
                                    val pkgName = targetPackageName
                                    val po = pageAdapter.getItem(position)
                                    // A false result from launchActivity shows the empty_class_tip
                                    // string instead. po?.c passes null when getItem returns no
                                    // item.
                                    if (!AppUtils.launchActivity(pkgName, po?.c, true)) {
                                        t_2.J0(R.string.empty_class_tip)
                                    }
                                }
                            }
                            else -> {
                                (activity as PostPluginFragment).run {
                                    val postPo = postAdapter.getItem(position)
                                    if (postPo != null) {
                                        ConfirmDialog(
                                            requireActivity(),
                                            t_2.Q(R.string.tip),
                                            t_2.Q(R.string.delete_post_content),
                                            CallbackDispatcher(
                                                23,
                                                this, postPo
                                            )
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
