/*
 * Validates and submits the upload-part form, or opens its helpers, choosing by the actionId fixed
 * at construction. Action 0 passes the activity to t_2.w0. Action 1 opens a PopupDialog over the
 * activity's tag list, and UploadTagResultCallback(activity, 0) receives the picked tags. Any
 * other id checks cover, amount, description and tags in that order. The first failing field gets
 * z0 and the click ends; otherwise the part is submitted directly or after uploading its cover.
 */
package com.selvatia.one.ui.main.part.base

import android.view.View
import com.selvatia.one.ui.main.home.ToggleHandler
import com.selvatia.one.ui.main.mine.MineResultHandler
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.dialog.PopupDialog
import app.prefs.FileHelper
import kotlinx.coroutines.z0
import okio.t_2

class UploadPartClickListener(val activity: UploadPartActivity, val actionId : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {

            0 -> t_2.w0(activity)

            1 -> PopupDialog(activity,
                activity.selectTags.value,
                activity.tagList,
                MineResultHandler(7),
                UploadTagResultCallback(activity, 0)).show()

            else -> {
                // Validate the form, then either submit directly or upload the cover first
                if (!FileHelper.hasFile(activity.cover)) {
                    activity.ivIcon.z0()
                    return
                }

                // toIntOrNull gives null for empty, non-numeric or out-of-range text such as
                // "3000000000", so each of these becomes 0 and fails the check below.
                val weight = activity.etAmount.text.toString().toIntOrNull() ?: 0
                if (weight < 1) {
                    activity.etAmount.setText("")
                    activity.etAmount.z0()
                    return
                }

                val desc = activity.etDesc.text.toString()
                if (desc.isEmpty()) {
                    activity.etDesc.z0()
                    return
                }

                if (activity.selectTags.value.isEmpty()) {
                    activity.tvSort.z0()
                    return
                }
                // The progress dialog opens only after every check has passed, so an early return
                // never leaves it showing.
                DialogUtils.showProgress(activity)

                // Type 30070 with an untouched cover skips the upload and submits with an empty
                // cover string.
                if (activity.partType == 30070 && !activity.coverChanged) {
                    activity.submitPart(weight, "", desc)
                } else {
                    // A changed cover keeps its name, or becomes "<millis>.png" when cover is
                    // null; an unchanged cover gets a prefix, e.g. "a.png" becomes
                    // "<millis>-a.png".
                    OneRepo.uploadCover(
                        activity.cover,
                        if (activity.coverChanged)
                            activity.cover?.name ?: "${System.currentTimeMillis()}.png" else
                            "${System.currentTimeMillis()}-${activity.cover?.name}",
                        "part-cover",
                        ToggleHandler(activity, weight, desc, 1),
                        MineResultHandler(6),
                        null
                    )
                }
            }

        }
    }
}
