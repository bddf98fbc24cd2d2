package com.selvatia.one.ui.plugin.action.config

import android.content.Intent
import app.callback.ActionCallback
import com.selvatia.one.ui.plugin.other.AppListActivity
import kotlinx.coroutines.v_2

/**
 * Parts of the app-list text: 0 the empty entry and 1 the listed apps open the app grid with the
 * current apps ticked (request 2001, answered with "appList"); 2 runs after any part and clears
 * the error.
 */
class AppListClickListener(private val activity: ConfigAppListActivity, private val kind: Int) :
    ActionCallback {

    override fun run() {
        when (kind) {
            0, 1 -> {
                val intent = Intent(activity, AppListActivity::class.java)
                activity.appListAo.l?.let { intent.putExtra("appList", v_2.E0(it)) }
                activity.startActivityForResult(intent, 2001)
            }

            else -> activity.ruleErrorView.clearError()
        }
    }
}
