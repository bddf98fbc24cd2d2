package com.selvatia.one.ui.plugin.other

import android.app.Activity
import android.content.Intent
import android.view.View
import com.selvatia.core.bean.wo.AppWo
import com.selvatia.one.R
import kotlinx.coroutines.v_2
import okio.t_2

/**
 * Buttons of AppListActivity, picked by [mode]: 0 cancel and 3 back close the grid without a
 * result, 1 switches between all apps and only the selected ones, 2 clears the selection, and 4
 * returns the selected apps under "appList" (a JSON list of AppWo: name a, package p).
 */
class ButtonClickListener(private val activity: AppListActivity, private val mode: Int) :
    View.OnClickListener {

    /** Mode 1 only: whether the grid shows just the selected apps. */
    private var selectedOnly = false

    override fun onClick(v: View) {
        when (mode) {
            1 -> {
                // Nothing to filter until the list has loaded.
                if (activity.appList.isEmpty()) {
                    return
                }
                selectedOnly = !selectedOnly
                if (selectedOnly) {
                    t_2.J0(R.string.select_filter_checked)
                    activity.shownList.clear()
                    activity.shownList.addAll(activity.appList.filter { it.isSelected })
                } else {
                    t_2.J0(R.string.select_filter_unchecked)
                    activity.filterApps(activity.searchKey)
                }
                activity.refreshView()
            }

            2 -> {
                activity.appList.forEach { it.isSelected = false }
                activity.selectedCount = 0
                activity.refreshView()
            }

            4 -> {
                val selected = activity.appList.filter { it.isSelected }.map {
                    AppWo().apply {
                        a = it.po.appName
                        p = it.po.packageName
                    }
                }
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("appList", v_2.E0(selected)))
                activity.finish()
            }

            else -> activity.finish()
        }
    }
}
