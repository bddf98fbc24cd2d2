package listener

import app.callback.ActionCallback
import app.callback.Mapper
import app.callback.ResultConsumer
import app.dialog.PopupDialog
import com.selvatia.one.ui.plugin.action.variable.NumOpActivity
import notification.NotifyVars

/**
 * An operand of the number operation (kind 1 the result, 2 and 3 the two addends). A click offers
 * the number variables; the pick becomes the operation's variable and the text is rebuilt.
 */
class OpClickListener(private val activity: NumOpActivity, private val kind: Int) :
    ActionCallback, ResultConsumer {

    override fun run() {
        val numberVars = ArrayList<Int>()
        for (i in 0 until NotifyVars.varIdToRes.size()) {
            val id = NotifyVars.varIdToRes.keyAt(i)
            if (NotifyVars.getVarType(id) == 1) {
                numberVars.add(id)
            }
        }
        PopupDialog(
            activity, activity.numAo.v, numberVars,
            Mapper { NotifyVars.getVarDesc(it as Int) },
            OpClickListener(activity, kind)
        ).show()
    }

    override fun accept(value: Any?) {
        activity.numAo.v = value as Int? ?: return
        activity.initView()
    }
}
