/*
 * Turns a stored config value into display text for one field, with the constructor's mode
 * choosing which field the value belongs to; apply holds that mapping. The same object also works
 * as a plain action through run, which dismisses the float under the "wallpaper" key that
 * PartWallpaperCallback updates. It also consumes errors through accept, which reacts to an
 * HttpErr. Since mode is fixed at construction, each instance labels one field, so callers build
 * one per field, as SchemeActionCallback does with ConfigDescFormatter(5) for its show/hide popup.
 */
package com.selvatia.one.ui.plugin.action.config

import android.graphics.Typeface
import android.view.Gravity
import app.callback.ActionCallback
import app.callback.Callback2
import app.callback.Mapper
import app.callback.ResultConsumer
import com.selvatia.core.R
import com.selvatia.core.bean.ao.VariableAo
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.a.HttpErr
import app.image.AppUtils
import notification.NotifyVars
import com.selvatia.one.R as AppR

class ConfigDescFormatter(private val mode: Int) : Mapper, Callback2, ActionCallback, ResultConsumer {

    /**
     * Each branch casts origin to the type its field stores, so a value of another type throws
     * ClassCastException; only modes 15, 17 and 18 accept null. Any mode without its own branch,
     * such as 6 or 16, falls to the last branch and is read as a Float.
     */
    override fun apply(origin: Any?): Any {
        return when (mode) {
            0 -> {
                val type = origin as Int
                when (type) {
                    0 -> okio.t_2.Q(R.string.op_start_insert)
                    2 -> okio.t_2.Q(R.string.op_end_insert)
                    5 -> okio.t_2.Q(R.string.op_reg_extract)
                    3 -> okio.t_2.Q(R.string.op_replace_first)
                    563251 -> okio.t_2.Q(R.string.op_replace_all)
                    else -> "getTextOpDesc"
                }
            }

            1 -> {
                val varId = origin as Int
                NotifyVars.getVarEmoji(varId)
            }

            2 -> {
                val line = origin as Int
                NotifyVars.getVarDesc(line)
            }

            3 -> {
                val x = origin as Int
                AppUtils.getPositionXDesc(x)
            }

            4 -> {
                val y = origin as Int
                AppUtils.getPositionYDesc(y)
            }

            // true picks show_audio_bar and false picks hide_audio_bar; these label the [true,
            // false] options the scheme popup in SchemeActionCallback offers.
            5 -> {
                val show = origin as Boolean
                if (show) okio.t_2.Q(AppR.string.show_audio_bar) else okio.t_2.Q(AppR.string.hide_audio_bar)
            }

            7 -> {
                val position = origin as Int
                okio.t_2.X(position)
            }

            // Modes 8 and 9 reuse the X and Y position describers of modes 3 and 4, so the same
            // number gets the same text in either field.
            8 -> {
                val maxValue = origin as Int
                AppUtils.getPositionXDesc(maxValue)
            }

            9 -> {
                val value = origin as Int
                AppUtils.getPositionYDesc(value)
            }

            10 -> {
                val type = origin as Int
                // Values above 732000 go to NotifyVars. 732000 itself and anything below it are
                // value sources (typed value, plus one, minus one, flip).
                if (type > 732000) NotifyVars.getVarDesc(type) else AppUtils.getVarValueDesc(type)
            }

            // The variable's vt decides the label: above 732000 it goes through
            // NotifyVars.wrapVarId, otherwise var_number and the variable's k are passed to
            // okio.t_2.b0, so vt 5 with k 3 passes 3.
            11 -> {
                val ao = origin as VariableAo
                if (ao.vt > 732000) NotifyVars.wrapVarId(ao.vt)
                else okio.t_2.b0(AppR.string.var_number, ao.k)
            }

            // Only two exact values get named labels, 0f for one shot and 256f for repeat; any
            // other value prints as-is, so 1.5f shows "1.5".
            12 -> {
                val value = origin as Float
                when {
                    value == 0f -> okio.t_2.Q(AppR.string.vibration_one_shot)
                    value == 256f -> okio.t_2.Q(AppR.string.vibration_repeat)
                    else -> "$value"
                }
            }

            13 -> {
                val method = origin as Int
                when (method) {
                    0 -> "🐶"
                    1 -> "🐱"
                    else -> "getHttpMethodDesc"
                }
            }

            14 -> {
                val method = origin as Int
                when (method) {
                    0 -> okio.t_2.Q(R.string.http_method_get)
                    1 -> okio.t_2.Q(R.string.http_method_post)
                    else -> "getHttpMethodDesc"
                }
            }

            // A null index counts as 0 and goes to NotifyVars.getVarDesc; only -1 selects the
            // custom rect label.
            15 -> {
                val index = origin as Int?
                val value = index ?: 0
                if (value == -1) okio.t_2.Q(R.string.var_custom_rect)
                else NotifyVars.getVarDesc(value)
            }

            17 -> {
                val x = origin as Int?
                AppUtils.getInterpolatorText(x ?: 0)
            }

            18 -> {
                val y = origin as Int?
                AppUtils.getOffsetYDesc(y ?: 0)
            }

            // Only 1 counts as multi-line; 0, 2 or any other number gets the single line label.
            19 -> {
                val num = origin as Int
                if (num == 1) okio.t_2.Q(R.string.line_multi) else okio.t_2.Q(R.string.line_single)
            }

            // Typeface.NORMAL and any unmatched value fall back to the normal label.
            20 -> {
                val style = origin as Int
                when (style) {
                    Typeface.BOLD -> okio.t_2.Q(R.string.style_bold)
                    Typeface.ITALIC -> okio.t_2.Q(R.string.style_italic)
                    Typeface.BOLD_ITALIC -> okio.t_2.Q(R.string.style_bold_italic)
                    else -> okio.t_2.Q(R.string.style_normal)
                }
            }

            // The match is on the whole combined value, so a gravity built from LEFT instead of
            // START, or with extra flags, gets the centered label.
            21 -> {
                val type = origin as Int
                when (type) {
                    Gravity.START or Gravity.TOP -> okio.t_2.Q(R.string.gravity_left)
                    Gravity.END or Gravity.TOP -> okio.t_2.Q(R.string.gravity_right)
                    else -> okio.t_2.Q(R.string.gravity_center_horizontal)
                }
            }

            22 -> {
                val flag = origin as Int
                AppUtils.getAnimTypeName(flag)
            }

            // 0f selects the custom screen height label; any other float prints as-is, e.g. 720.0f
            // shows "720.0". Mode 24 follows the same rule with the width label.
            23 -> {
                val height = origin as Float
                if (height == 0f) okio.t_2.Q(AppR.string.var_custom_screen_height)
                else "$height"
            }

            24 -> {
                val height = origin as Float
                if (height == 0f) okio.t_2.Q(AppR.string.var_custom_screen_width)
                else "$height"
            }

            // Nine exact flag combinations have labels; the whole value must match, so
            // Gravity.CENTER matches while CENTER_HORIZONTAL alone does not.
            25 -> {
                val gravity = origin as Int
                when (gravity) {
                    Gravity.TOP or Gravity.CENTER_HORIZONTAL -> okio.t_2.Q(R.string.gravity_top_center)
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL -> okio.t_2.Q(R.string.gravity_bottom_center)
                    Gravity.CENTER -> okio.t_2.Q(R.string.gravity_center)
                    Gravity.START or Gravity.TOP -> okio.t_2.Q(R.string.gravity_left_top)
                    Gravity.END or Gravity.TOP -> okio.t_2.Q(R.string.gravity_right_top)
                    Gravity.START or Gravity.BOTTOM -> okio.t_2.Q(R.string.gravity_left_bottom)
                    Gravity.END or Gravity.BOTTOM -> okio.t_2.Q(R.string.gravity_right_bottom)
                    Gravity.START or Gravity.CENTER_VERTICAL -> okio.t_2.Q(R.string.gravity_left_center)
                    Gravity.END or Gravity.CENTER_VERTICAL -> okio.t_2.Q(R.string.gravity_right_center)
                    else -> "getGravityDesc"
                }
            }

            // Index 0 selects the custom progress label; every other index, negatives included, is
            // passed to NotifyVars.getVarDesc.
            26 -> {
                val index = origin as Int
                if (index == 0) okio.t_2.Q(R.string.var_custom_progress)
                else NotifyVars.getVarDesc(index)
            }

            // -1f selects the internal progress label; other values get one decimal in the default
            // locale, so 12.34f becomes "12.3".
            27 -> {
                val progress = origin as Float
                if (progress == -1f) okio.t_2.Q(AppR.string.internal_progress)
                else String.format("%.1f", progress)
            }

            else -> {
                // Same rule as mode 27 with the internal alpha label: -1f selects it, and 0.5f
                // shows "0.5".
                val progress = origin as Float
                if (progress == -1f) okio.t_2.Q(AppR.string.internal_alpha)
                else String.format("%.1f", progress)
            }
        }
    }

    /**
     * Mode is ignored here: every instance dismisses the "wallpaper" float through
     * FloatManager.dismissOnMain.
     */
    override fun run() {
        FloatManager.dismissOnMain("wallpaper")
    }

    /**
     * Both branches do the same work: pass get_home_error to okio.t_2.J0, then dismiss the
     * progress dialog. The cast comes first, so a null or non-HttpErr argument throws before
     * dismissProgress is reached.
     */
    override fun accept(error: Any?) {
        when (mode) {
            16 -> {
                val err = error as HttpErr
                okio.t_2.J0(AppR.string.get_home_error)
                DialogUtils.dismissProgress()
            }

            else -> {
                val err = error as HttpErr
                okio.t_2.J0(AppR.string.get_home_error)
                DialogUtils.dismissProgress()
            }
        }
    }
}
