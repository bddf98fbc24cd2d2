package callback

import android.content.Intent
import app.callback.ResultConsumer
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.ui.plugin.action.ActionActivity
import com.selvatia.one.ui.plugin.action.control.loop.LoopActivity
import common.CommonUtils
import coroutine.CoroutineUtils
import kotlinx.coroutines.v_2
import okio.t_2

/**
 * The entry picked in the menu of the loop's action at index (codes as in
 * CommonUtils.getMenuOptions). Edit opens the action's settings (request 106), insert the action
 * picker (request 107, placed before index); copy and paste go through the shared copy buffer.
 */
class ActionMenuCallback(
    private val activity: LoopActivity,
    private val parentIndex: Int,
    private val index: Int,
    private val actionCo: ActionCo,
    private val kind: Int,
) : ResultConsumer {

    override fun accept(value: Any?) {
        when (value as Int? ?: return) {
            CommonUtils.MENU_EDIT -> {
                val screen = v_2.n(actionCo.type)
                if (screen == null) {
                    t_2.J0(R.string.action_menu_no_setting)
                    return
                }
                activity.editIndex = index
                val actionIo = ActionIo(activity.eventType, actionCo)
                actionIo.setPluginId(activity.pluginId)
                val intent = Intent(activity, screen)
                intent.putExtra("i", actionIo)
                activity.startActivityForResult(intent, activity.requestEditAction)
            }

            CommonUtils.MENU_INSERT -> {
                activity.insertIndex = index
                val intent = Intent(activity, ActionActivity::class.java)
                intent.putExtra("pluginId", activity.pluginId)
                intent.putExtra("a", activity.eventType)
                activity.startActivityForResult(intent, activity.requestInsertAction)
            }

            CommonUtils.MENU_COPY -> {
                CoroutineUtils.copiedAction = v_2.j0(v_2.E0(actionCo), ActionCo::class.java)
                t_2.J0(R.string.action_menu_copied)
            }

            CommonUtils.MENU_PASTE -> {
                val copied = CoroutineUtils.copiedAction
                if (copied == null) {
                    t_2.J0(R.string.g8)
                    return
                }
                // as in the rule editor, a copy is pasted once
                CoroutineUtils.copiedAction = null
                activity.addActionAfter(index, v_2.j0(v_2.E0(copied), ActionCo::class.java))
            }

            CommonUtils.MENU_ENABLE -> {
                actionCo.s = false
                activity.refreshView()
            }

            CommonUtils.MENU_DISABLE -> {
                actionCo.s = true
                activity.refreshView()
            }

            else -> {
                activity.loopAo.s.removeAt(index)
                activity.refreshView()
            }
        }
    }
}
