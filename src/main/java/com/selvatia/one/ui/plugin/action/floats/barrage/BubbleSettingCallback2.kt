/*
 * Writes values picked in the bubble settings screen into activity.bubbleFo, choosing the field by
 * type, then calls activity.refreshSetVisibility. Numeric input arrives as Float and is truncated
 * to Int, while type 9 takes a nullable Boolean and types 16 and the fallback take text. For types
 * 3 and 13, run only refreshes visibility; for all other types it starts the plugin download and
 * passes BubbleActionCallback instances 4 and 5 as the success and failure handlers.
 */
package com.selvatia.one.ui.plugin.action.floats.barrage

import com.selvatia.repo.com.ComRepo
import app.callback.ActionCallback
import app.callback.ActionTrigger
import app.callback.ResultConsumer

// type 决定本回调修改哪一项气泡设置
class BubbleSettingCallback2(
    val activity: BubbleActivity,
    val type: Int
) : ActionTrigger, ActionCallback, ResultConsumer {

    /**
     * Each numeric branch truncates, so 12.9f is stored as 12, and a non-Float value throws
     * ClassCastException.
     */
    override fun accept(value: Any?) {
        when (type) {
            0 -> activity.bubbleFo.ca = (value as Float).toInt()
            1 -> activity.bubbleFo.cs = (value as Float).toInt()
            2 -> activity.bubbleFo.cls = (value as Float).toInt()

            4 -> activity.bubbleFo.csw = (value as Float).toInt()
            5 -> activity.bubbleFo.cmx = (value as Float).toInt()
            6 -> activity.bubbleFo.cml = (value as Float).toInt()
            7 -> activity.bubbleFo.`is` = (value as Float).toInt()
            8 -> activity.bubbleFo.ir = (value as Float).toInt()
            // A null value stores false instead of throwing.
            9 -> activity.bubbleFo.ac = value as Boolean? ?: false

            10 -> activity.bubbleFo.ta = (value as Float).toInt()
            11 -> activity.bubbleFo.ts = (value as Float).toInt()
            12 -> activity.bubbleFo.tls = (value as Float).toInt()
            14 -> activity.bubbleFo.tsw = (value as Float).toInt()
            15 -> activity.bubbleFo.tmx = (value as Float).toInt()


            16 -> {
                // Text from the title field sets titleRadio back to 0 and also writes 0 to
                // bubbleFo, so both hold the same selection.
                activity.titleRadio.value = 0
                activity.titleRadio.valueView.setText(value as String?)
                activity.bubbleFo.tt = 0
                activity.bubbleFo.td = value
            }

            else -> {
                // Every type without its own branch ends here, including 3 and 13, and writes
                // content text.
                activity.contentRadio.value = 0
                activity.contentRadio.valueView.setText(value as String?)
                activity.bubbleFo.ct = 0
                activity.bubbleFo.cd = value
            }
        }
        // This runs after every branch, so rows that depend on the new value are shown or hidden
        // right away.
        activity.refreshSetVisibility()
    }

    override fun run() {
        when (type) {
            3, 13 -> {
                activity.refreshSetVisibility()
            }
            else -> {
                // BubbleActionCallback(4) opens the downloaded File on success, and
                // BubbleActionCallback(5) shows a failure toast.
                ComRepo.downAndroidAutoPlugin(
                    BubbleActionCallback(4),
                    BubbleActionCallback(5)
                )
            }
        }
    }
}
