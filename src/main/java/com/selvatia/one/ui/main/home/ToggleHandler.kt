/*
 * Lets one object act as a switch listener, a result consumer and an action callback for list
 * rows, and the callback that fires decides how the stored target and payload are read. run()
 * reads target as an ItemAction whose listener is a RuleActivity and payload as an ActionCo, then
 * shows a PopupDialog of option codes. accept() reads target as an UploadPartActivity and payload
 * as a String, and submits a non-null result for the stored position. onCheckedChanged() reads
 * target as a PluginDto (kind 0) or a RuleDto (any other kind), sets its active flag locally, then
 * sends the change through OneRepo with a success and a failure handler. None of the casts are
 * checked, so pairing a constructor with the wrong callback throws ClassCastException.
 */
package com.selvatia.one.ui.main.home

import com.selvatia.widget.view.CustomSwitch
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.chad.library.adapter4.BaseDifferAdapter
import com.selvatia.core.CoreManager.INSTANCE as CoreManager
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.ui.main.part.base.UploadPartActivity
import com.selvatia.one.ui.plugin.detail.MyRuleAdapter
import com.selvatia.one.ui.plugin.rule.RuleActivity
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.model.one.dto.PluginDto
import com.selvatia.repo.model.one.dto.RuleDto
import com.selvatia.repo.model.one.vo.EditPluginVo
import com.selvatia.repo.model.one.vo.EditRuleVo
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.dialog.PopupDialog
import event.CloseEvent
import event.ActiveEvent
import app.ad.ResultMessageHandler
import app.ad.RuleMenuHandler
import app.plugin.save.PluginEventHandler
import okio.t_2
import app.action.ItemAction
import app.rule.RuleActionConsumer
import app.rule.RuleActivityView
import app.rule.RuleState
import java.io.Serializable

class ToggleHandler : CustomSwitch.CheckedChangeListener, ResultConsumer, ActionCallback {

    /**
     * Picks the branch in onCheckedChanged: 0 handles a plugin row, and every other value handles
     * a rule row.
     */
    private val kind: Int
    /**
     * The row object or screen that the callbacks act on; its expected type depends on which
     * callback runs.
     */
    private val target: Any
    private val position: Int
    /**
     * Holds either the Serializable from the first constructor or the adapter from the second, and
     * each callback casts it to the type that callback expects.
     */
    private val payload: Any

    /**
     * Serves run() and accept(), where payload must be an ActionCo or a String.
     */
    constructor(holder: Any, position: Int, payload: Serializable, kind: Int) {
        this.kind = kind
        this.target = holder
        this.position = position
        this.payload = payload
    }

    /**
     * Serves switch rows: the adapter is stored as payload so onCheckedChanged can reach its host
     * or selectListener.
     */
    constructor(holder: Any, adapter: BaseDifferAdapter<*, *>, position: Int, kind: Int) {
        this.kind = kind
        this.target = holder
        this.payload = adapter
        this.position = position
    }


    override fun run() {

        val itemAction = target as ItemAction

        val actionCo = payload as ActionCo

        (itemAction.listener as RuleActivityView).let {

            // When true, code 2 is placed first in the offered list.
            val needLocation =
                t_2.f0(actionCo.type)

            val pluginEventType =
                (itemAction.item as RuleState).rule.getEventType()

            val activity = it as RuleActivity

            // entries 8 and 9 are only offered when this is set
            val tasks = !(activity.requestedIndex < 0 && t_2.i == null)

            // The order of the adds is the order passed to the dialog; for example, needLocation
            // true and tasks false give [2, 5, 3, 6, 7, 1].
            val typeList = ArrayList<Int>().apply {
                if (needLocation)
                    add(2)
                add(5)
                add(3)
                add(6)
                add(7)

                if (tasks) {
                    add(8)
                    add(9)
                }

                add(1)
            }
            // The last argument receives the row position, the rule's event type and the ActionCo.
            PopupDialog(activity, true, -1, typeList,
                ResultMessageHandler(9),
                ResultMessageHandler(10),
                RuleActionConsumer(activity, position, pluginEventType, actionCo)
            ).show()
        }
    }

    override fun accept(result: Any?) {
        (target as UploadPartActivity).let {
            // This is a bare cast, so a payload that is not a String throws here before anything
            // is submitted.
            payload as String
            val result = result as String?
            if (result != null) {
                it.submitPart(position, result, payload)
            }
        }
    }

    override fun onCheckedChanged(isVisible: Boolean) {
        val holder = target
        val layout = payload
        val position = position

        when (kind) {
            0 -> {
                val plugin = holder as PluginDto
                // The DTO flag changes before any request is sent, and the failure handlers are
                // given the same row and position.
                plugin.active = if (isVisible) 1 else 0
                (layout as MyPluginAdapter).host?.let {
                    val fragment = it.fragment
                    // When this check fails, no request is sent and a no-login dialog is shown
                    // instead.
                    if (t_2.e0()) {
                        (fragment.pluginAdapter.getItem(position) as PluginDto?)?.let {
                            if (isVisible) {
                                // Success and failure use different PluginToggleCallback
                                // constructors, and the trailing numbers (0 here, 2 and 3 when
                                // disabling) tell the handlers apart.
                                val success = PluginToggleCallback(it, fragment, position, 0)

                                val failure = PluginToggleCallback(fragment, it, position)


                                val vo =
                                    EditPluginVo().apply {
                                        id = it.id
                                        active = 1
                                    }
                                // ActiveEvent is posted before the request is made, not from its
                                // success handler.
                                CoreManager.postEvent(ActiveEvent(it.id))
                                OneRepo.togglePlugin(vo, success, failure, null)
                            } else {
                                val manager = CoreManager

                                // Updates the core's local status for this plugin id before the
                                // server call.
                                manager.togglePluginStatus(
                                    if (isVisible) 1 else 0,
                                    it.id
                                )

                                val success = PluginToggleCallback(it, fragment, position, 2)

                                // CloseEvent is also posted before the request rather than from
                                // its success handler.
                                CoreManager.postEvent(CloseEvent(it.id))
                                val failure = PluginToggleCallback(it, fragment, position, 3)

                                val vo =
                                    EditPluginVo().apply {
                                        id = it.id
                                        active = 0
                                    }
                                OneRepo.togglePlugin(vo, success, failure, null)
                            }

                        }
                    } else {
                        DialogUtils.showNoLoginDialog(fragment.requireActivity())
                    }
                }
            }
            else -> {
                // Every kind other than 0 lands here, so the holder must be a RuleDto.
                val rule = holder as RuleDto
                rule.active = if (isVisible) 1 else 0
                (layout as MyRuleAdapter).selectListener?.let {
                    val activity = it.activity
                    if (isVisible) {
                        // Event handler codes 27 (enable) and 26 (disable) pair with
                        // RuleMenuHandler modes 2 and 1.
                        val success = PluginEventHandler(27)

                        (activity.ruleAdapter.getItem(position) as RuleDto?)?.let {
                            val failure = RuleMenuHandler(it, activity, position, 2)

                            val vo =
                                EditRuleVo().apply {
                                    ruleId = it.id
                                    active = 1
                                }
                            OneRepo.toggleRule(vo, success, failure, null)
                        }
                    } else {
                        val success = PluginEventHandler(26)

                        (activity.ruleAdapter.getItem(position) as RuleDto?)?.let {
                            val failure = RuleMenuHandler(it, activity, position, 1)

                            val vo =
                                EditRuleVo().apply {
                                    ruleId = it.id
                                    active = 0
                                }
                            OneRepo.toggleRule(vo, success, failure, null)
                        }
                    }
                }
            }
        }
    }
}
