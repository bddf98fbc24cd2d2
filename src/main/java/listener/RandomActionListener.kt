package listener

import app.callback.ActionCallback
import com.selvatia.one.ui.plugin.action.control.random.RandomActionActivity

/**
 * Parts of the random and sequence editor's text: 0 the single-action entry of an empty list and
 * 1 the add link open the action picker; 2 runs after any part and clears the error.
 */
class RandomActionListener(private val activity: RandomActionActivity, private val kind: Int) :
    ActionCallback {

    override fun run() {
        when (kind) {
            0, 1 -> activity.startActionActivity()
            else -> activity.ruleErrorView.clearError()
        }
    }
}
