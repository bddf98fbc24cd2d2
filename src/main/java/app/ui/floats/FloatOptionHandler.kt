/*
 * Turns a value into display text, or handles an operation result, depending on the option number
 * fixed at construction. apply branches on option: 0 picks an emoji for an Int code, 13 to 15 map
 * certain strings or a zero float to string resources, and the rest pass the value to
 * ValueFormats, v_2 or t_2 helpers. accept branches on the same number: 9 and 25 pass an
 * operation-failure resource to t_2.J0 and dismiss the progress dialog, while the other options
 * store the Boolean result under a preference key.
 */
package app.ui.floats

import app.callback.Converter
import app.callback.Mapper
import app.callback.ResultConsumer
import app.format.ValueFormats
import app.prefs.PreferenceStore
import com.selvatia.core.R
import com.selvatia.core.floats.bubble.BubbleHelper
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import kotlinx.coroutines.v_2
import okio.t_2

class FloatOptionHandler(
    private val option: Int
) : Mapper, ResultConsumer, Converter {

    /**
     * Each branch casts value to the type its option expects. A value of another type, or null
     * cast to a non-null type, throws.
     */
    override fun apply(value: Any?): Any? = when (option) {
        // Codes 4, 14 and 17, and any unlisted value, fall to the else branch.
        0 -> when (value as Int) {
            1 -> "\u23EA"  // ⏪
            2 -> "\u2702"  // ✂
            3 -> "\uD83D\uDCE4"  // 📤
            5 -> "\uD83D\uDCDD"  // 📝
            6 -> "\uD83D\uDDD1"  // 🗑
            7 -> "\u23E9"  // ⏩
            8 -> "\uD83E\uDDF9"  // 🧹
            9 -> "\uD83D\uDD27"  // 🔧
            10 -> "\u2B06"  // ⬆
            11 -> "\u27A1"  // ➡
            12 -> "\u2B07"  // ⬇
            13 -> "\u2B05"  // ⬅
            15 -> "\u274C"  // ❌
            16 -> "\uD83D\uDCCB"  // 📋
            18 -> "\uD83D\uDE48"  // 🙈
            else -> "getFloatOpEmoji"
        }

        1 -> ValueFormats.formatStep(value as Int)
        2 -> ValueFormats.formatAlt(value as Int)
        3 -> v_2.Q(value as Int)
        4 -> v_2.Q(value as Int)
        5 -> v_2.Q(value as Int)
        6 -> v_2.Q(value as Int)
        7 -> v_2.Q(value as Int)
        // Only 13 and 16 get their own resource. For example, value 15 falls through to
        // result_default.
        8 -> when (value as Int) {
            13 -> t_2.Q(R.string.result_horizontal)
            16 -> t_2.Q(R.string.result_horizontal_half)
            else -> t_2.Q(R.string.result_default)
        }

        // Options 10 and 11 accept null and format it as 0. Options 12 and 16 to 18 need a
        // non-null Int.
        10 -> ValueFormats.toDisplayText((value as Int?) ?: 0)
        11 -> ValueFormats.toDisplayRes((value as Int?) ?: 0)
        12 -> ValueFormats.toDisplayRes(value as Int)
        // Empty, "-1", space and colon map to resources, and null is treated like a single space.
        // The one padded literal and any other text are returned unchanged.
        13 -> when (val text = value as String?) {
            "" -> t_2.Q(R.string.text_unset)
            "-1" -> t_2.Q(R.string.text_custom)
            " " -> t_2.Q(R.string.text_space)
            ":" -> t_2.Q(R.string.text_colon)
            " \uD83D\uDCE3 " -> " \uD83D\uDCE3 "
            null -> t_2.Q(R.string.text_space)
            else -> text
        }

        // Only exactly 0F is replaced by a resource. For example, 0.5F becomes "0.5" through the
        // string template.
        14 -> when (val percent = value as Float) {
            0F -> t_2.Q(R.string.text_none)
            else -> "$percent"
        }

        15 -> when (val percent = value as Float) {
            0F -> t_2.Q(R.string.text_min)
            else -> "$percent"
        }

        16 -> ValueFormats.toDisplayText(value as Int)
        17 -> ValueFormats.toDisplayRes(value as Int)
        18 -> ValueFormats.toDisplayRes(value as Int)
        // Options 19 to 23, option 9 and any option not listed here all reach v_2.x.
        19 -> v_2.x(value as Int)
        20 -> v_2.x(value as Int)
        21 -> v_2.x(value as Int)
        22 -> v_2.x(value as Int)
        23 -> v_2.x(value as Int)
        else -> v_2.x(value as Int)
    }

    /**
     * For every option except 9 and 25, the result must be a non-null Boolean, because it is cast
     * before it is stored.
     */
    override fun accept(result: Any?) {
        when (option) {
            9 -> {
                t_2.J0(R.string.operate_failure)
                DialogUtils.dismissProgress()
            }

            25 -> {
                t_2.J0(R.string.operate_failure)
                DialogUtils.dismissProgress()
            }

            26 -> {
                PreferenceStore.putBoolean("unread", result as Boolean)
                BubbleHelper.clearAll()
            }

            // Unlike the other preference branches, this one does not clear the bubbles.
            27 -> {
                PreferenceStore.putBoolean("adis", result as Boolean)
            }

            28 -> {
                PreferenceStore.putBoolean("merge2", result as Boolean)
                BubbleHelper.clearAll()
            }

            else -> {
                // Any option not matched above, including those only apply uses, writes the
                // marquee key.
                PreferenceStore.putBoolean("marquee", result as Boolean)
                BubbleHelper.clearAll()
            }
        }
    }

}
