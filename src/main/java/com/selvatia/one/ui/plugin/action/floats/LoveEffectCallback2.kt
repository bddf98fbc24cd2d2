/*
 * Writes a value chosen in the love effect editor back into the activity's loveFo, with the index
 * fixed at construction deciding which field the result updates.
 */
package com.selvatia.one.ui.plugin.action.floats

import app.callback.ActionTrigger
import app.callback.ResultConsumer
import okio.t_2
import app.image.AppUtils

// Applies a value chosen in the love effect editor; index selects the setting it writes.
class LoveEffectCallback2(val activity: LoveEffectActivity, val index: Int) :
    ActionTrigger, ResultConsumer {

    override fun accept(result: Any?) {
        when (index) {
            // A Float result is truncated toward zero and a null result stores 0, so 3.9 becomes
            // 3.
            0 -> activity.loveFo.a = (result as Float?)?.toInt() ?: 0

            1 -> activity.loveFo.r = (result as Float?)?.toInt() ?: 0

            else -> when (val value = result as Int?) {
                // Choices 1 and 2 leave bt unchanged and call setBlendType again with the stored
                // bt.
                1 -> {
                    t_2.w0(activity)
                    activity.setBlendType(activity.loveFo.bt)
                }

                2 -> {
                    AppUtils.openUrl("https://www.iconfont.cn/")
                    activity.setBlendType(activity.loveFo.bt)
                }

                else -> {
                    // A null choice stores 0, and bd is cleared whenever bt is set this way.
                    activity.loveFo.bt = value ?: 0
                    activity.loveFo.bd = ""
                }
            }
        }
    }


}
