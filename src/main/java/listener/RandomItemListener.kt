package listener

import app.callback.ActionCallback
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.ui.plugin.action.control.random.RandomActionActivity

/**
 * An action of the random or sequence list; a click opens the action's menu. kind is 0 for a
 * disabled action and 1 for an enabled one.
 */
class RandomItemListener(
    private val activity: RandomActionActivity,
    private val index: Int,
    private val actionCo: ActionCo,
    private val kind: Int,
) : ActionCallback {

    override fun run() {
        activity.showActionDialog(index, true, actionCo.type, actionCo)
    }
}
