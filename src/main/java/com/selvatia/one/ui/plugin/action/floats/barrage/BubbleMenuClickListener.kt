/*
 * Handles the bubble editor's menu buttons, picking an action from the actionId fixed at
 * construction. For an upload, it writes an image of activity.bubbleView and then either sends
 * bubbleFo.bd through OneRepo or opens UploadPartActivity. Otherwise it returns the edited
 * bubbleFo to the caller, previews a bubble, asks about car mode, or opens the unread list. All
 * paths read and write the BubbleActivity's shared bubbleFo.
 */
package com.selvatia.one.ui.plugin.action.floats.barrage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.View
import app.prefs.DeviceInfo
import app.ui.floats.FloatOptionHandler
import com.selvatia.core.bean.fo.BubbleFo
import com.selvatia.core.floats.bubble.BubbleHelper
import com.selvatia.core.utils.FloatFileUtils
import com.selvatia.one.R
import com.selvatia.one.ui.main.part.base.UploadPartActivity
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import kotlinx.coroutines.v_2
import okio.t_2

/**
 * 功能：BubbleActivity 按钮点击
 */
class BubbleMenuClickListener(
    val activity: BubbleActivity,
    val actionId: Int
) : View.OnClickListener {

    /**
     * The view argument is ignored, so one listener class serves several buttons, and each
     * instance's behavior depends only on actionId.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                if (activity.isUpload) {
                    val bitmap = v_2.J0(activity.bubbleView)
                    // This passes the result of v_2.J0 on bubbleView to v_2.u0 with
                    // FloatFileUtils.uploadViewFile() and the PNG format. A false return stops the
                    // upload with share_error.
                    val success = v_2.u0(
                        bitmap,
                        FloatFileUtils.uploadViewFile(),
                        Bitmap.CompressFormat.PNG,
                        true
                    )
                    if (!success) {
                        t_2.J0(R.string.share_error)
                    } else {
                        // top is set before either upload branch, so both the OneRepo path and the
                        // UploadPartActivity extra carry the 100dp value.
                        activity.bubbleFo.top = DeviceInfo.dpToPx(100.0f)
                        if (activity.bubbleFo.bt == 1) {
                            //自定义背景图片
                            if (t_2.i0(activity.bubbleFo.bd)) {
                                t_2.J0(R.string.share_error)
                            } else {
                                // Settings id 29 matches no numbered case in
                                // BubbleSettingCallback.accept, so the result reaches its else
                                // branch, which expects a List.
                                OneRepo.uploadPartConfigFile(
                                    activity.bubbleFo.bd,
                                    BubbleSettingCallback(activity, 29),
                                    FloatOptionHandler(25), null
                                )
                            }
                        } else {
                            val intent = Intent(activity, UploadPartActivity::class.java)
                            // The same partType and partData extras are built by
                            // BubbleSettingCallback's else branch, so both ways into
                            // UploadPartActivity send the same kind of data.
                            intent.putExtra("partType", 30033)
                            intent.putExtra("partData", v_2.E0(activity.bubbleFo))
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    }
                } else {
                    // When not uploading, the bubble data goes back to the calling screen as
                    // actionCo under extra "k" with RESULT_OK.
                    activity.actionCo.dataJson = v_2.E0(activity.bubbleFo)
                    val intent = Intent()
                    intent.putExtra("k", activity.actionCo)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }

            1 -> {
                // The bubble sent here is the BubbleFo returned by v_2.j0 from the v_2.E0 form of
                // activity.bubbleFo, and it gets a new id.
                val bubbleFo = v_2.j0(v_2.E0(activity.bubbleFo), BubbleFo::class.java) as BubbleFo
                bubbleFo.id = System.currentTimeMillis().toString() + ""
                // The key joins a fixed prefix with uptime, for example "bubblesPre52341".
                BubbleHelper.sendBubble("bubblesPre" + SystemClock.uptimeMillis(), bubbleFo)
            }

            2 -> {
                activity.showCarWarning(true)
            }

            else -> {
                // Every actionId other than 0, 1 and 2 lands here.
                activity.startActivity(Intent(activity, BubbleUnreadActivity::class.java))
                BubbleHelper.clearAll()
            }
        }
    }
}
