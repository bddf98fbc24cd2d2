/*
 * Serves PartListFragment as its pull-to-refresh listener, item long-click listener and error
 * consumer. A refresh reloads from the start via loadParts(true). A long press records the item
 * through OneRepo.lookPart and opens a ConfirmDialog2 whose dismissal runs PartDismissListener.
 * The error path, picked by the constructor's type, answers HTTP 403 with the no-VIP download
 * dialog and other errors with a failure string.
 */
package com.selvatia.one.ui.main.part.base

import app.shared.ItemLongClickListener
import android.app.Dialog
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.ResultConsumer
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.one.R
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.model.one.dto.PartDto
import com.selvatia.repo.a.HttpErr
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import okio.t_2
import app.dialog.ConfirmDialog2

class PartListListener(
    private val fragment: PartListFragment,
    private val type: Int
) : SwipeRefreshLayout.OnRefreshListener, ItemLongClickListener, ResultConsumer {

    override fun onRefresh() {
        fragment.loadParts(true)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A missing item ends the handler before any request or dialog is made.
        val partD = fragment.partAdapter.getItem(position) as PartDto? ?: return
        OneRepo.lookPart(partD.id)
        // Type 30021 gets four ClickPartItemDialog actions and every other type gets two, all
        // built around the same item.
        val dialog: Dialog = if (fragment.partType == 30021) {
            ConfirmDialog2(fragment.requireActivity(), partD,
                    t_2.Q(R.string.flip_snap_386),
                    ClickPartItemDialog1(fragment, partD),
                    ClickPartItemDialog2(fragment, partD),
                    ClickPartItemDialog3(fragment, partD),
                    ClickPartItemDialog4(fragment, partD))
        } else {
            ConfirmDialog2(fragment.requireActivity(), partD,
                    t_2.Q(R.string.flip_snap_386),
                    ClickPartItemDialog5(fragment, partD),
                    ClickPartItemDialog6(fragment, partD))
        }
        // Setting the listener before show means the PartDismissListener cleanup runs however the
        // dialog is closed.
        dialog.setOnDismissListener(PartDismissListener(fragment))
        dialog.show()
    }

    override fun accept(t: Any?) {
        // Type 2 uses the download_failed string, while 3 and any other type use
        // set_wallpaper_fail; every branch dismisses the progress dialog last, whatever the error.
        when (type) {
            2 -> {
                // A null error or one with another code takes the else branch; a value that is not
                // an HttpErr would throw on the cast.
                if ((t as HttpErr?)?.code == 403) {
                    DialogUtils.showNoVipDownPartDialog(fragment.activity)
                } else {
                    t_2.J0(R.string.download_failed)
                }
                DialogUtils.dismissProgress()
            }
            3 -> {
                if ((t as HttpErr?)?.code == 403) {
                    DialogUtils.showNoVipDownPartDialog(fragment.activity)
                } else {
                    t_2.J0(R.string.set_wallpaper_fail)
                }
                DialogUtils.dismissProgress()
            }
            else -> {
                if ((t as HttpErr?)?.code == 403) {
                    DialogUtils.showNoVipDownPartDialog(fragment.activity)
                } else {
                    t_2.J0(R.string.set_wallpaper_fail)
                }
                DialogUtils.dismissProgress()
            }
        }
    }
}
