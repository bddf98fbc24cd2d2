package callback

import app.callback.ActionCallback
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.ui.plugin.action.control.loop.LoopActivity

/**
 * An action of the loop's list; a click opens the action's menu. kind is 0 for a disabled action
 * and 1 for an enabled one; the menu offers enable or disable accordingly.
 */
class ItemCallback(
    private val activity: LoopActivity,
    private val index: Int,
    private val actionCo: ActionCo,
    private val kind: Int,
) : ActionCallback {

    override fun run() {
        activity.showActionMenu(index, true, index, actionCo)
    }
}
