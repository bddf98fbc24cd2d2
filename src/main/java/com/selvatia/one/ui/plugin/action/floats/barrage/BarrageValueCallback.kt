/*
 * Receives values entered in dialogs opened by BarrageEventCallback and writes them into the
 * activity's barrageFo, keeping the matching radio control in step with the stored field.
 */
package com.selvatia.one.ui.plugin.action.floats.barrage

import app.callback.ActionTrigger
import app.callback.ResultConsumer

/**
 * Types 0 and 1 take slider Float values for sc1 and sc2, truncated by toInt. Types 2 to 4 take
 * dialog text.
 */
class BarrageValueCallback(
    val activity: BarrageActivity,
    val type: Int
) : ActionTrigger, ResultConsumer {
    override fun accept(o: Any?) {
        val c = type
        when (c) {
            0 -> {
                activity.barrageFo.sc1 = (o as Float).toInt()
                activity.updateViews()
            }

            1 -> {
                activity.barrageFo.sc2 = (o as Float).toInt()
                activity.updateViews()
            }

            2 -> {
                val s = o as String?
                activity.spRadio.setValue(s)
                activity.barrageFo.sp = s
                activity.updateViews()
            }

            3 -> {
                val s = o as String?
                val f = activity.contentRadio
                // Type 24 in BarrageEventCallback clears cd whenever it stores a preset, so here
                // the pair is set the other way: ct becomes 0 and cd holds the text. The radio
                // label shows that text.
                f.value = 0
                f.valueView.text = s
                activity.barrageFo.ct = 0
                activity.barrageFo.cd = s
                activity.updateViews()
            }

            else -> {
                // Type 4, used by the title dialog, lands here together with any other code, and
                // sets tt to 0 and td to the text.
                val s = o as String?
                val e = activity.titleRadio
                e.value = 0
                e.valueView.text = s
                activity.barrageFo.tt = 0
                activity.barrageFo.td = s
                activity.updateViews()
            }
        }
    }
}
