/*
 * Copies values from the barrage settings controls into the activity's barrageFo and refreshes the
 * screen. Each instance is tied to one activity and one fixed type code. accept turns slider Float
 * values into Int fields, stores Boolean switches, and handles radio choices given as Int or
 * String. Choices that need free text reopen the previous selection and open an InputDialog, whose
 * result goes to a BarrageValueCallback that writes the custom text. Type 16 instead stores the
 * first entry of a result list, passes the serialized object to UploadPartActivity and closes this
 * screen.
 */
package com.selvatia.one.ui.plugin.action.floats.barrage

import android.content.Intent
import app.callback.ActionCallback
import app.callback.ActionTrigger
import app.callback.ResultConsumer
import app.dialog.InputDialog
import app.image.AppUtils
import com.selvatia.one.ui.main.part.base.UploadPartActivity
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import kotlinx.coroutines.v_2
import okio.t_2

/**
 * Shared callback for the barrage settings screen; [type] selects which
 * [com.selvatia.core.bean.fo.BarrageFo] field a received value is written to.
 */
class BarrageEventCallback(
    val activity: BarrageActivity,
    val type: Int
) : ResultConsumer, ActionTrigger, ActionCallback {
    /**
     * Slider branches cast o to Float and truncate toward zero with toInt, so 12.7 becomes 12. A
     * non-Float value for those types throws ClassCastException. Most branches end with
     * updateViews so the views match barrageFo.
     */
    override fun accept(o: Any?) {
        when (type) {
            1 -> {
                activity.barrageFo.ts = (o as Float).toInt()
                activity.updateViews()
            }

            2 -> {
                activity.barrageFo.ls = (o as Float).toInt()
                activity.updateViews()
            }

            4 -> {
                activity.barrageFo.tsw = (o as Float).toInt()
                activity.updateViews()
            }

            6 -> {
                activity.barrageFo.vp = (o as Float).toInt()
                activity.updateViews()
            }

            7 -> {
                activity.barrageFo.ss = (o as Float).toInt()
                activity.updateViews()
            }

            8 -> {
                activity.barrageFo.ms = (o as Float).toInt()
                activity.updateViews()
            }

            9 -> {
                activity.barrageFo.es = (o as Float).toInt()
                activity.updateViews()
            }

            10 -> {
                activity.barrageFo.vm = (o as Float).toInt()
                activity.updateViews()
            }

            11 -> {
                activity.barrageFo.hm = (o as Float).toInt()
                activity.updateViews()
            }

            12 -> {
                activity.barrageFo.`is` = (o as Float).toInt()
                activity.updateViews()
            }

            13 -> {
                activity.barrageFo.ibs = (o as Float).toInt()
                activity.updateViews()
            }

            14 -> {
                activity.barrageFo.ibr = (o as Float).toInt()
                activity.updateViews()
            }

            16 -> {
                val list = o as List<String>?
                val intent = Intent(activity, UploadPartActivity::class.java)
                // bd is set before the object is serialized on the next lines, so the extra
                // carries the new value. An empty list throws here, before any activity is
                // started.
                activity.barrageFo.bd = list!![0]
                intent.putExtra("partType", 30026)
                intent.putExtra("partData", v_2.E0(activity.barrageFo))
                activity.startActivity(intent)
                // The progress indicator is dismissed and this activity finished only after the
                // upload screen is launched.
                DialogUtils.dismissProgress()
                activity.finish()
            }

            17 -> {
                activity.barrageFo.ba = (o as Float).toInt()
                activity.updateViews()
            }

            18 -> {
                activity.barrageFo.br = (o as Float).toInt()
                activity.updateViews()
            }

            20 -> {
                activity.barrageFo.bsw = (o as Float).toInt()
                activity.updateViews()
            }

            22 -> {
                // Choices 1 and 2 run an action and reapply the stored bt, so the icon selection
                // does not stay on those entries. Any other value clears bd and becomes the icon
                // type, with null mapped to 0; for example, 3 calls setIconType(3).
                val integer = o as Int?
                if (integer == null || integer != 1) {
                    if (integer == null || integer != 2) {
                        activity.barrageFo.bd = null
                        activity.setIconType(if (integer == null) 0 else integer)
                    } else {
                        AppUtils.openUrl("https://www.iconfont.cn/")
                        activity.setIconType(activity.barrageFo.bt)
                    }
                } else {
                    t_2.w0(activity)
                    activity.setIconType(activity.barrageFo.bt)
                }
            }

            23 -> {
                // A value of 1 or any value above 732000 is stored in tt, and td is cleared. Any
                // other value, for example 5, puts titleRadio back to the stored tt. It then opens
                // a dialog prefilled with td, and BarrageValueCallback type 4 handles the typed
                // text through its else branch.
                val integer = o as Int?
                if (integer == null || integer != 1) {
                    if (integer!! > 732000) {
                        activity.barrageFo.tt = integer
                        activity.barrageFo.td = null
                    } else {
                        // Keep the previous selection and ask for custom text instead
                        activity.titleRadio.setValue(activity.barrageFo.tt)
                        val callback: ResultConsumer = BarrageValueCallback(activity, 4)
                        InputDialog(activity, activity.barrageFo.td, callback, false).show()
                    }
                } else {
                    activity.barrageFo.tt = integer
                    activity.barrageFo.td = null
                }
                // This refresh also runs when the dialog is opened, so the views show the restored
                // title choice until text is entered.
                activity.updateViews()
            }

            24 -> {
                // Follows the same rules as type 23, but for ct and cd. Typed text is handled by
                // BarrageValueCallback type 3.
                val integer = o as Int?
                if (integer == null || integer != 1) {
                    if (integer!! > 732000) {
                        activity.barrageFo.ct = integer
                        activity.barrageFo.cd = null
                    } else {
                        // Keep the previous selection and ask for custom text instead
                        activity.contentRadio.setValue(activity.barrageFo.ct)
                        val callback: ResultConsumer = BarrageValueCallback(activity, 3)
                        InputDialog(activity, activity.barrageFo.cd, callback, false).show()
                    }
                } else {
                    activity.barrageFo.ct = integer
                    activity.barrageFo.cd = null
                }
                activity.updateViews()
            }

            0 -> {
                // A null value counts as switched off.
                activity.barrageFo.ac = (o as Boolean?) ?: false
                activity.updateViews()
            }

            25 -> {
                val s = o as String?
                // "-1" stands for a custom separator entered by the user
                if ("-1" == s) {
                    activity.spRadio.setValue(activity.barrageFo.sp)
                    val callback: ResultConsumer = BarrageValueCallback(activity, 2)
                    InputDialog(activity, activity.barrageFo.sp, callback, false).show()
                } else {
                    activity.barrageFo.sp = s
                    activity.updateViews()
                }
            }

            26 -> {
                activity.barrageFo.spd = (o as Float).toInt()
                activity.updateViews()
            }

            27 -> {
                activity.barrageFo.rh = (o as Boolean)
                activity.updateViews()
            }

            28 -> {
                activity.barrageFo.msd = (o as Float).toInt()
                activity.updateViews()
            }

            else -> {
                // Any type code not listed above writes mas, including the codes that run handles
                // such as 3, 5, 15 and 19.
                activity.barrageFo.mas = (o as Float).toInt()
                activity.updateViews()
            }
        }
    }

    /**
     * Every branch only refreshes the views, so the type code has no effect here.
     */
    override fun run() {
        when (type) {
            3 -> {
                activity.updateViews()
            }

            5 -> {
                activity.updateViews()
            }

            15 -> {
                activity.updateViews()
            }

            19 -> {
                activity.updateViews()
            }

            else -> {
                activity.updateViews()
            }
        }
    }
}
