package com.selvatia.one.ui.plugin.action.config

import android.app.Activity
import android.content.Intent
import android.view.View
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.action.control.loop.CancelLoopActivity
import com.selvatia.one.ui.plugin.action.control.loop.LoopActivity
import com.selvatia.one.ui.plugin.action.control.random.RandomActionActivity
import com.selvatia.one.ui.plugin.action.variable.NumOpActivity
import kotlinx.coroutines.v_2
import okio.t_2

/**
 * Save button of the action editors; kind picks the screen: 5 CancelLoopActivity,
 * 6 LoopActivity, 7 RandomActionActivity, 17 NumOpActivity. A valid setting is written into the
 * action's dataJson and the action goes back to the caller under "k".
 */
class ActionRowClickListener(private val kind: Int, private val activity: Activity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            5 -> {
                val a = activity as CancelLoopActivity
                // the loops to stop are those ticked in the list
                a.stringListWo.l = ArrayList(a.loopAdapter.checkedItems)
                if (a.stringListWo.l.isEmpty()) {
                    t_2.J0(R.string.cancel_loop_empty)
                    return
                }
                a.actionCo.dataJson = v_2.E0(a.stringListWo)
                finishWith(a.actionCo)
            }

            6 -> {
                val a = activity as LoopActivity
                // a loop without actions has nothing to repeat: the list entry is marked
                if (a.loopAo.s.isEmpty()) {
                    a.selectedIndex = a.modeLoop
                    a.ruleErrorView.setError(t_2.Q(R.string.text_plz_choose_action))
                    a.refreshView()
                    return
                }
                a.actionCo.dataJson = v_2.E0(a.loopAo)
                finishWith(a.actionCo)
            }

            7 -> {
                val a = activity as RandomActionActivity
                if (a.actionGroupAo.s.isEmpty()) {
                    // 2 marks the single-action entry of the empty list
                    a.pendingState = 2
                    a.ruleErrorView.setError(t_2.Q(R.string.text_plz_choose_action))
                    a.refreshList()
                    return
                }
                a.actionCo.dataJson = v_2.E0(a.actionGroupAo)
                finishWith(a.actionCo)
            }

            else -> {
                val a = activity as NumOpActivity
                // 0 is no variable
                if (a.numAo.v == 0) {
                    t_2.J0(R.string.variable_empty)
                    return
                }
                a.actionCo.dataJson = v_2.E0(a.numAo)
                finishWith(a.actionCo)
            }
        }
    }

    private fun finishWith(actionCo: ActionCo) {
        val intent = Intent()
        intent.putExtra("k", actionCo)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
