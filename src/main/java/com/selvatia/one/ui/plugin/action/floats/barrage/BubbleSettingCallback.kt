/*
 * Applies each setting result from the bubble editor to the BubbleActivity's shared bubbleFo, with
 * settingId choosing the field. Most cases cast the incoming value, store it and call
 * refreshSetVisibility. Cases 17, 18 and 20 to 23 instead forward the value to onMessage, and case
 * 19 switches the system car mode. Title and content choices may open an InputDialog. Any
 * unmatched id treats the data as a list and opens UploadPartActivity, which is how the menu
 * listener's upload result (id 29) arrives.
 */
package com.selvatia.one.ui.plugin.action.floats.barrage

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import app.callback.ActionCallback
import app.callback.ActionTrigger
import app.callback.ResultConsumer
import app.dialog.InputDialog
import app.image.AppUtils
import app.prefs.PreferenceStore
import com.selvatia.one.ui.main.part.base.UploadPartActivity
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import kotlinx.coroutines.v_2
import okio.t_2

/**
 * 功能：BubbleActivity 设置回调
 */
class BubbleSettingCallback(val activity: BubbleActivity, val settingId: Int) :
    ResultConsumer, ActionTrigger, ActionCallback {

    /**
     * The type of data must match the case: Boolean for 0 and 19, Float for the slider fields, and
     * Int for the rest. A mismatch throws ClassCastException.
     */
    override fun accept(data: Any?) {
        when (settingId) {
            0 -> { activity.bubbleFo.au = data as Boolean; activity.refreshSetVisibility() }
            // Float values are truncated toward zero by toInt, so 12.7f is stored as 12 and -0.5f
            // as 0.
            1 -> { activity.bubbleFo.ft = (data as Float).toInt(); activity.refreshSetVisibility() }
            2 -> { activity.bubbleFo.fa = (data as Float).toInt(); activity.refreshSetVisibility() }

            3 -> { activity.bubbleFo.sec = (data as Float).toInt(); activity.refreshSetVisibility() }

            4 -> {
                // For choices 1 and 2, setIconType is given the existing bubbleFo.bt, so the
                // stored icon type stays as it was.
                when (val iconType = data as Int?) {
                    1 -> {
                        t_2.w0(activity)
                        activity.setIconType(activity.bubbleFo.bt)
                    }

                    2 -> {
                        AppUtils.openUrl("https://www.iconfont.cn/")
                        activity.setIconType(activity.bubbleFo.bt)
                    }

                    else -> {
                        activity.bubbleFo.bd = null
                        // Any other choice clears bd and adopts the new type. A null iconType
                        // matches neither case and throws at !!.
                        activity.setIconType(iconType!!)
                    }
                }
            }

            5 -> {
                // A null titleType skips the 1 branch and throws at the !! check below.
                when (val titleType = data as Int?) {
                    1 -> {
                        activity.bubbleFo.tt = titleType
                        activity.bubbleFo.td = null
                    }

                    else -> {
                        // Values of 1 or above 732000 are stored directly and clear td. For
                        // example, 2 opens the dialog and leaves tt unchanged.
                        if (titleType!! > 732000) {
                            activity.bubbleFo.tt = titleType
                            activity.bubbleFo.td = null
                        } else {
                            // Resetting the radio to the current tt keeps the selection in step
                            // with the stored value while the dialog is open.
                            activity.titleRadio.value = activity.bubbleFo.tt
                            InputDialog(
                                activity,
                                activity.bubbleFo.td,
                                BubbleSettingCallback2(
                                    activity,
                                    16
                                ), false
                            ).show()
                        }
                    }
                }
                // This runs after any of the branches, including right after the dialog is shown.
                activity.refreshSetVisibility()
            }

            6 -> {
                // This follows the same rules as the title case, applied to ct and cd and using
                // dialog id 18.
                when (val contentType = data as Int?) {
                    1 -> {
                        activity.bubbleFo.ct = contentType
                        activity.bubbleFo.cd = null
                    }

                    else -> {
                        if (contentType!! > 732000) {
                            activity.bubbleFo.ct = contentType
                            activity.bubbleFo.cd = null
                        } else {
                            activity.contentRadio.value = activity.bubbleFo.ct
                            InputDialog(
                                activity,
                                activity.bubbleFo.cd,
                                BubbleSettingCallback2(
                                    activity,
                                    18
                                ), false
                            ).show()
                        }
                    }
                }

                activity.refreshSetVisibility()
            }

            7 -> { activity.bubbleFo.tts = (data as Float).toInt(); activity.refreshSetVisibility() }
            8 -> { activity.bubbleFo.tp = (data as Float).toInt(); activity.refreshSetVisibility() }
            9 -> { activity.bubbleFo.bp = (data as Float).toInt(); activity.refreshSetVisibility() }
            10 -> { activity.bubbleFo.lp = (data as Float).toInt(); activity.refreshSetVisibility() }
            11 -> { activity.bubbleFo.rp = (data as Float).toInt(); activity.refreshSetVisibility() }
            12 -> { activity.bubbleFo.tis = (data as Float).toInt(); activity.refreshSetVisibility() }
            13 -> { activity.bubbleFo.tm = (data as Float).toInt(); activity.refreshSetVisibility() }
            14 -> { activity.bubbleFo.bm = (data as Float).toInt(); activity.refreshSetVisibility() }

            15 -> { activity.bubbleFo.lm = (data as Float).toInt(); activity.refreshSetVisibility() }
            16 -> { activity.bubbleFo.rm = (data as Float).toInt(); activity.refreshSetVisibility() }

            // These option cases hand the same Int to activity.onMessage instead of refreshing the
            // visibility.
            17 -> { activity.bubbleFo.opL = data as Int; activity.onMessage(data) }
            18 -> { activity.bubbleFo.opR = data as Int; activity.onMessage(data) }

            19 -> {
                val isChecked = data as Boolean
                // The choice is saved under "car1" before the mode changes, so it is stored even
                // if the UiModeManager call has no effect.
                PreferenceStore.putBoolean("car1", isChecked)
                val uiModeManager =
                    activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                if (isChecked) {
                    uiModeManager.enableCarMode(0)
                } else {
                    // On Android, DISABLE_CAR_MODE_GO_HOME also sends the user to the home screen
                    // when leaving car mode.
                    uiModeManager.disableCarMode(UiModeManager.DISABLE_CAR_MODE_GO_HOME)
                }
            }

            20 -> {
                activity.bubbleFo.opC = data as Int; activity.onMessage(
                    data
                )
            }

            21 -> { activity.bubbleFo.opD = data as Int; activity.onMessage(data) }
            22 -> { activity.bubbleFo.opT = data as Int; activity.onMessage(data) }
            23 -> { activity.bubbleFo.opB = data as Int; activity.onMessage(data) }
            24 -> { activity.bubbleFo.bga = (data as Float).toInt(); activity.refreshSetVisibility() }

            25 -> { activity.bubbleFo.blr = (data as Float).toInt(); activity.refreshSetVisibility() }
            26 -> { activity.bubbleFo.brr = (data as Float).toInt(); activity.refreshSetVisibility() }

            else -> {
                // Id 29 from the menu listener reaches this branch. An empty list throws at
                // pathList[0].
                val pathList = data as List<*>
                val intent = Intent(activity, UploadPartActivity::class.java)
                // bd must be set before bubbleFo goes into partData, so the extra includes the new
                // value.
                activity.bubbleFo.bd = pathList[0] as String?
                intent.putExtra("partType", 30033)
                intent.putExtra("partData", v_2.E0(activity.bubbleFo))
                activity.startActivity(intent)
                // The progress dialog is closed only on this path, after the upload screen has
                // been started.
                DialogUtils.dismissProgress()
                activity.finish()
            }
        }
    }

    /**
     * Both branches call refreshSetVisibility, so every settingId refreshes when triggered.
     */
    override fun run() {
        when (settingId) {
            27 -> activity.refreshSetVisibility()
            else -> activity.refreshSetVisibility()
        }
    }
}
