/*
 * Serves two callback roles over one untyped target picked by kind. As an ActionCallback it
 * advances a RuleExecutor, but only while that executor's actionIndex still equals index. As a
 * ResultConsumer it stores the received Int? in slot index of a color array and refreshes the view
 * that owns it.
 */
package app.action2

import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.selvatia.one.ui.plugin.action.floats.LoveEffectActivity
import com.selvatia.one.view.set.SetColor

class ValueCallback(
    val index: Int,
    val kind: Int,
    val target: Any
) : ActionCallback, ResultConsumer {

    override fun run() {
        val sequence = target as RuleExecutor
        // The index check turns a stale callback into a no-op once the sequence has moved past
        // this action.
        if (sequence.actionIndex == index) {
            sequence.advance()
        }
    }

    override fun accept(t: Any?) {
        when (kind) {
            1 -> {
                val activity = target as LoveEffectActivity
                activity.loveFo.cs[index] = t as Int?
                activity.adapter.notifyDataSetChanged()
            }

            else -> {
                val setColor = target as SetColor
                setColor.colorWo.cs[index] = t as Int?
                setColor.refresh()
            }
        }
    }
}
