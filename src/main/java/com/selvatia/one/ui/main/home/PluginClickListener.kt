/*
 * Handles taps that either switch a plugin card on or off or open a choice popup for a settings
 * radio row. The path depends on which constructor built the listener. The private constructor
 * stores every value as Any together with a mode number: 0 for the plugin constructor and 1 for
 * the radio one. onClick casts the fields back, so each field's real type depends on mode.
 */
package com.selvatia.one.ui.main.home

import app.action2.CallbackDispatcher as IndexedAction
import android.view.View
import app.callback.Mapper
import app.callback.ResultConsumer
import com.selvatia.core.helper.CallbackDispatcher
import com.selvatia.one.R
import com.selvatia.one.view.set.SetRadio
import com.selvatia.repo.model.one.dto.PluginDto
import com.selvatia.widget.view.CustomSwitch
import app.dialog.ConfirmDialog
import app.dialog.PopupDialog
import okio.t_2
import app.account.PermissionUtils

class PluginClickListener private constructor(
    val mode: Int,
    val item: Any,
    val permissionList: List<*>?,
    val rawCheck: Any,
    val mCallback: Any,
) : View.OnClickListener {

    constructor(
        item: SetRadio,
        permissionList: List<*>?,
        rawCheck: Mapper,
        mCallback: ResultConsumer,
    ) : this(1, item, permissionList, rawCheck, mCallback)

    constructor(
        permissionList: List<*>?,
        item: PluginDto,
        swPlugin: CustomSwitch,
        adapter: MyPluginAdapter,
    ) : this(0, item, permissionList, swPlugin, adapter)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val plugin = item as PluginDto
                val swPlugin = rawCheck as CustomSwitch
                val adapter = mCallback as MyPluginAdapter
                // Only enabling is gated: an active plugin can always be switched off, while an
                // inactive one with missing permissions gets a dialog instead of a toggle.
                if (!PermissionUtils.checkAllGranted(permissionList) && plugin.active != 1) {
                    val host = adapter.host
                    // Without a host the tap does nothing at all.
                    if (host != null) {
                        val lists = permissionList!!
                        val fragment = host.fragment
                        // Ask the user to grant the permissions the plugin still lacks
                        ConfirmDialog(
                            fragment.activity,
                            t_2.Q(R.string.permission_request_title),
                            PermissionUtils.getMissingPermissionMessage(lists),
                            t_2.Q(R.string.go_to_grant),
                            IndexedAction(7, fragment, lists),
                            0
                        ).show()
                    }
                } else {
                    // Toggling fires the switch's change listener, which MyPluginAdapter set to a
                    // ToggleHandler for this plugin.
                    swPlugin.toggle()
                }
            }

            else -> {
                val radio = item as SetRadio
                val mapper = rawCheck as Mapper
                val consumer = mCallback as ResultConsumer
                // The popup gets the row's context, its current value, the option list and the
                // mapper. A CallbackDispatcher with code 4 wraps the row, the mapper and the
                // consumer to handle the choice.
                PopupDialog(
                    radio.context,
                    radio.value,
                    permissionList,
                    mapper,
                    CallbackDispatcher(
                        radio, mapper, 4, consumer
                    ),
                ).show()
            }
        }
    }

}
