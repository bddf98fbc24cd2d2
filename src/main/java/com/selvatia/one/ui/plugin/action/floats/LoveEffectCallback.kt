/*
 * Routes values from the love effect screen's controls into activity.loveFo, choosing the field by
 * the type fixed at construction. accept receives a value and run receives a bare trigger. Most
 * accept branches cast the value to Float, truncate it to Int and store 0 when it is null. Type 3
 * runs after the configuration upload that LoveEffectClickListener starts; it then opens
 * UploadPartActivity and finishes the screen. run reapplies applyInt4(null) while loveFo.st is 0
 * or below, except for type 1, which only refreshes the color list.
 */
package com.selvatia.one.ui.plugin.action.floats

import android.content.Intent
import app.callback.ActionCallback
import app.callback.ActionTrigger
import app.callback.ResultConsumer
import com.selvatia.one.ui.main.part.base.UploadPartActivity
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import kotlinx.coroutines.v_2

/**
 * 爱心特效页面的回调，按 type 区分要执行的操作
 */
class LoveEffectCallback(val activity: LoveEffectActivity, val type: Int) : ResultConsumer,
    ActionCallback, ActionTrigger {

    /**
     * Each branch casts with as, so a value of the wrong class throws ClassCastException instead
     * of being ignored.
     */
    override fun accept(data: Any?) {
        when (type) {
            0 -> {
                // A null value counts as unchecked, the same as false.
                val checked = data as Boolean? == true
                if (checked) {
                    // cs is created on demand so that the clear and add below always have a list.
                    if (activity.loveFo.cs == null) {
                        activity.loveFo.cs = ArrayList()
                    }
                    activity.loveFo.cs.clear()
                    // Checking resets the list to exactly this one entry, whatever colors it held
                    // before.
                    activity.loveFo.cs.add(0xFFF48FB1.toInt())
                    // The adapter is pointed at loveFo.cs and redrawn before refreshColorList
                    // runs, so the refresh sees the one-entry list.
                    activity.adapter.items = activity.loveFo.cs ?: ArrayList<Int>()
                    activity.adapter.notifyDataSetChanged()
                } else {
                    // Unchecking leaves cs null until the box is checked again.
                    activity.loveFo.cs?.clear()
                    activity.loveFo.cs = null
                }
                activity.refreshColorList()
            }

            2 -> {
                // Unlike most branches, this value arrives as an Int; null stores 0, which makes
                // every run() guard below pass.
                val time = (data as Int?) ?: 0
                activity.loveFo.st = time
            }

            3 -> {// 配置文件上传完成
                val paths: List<String>? = data as List<String>?
                DialogUtils.dismissProgress()
                // Only the first path is kept. A null list stores null, and an empty list throws
                // IndexOutOfBoundsException.
                activity.loveFo.bd = paths?.get(0)
                // 跳转上传成品page页面
                val intent = Intent(activity, UploadPartActivity::class.java)
                intent.putExtra("partType", 30025)
                // bd is set before loveFo is passed on, so the uploaded path goes with it. This
                // intent matches the one the click listener builds when bt is not 1.
                intent.putExtra("partData", v_2.E0(activity.loveFo))
                activity.startActivity(intent)
                activity.finish()
            }

            4 -> {
                // Float values are truncated toward zero, so 2.7f stores 2 and -2.7f stores -2.
                activity.loveFo.i1.a = ((data as Float?) ?: 0F).toInt()
            }

            6 -> {
                activity.loveFo.i1.b = ((data as Float?) ?: 0F).toInt()
            }

            8 -> {
                activity.loveFo.i2.a = ((data as Float?) ?: 0F).toInt()
            }

            10 -> {
                activity.loveFo.i2.b = ((data as Float?) ?: 0F).toInt()
            }

            12 -> {

                activity.loveFo.f2 = ((data as Float?) ?: 0F).toInt()
            }

            13 -> {
                activity.loveFo.c1 = ((data as Float?) ?: 0F).toInt()
            }

            14 -> {
                activity.loveFo.c2 = ((data as Float?) ?: 0F).toInt()
            }

            15 -> {
                activity.loveFo.a1 = ((data as Float?) ?: 0F).toInt()
            }

            16 -> {
                activity.loveFo.a2 = ((data as Float?) ?: 0F).toInt()
            }
            17 -> {
                activity.loveFo.fa = ((data as Float?) ?: 0F).toInt()
            }

            18 -> {
                activity.loveFo.so = ((data as Float?) ?: 0F).toInt()
            }

            19 -> {
                // Like type 2, this branch expects an Int rather than a Float.
                activity.loveFo.i3 = ((data as Int?) ?: 0)
            }

            20 -> {
                activity.loveFo.d = ((data as Float?) ?: 0F).toInt()
            }

            21 -> {
                activity.loveFo.ms = ((data as Float?) ?: 0F).toInt()
            }

            22 -> {
                activity.loveFo.mas = ((data as Float?) ?: 0F).toInt()
            }

            23 -> {
                activity.loveFo.ma = ((data as Float?) ?: 0F).toInt()
            }

            24 -> {
                activity.loveFo.maa = ((data as Float?) ?: 0F).toInt()
            }

            25 -> {
                activity.loveFo.mr = ((data as Float?) ?: 0F).toInt()
            }

            26 -> {
                activity.loveFo.mar = ((data as Float?) ?: 0F).toInt()
            }

            27 -> {
                activity.loveFo.f1 = ((data as Float?) ?: 0F).toInt()
            }

            28 -> {
                activity.loveFo.s = ((data as Float?) ?: 0F).toInt()
            }

            else -> {
                // Any type not listed above, such as 1, 5, 7, 9 or 11, writes to n.
                activity.loveFo.n = ((data as Float?) ?: 0F).toInt()
            }
        }
    }

    /**
     * Type 1 only refreshes the color list. Every other type, whether listed or not, calls
     * applyInt4(null), but only while loveFo.st is 0 or below.
     */
    override fun run() {
        when (type) {
            1 -> {

                activity.refreshColorList()
            }

            5 -> {

                // When st is positive, types 5, 7, 9 and the else branch do nothing.
                if (activity.loveFo.st <= 0) {
                    activity.applyInt4(null)
                }
            }

            7 -> {

                if (activity.loveFo.st <= 0) {
                    activity.applyInt4(null)
                }
            }

            9 -> {

                if (activity.loveFo.st <= 0) {
                    activity.applyInt4(null)
                }
            }

            else -> {

                if (activity.loveFo.st <= 0) {
                    activity.applyInt4(null)
                }
            }
        }
    }
}
