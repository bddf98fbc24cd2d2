package callback

import app.callback.ActionCallback
import app.callback.ResultConsumer
import app.dialog.ConfirmDialog2
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.action.control.loop.LoopActivity
import okio.t_2

/**
 * Parts of the loop editor's text; kind picks the part. As a click: 0 any part (clears the
 * error), 1 the loop's name, 2 the interval, 3 the count (each opens an input dialog), 4 and 5
 * the entries that add an action. As a consumer: the typed name (6), interval in ms (7) and
 * count (8).
 */
class LoopCallback(private val activity: LoopActivity, private val kind: Int) :
    ActionCallback, ResultConsumer {

    override fun run() {
        when (kind) {
            0 -> activity.ruleErrorView.clearError()
            1 -> ConfirmDialog2(
                activity, activity.loopAo.m, t_2.Q(R.string.loop_name_hint), false,
                LoopCallback(activity, 6)
            ).show()

            2 -> ConfirmDialog2(
                activity, activity.loopAo.i.toString(), t_2.Q(R.string.loop_interval_hint), true,
                LoopCallback(activity, 7)
            ).show()

            3 -> ConfirmDialog2(
                activity, activity.loopAo.n.toString(), t_2.Q(R.string.loop_count_hint), true,
                LoopCallback(activity, 8)
            ).show()

            else -> activity.openActionPicker()
        }
    }

    override fun accept(value: Any?) {
        val text = (value as String?)?.trim()
        // numbers are whole and not negative; 0 means no interval or no end
        val number = text?.toDoubleOrNull()?.toLong()?.coerceAtLeast(0) ?: 0
        when (kind) {
            6 -> activity.loopAo.m = text
            7 -> activity.loopAo.i = number
            else -> activity.loopAo.n = number.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }
        activity.refreshView()
    }
}
