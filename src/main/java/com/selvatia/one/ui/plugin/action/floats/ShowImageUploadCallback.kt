/*
 * Takes results for the show image screen. Indexes 0 to 4 each write one numeric field of imageFo
 * and push the whole object to FloatManager under imageKey, so the float updates at once. Any
 * other index takes the uploaded file list, opens UploadPartActivity and closes this screen.
 */
package com.selvatia.one.ui.plugin.action.floats

import android.content.Intent
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.one.ui.main.part.base.UploadPartActivity
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import app.callback.ActionTrigger
import app.callback.ResultConsumer
import kotlinx.coroutines.v_2

// Indexes 0-4 update one image setting and refresh the float; any other index handles the uploaded file list.
class ShowImageUploadCallback(val activity: ShowImageActivity, val index: Int) :
    ActionTrigger, ResultConsumer {

    override fun accept(result: Any?) {
        when (index) {
            0 -> {
                // The `!!` throws on a null result, and the Float is truncated toward zero, so
                // 120.8 becomes 120.
                activity.imageFo.w = (result as Float?)!!.toInt()
                // The shared imageFo object itself is passed, not a copy.
                activity.imageFo.let { FloatManager.updateDataOnMain(activity.imageKey, it) }
            }

            1 -> {
                activity.imageFo.h = (result as Float?)!!.toInt()
                activity.imageFo.let { FloatManager.updateDataOnMain(activity.imageKey, it) }
            }

            2 -> {
                activity.imageFo.y = (result as Float?)!!.toInt()
                activity.imageFo.let { FloatManager.updateDataOnMain(activity.imageKey, it) }
            }

            3 -> {
                activity.imageFo.x = (result as Float?)!!.toInt()
                activity.imageFo.let { FloatManager.updateDataOnMain(activity.imageKey, it) }
            }

            4 -> {
                activity.imageFo.a = (result as Float?)!!.toInt()
                activity.imageFo.let { FloatManager.updateDataOnMain(activity.imageKey, it) }
            }

            else -> {
                // ShowImageClickListener reaches this branch with index 5 after calling
                // uploadPartConfigFile.
                val list = result as List<*>?
                val intent = Intent(activity, UploadPartActivity::class.java)
                // "cover" is read before bd is replaced, so it holds the old bd while "partData"
                // holds the new one.
                intent.putExtra("cover", activity.imageFo.bd)
                intent.putExtra("partType", 30021)
                // An empty list throws IndexOutOfBoundsException, and a null list throws
                // NullPointerException.
                activity.imageFo.bd = list!![0] as String?
                intent.putExtra("partData", v_2.E0(activity.imageFo))
                activity.startActivity(intent)
                // Dismisses the progress that ShowImageClickListener opened before it started the
                // upload.
                DialogUtils.dismissProgress()
                activity.finish()
            }
        }
    }


}
