/*
 * Handles the two buttons of the show image screen. Index 0 checks imageFo.bd and then either
 * uploads it or returns the settings to the caller. Any other index only calls t_2.w0. The upload
 * path relies on ShowImageUploadCallback, which finishes the flow.
 */
package com.selvatia.one.ui.plugin.action.floats

import android.app.Activity
import android.content.Intent
import android.view.View
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.action.config.ConfigDescFormatter
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import kotlinx.coroutines.v_2
import okio.t_2

// index 0 confirms or uploads the image setting, any other index picks an image.
class ShowImageClickListener(val activity: ShowImageActivity, val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // If t_2.i0 holds for bd, only R.string.notCheckedImage is passed to t_2.J0, and
                // nothing is uploaded or returned.
                if (t_2.i0(activity.imageFo.bd)) {
                    t_2.J0(R.string.notCheckedImage)
                } else if (activity.uploadMode) {
                    // The progress shown here is dismissed by ShowImageUploadCallback; index 5
                    // sends the upload result to that class's list branch.
                    DialogUtils.showProgress(activity)
                    OneRepo.uploadPartConfigFile(
                        activity.imageFo.bd,
                        ShowImageUploadCallback(activity, 5),
                        ConfigDescFormatter(29),
                        null
                    )
                } else {
                    // skipUpdate is set before finishing.
                    activity.skipUpdate = true

                    // imageFo is serialized with v_2.E0 into actionCo, which goes back to the
                    // caller under key "k" with RESULT_OK.
                    activity.actionCo.dataJson = v_2.E0(activity.imageFo)
                    val intent = Intent()
                    intent.putExtra("k", activity.actionCo)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }

            else -> {
                t_2.w0(activity)
            }
        }
    }


}
