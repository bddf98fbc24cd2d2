/*
 * Drives the scheme editor dialogs of SchemeActivity. Mode 1 in run opens a dialog whose result
 * lands in a new instance of mode 7, which writes the name s. Mode 3 pairs with 5 for the icon r,
 * and any other run mode pairs with 6 for the flag k, each then calling refreshWave. Mode 0 clears
 * the error and resets state, and mode 2 opens the app picker.
 */
package com.selvatia.one.ui.plugin.action.config

import android.content.Intent
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.selvatia.one.ui.plugin.app.SelectAppActivity
import app.dialog.PopupDialog
import app.dialog.ConfirmDialog2

class SchemeActionCallback(private val activity: SchemeActivity, private val mode: Int) :
    ActionCallback, ResultConsumer {

    override fun run() {
        when(mode){
            0 -> {
                activity.ruleErrorView.clearError()
                activity.state = 0
                activity.refreshWave()
            }

            1 ->{
                val name = activity.schemeAo.s
                val callback = SchemeActionCallback(activity, 7)
                ConfirmDialog2(activity, name, null, null, null, null, false, 2, callback, null).show()
            }

            2 -> {
                val intent = Intent(activity, SelectAppActivity::class.java)
                intent.putExtra("f", "")
                intent.putExtra("single", true)
                // The picked app comes back through the activity's result callback under request
                // code 777.
                activity.startActivityForResult(intent, 777)
            }

            3 -> {
                val icon = activity.schemeAo.r
                val callback = SchemeActionCallback(activity, 5)
                ConfirmDialog2(activity, icon, null, null, null, null, false, 1, callback, null).show()
            }

            else -> {
                // The options are true then false, labeled by ConfigDescFormatter(5); the current
                // k is passed along with them, and the choice returns to mode 6.
                val m = mutableListOf(true, false)
                PopupDialog(
                    activity,
                    activity.schemeAo.k,
                    m,
                    ConfigDescFormatter(5),
                    SchemeActionCallback(activity, 6)
                ).show()
            }
        }
    }

    override fun accept(data: Any?) {
        when(mode){
            5 ->{
                val icon = data as String?
                activity.schemeAo.r = icon
                activity.refreshWave()
            }

            6 -> {
                // Comparing with true turns a null result into false instead of failing.
                val enabled = data as Boolean?
                activity.schemeAo.k = true == enabled
                activity.refreshWave()
            }

            else -> {
                // Mode 7, like any mode other than 5 and 6, stores the text as the name; null is
                // allowed.
                val name = data as String?
                activity.schemeAo.s = name
                activity.refreshWave()
            }
        }
    }
}
