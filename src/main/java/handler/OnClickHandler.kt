package handler

import android.app.Activity
import android.content.Intent
import android.view.View
import com.selvatia.one.ui.plugin.action.ActionActivity
import com.selvatia.one.ui.plugin.action.group.ActionGroupActivity
import kotlinx.coroutines.v_2

/**
 * Buttons of the action group editor: 0 returns the list as JSON under "actionList", 1 opens the
 * action picker, whose pick (request 103) is added to the list.
 */
class OnClickHandler(private val activity: ActionGroupActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val intent = Intent()
                intent.putExtra("actionList", v_2.E0(activity.actionAdapter.items))
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            else -> {
                val intent = Intent(activity, ActionActivity::class.java)
                intent.putExtra("pluginId", activity.pluginId)
                activity.startActivityForResult(intent, 103)
            }
        }
    }
}
