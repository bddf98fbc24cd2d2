/*
 * Handles the barrage screen's buttons. Index 0 either returns barrageFo to the caller or, in
 * upload mode, first saves a PNG of barrageView. It then uploads bd when bt is 1, or opens
 * UploadPartActivity directly. Index 1 opens the settings screen. Any other index gives barrageFo
 * a fresh id and adds the float again.
 */
package com.selvatia.one.ui.plugin.action.floats.barrage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvatia.core.utils.FloatFileUtils
import com.selvatia.one.R
import com.selvatia.one.ui.main.part.base.UploadPartActivity
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.ui.floats.FloatOptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.v_2
import okio.t_2

// index 0 confirms or uploads the barrage, 1 opens its settings, any other index restarts it with a new id.
class BarrageClickListener(val activity: BarrageActivity, val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {

                // In upload mode, the view must be written to FloatFileUtils.uploadViewFile()
                // before either upload route runs.
                if (activity.isUpload) {
                    if (!v_2.u0(
                            v_2.J0(activity.barrageView),
                            FloatFileUtils.uploadViewFile(),
                            Bitmap.CompressFormat.PNG, true
                        )
                    ) {
                        t_2.J0(R.string.operationFailed)
                        // A failed save stops the whole confirm action, and no upload or result
                        // follows.
                        return
                    }
                    // Only bt 1 needs a file upload first; BarrageEventCallback with index 16 and
                    // FloatOptionHandler(9) receive the outcome.
                    if (activity.barrageFo.bt == 1) {
                        if (t_2.i0(activity.barrageFo.bd)) {
                            t_2.J0(R.string.operationFailed)
                        } else {
                            DialogUtils.showProgress(activity)
                            OneRepo.uploadPartConfigFile(
                                activity.barrageFo.bd,
                                BarrageEventCallback(activity, 16),
                                FloatOptionHandler(9),
                                null
                            )
                        }
                    } else {
                        // Any other bt skips the file upload and passes the serialized barrageFo
                        // as partType 30026.
                        val intent = Intent(activity, UploadPartActivity::class.java)
                        intent.putExtra("partType", 30026)
                        intent.putExtra("partData", v_2.E0(activity.barrageFo))
                        activity.startActivity(intent)
                        activity.finish()
                    }
                } else {
                    // Outside upload mode, the serialized barrageFo goes back to the caller under
                    // "k" with RESULT_OK.
                    activity.actionCo.dataJson = v_2.E0(activity.barrageFo)
                    val intent = Intent()
                    intent.putExtra("k", activity.actionCo)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }

            1 -> {
                // The barrage screen stays open beneath the settings screen.
                activity.startActivity(Intent(activity, BarrageSetActivity::class.java))
            }

            else -> {
                // The id is the current time in milliseconds as a string, so each press yields a
                // new id.
                activity.barrageFo.id = "" + System.currentTimeMillis()
                // addBarrageFloat runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed.
                activity.lifecycleScope.launch { activity.addBarrageFloat() }
            }
        }
    }

}
