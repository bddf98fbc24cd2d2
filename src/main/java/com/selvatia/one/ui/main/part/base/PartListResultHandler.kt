/*
 * Consumes a request result in one of three ways chosen by type: a loaded page of parts, a failed
 * part-list load, or a failed WeChat login, with target cast to the matching PartListFragment or
 * WXEntryActivity. For the list cases flag marks a refresh; for login it decides between switching
 * panels and finishing the activity. The secondary constructor always builds the list-failure
 * case, type 1.
 */
package com.selvatia.one.ui.main.part.base

import android.view.View
import app.callback.ResultConsumer
import com.selvatia.one.R
import com.selvatia.one.wxapi.WXEntryActivity
import com.selvatia.repo.model.one.dto.PartDto
import com.selvatia.repo.a.HttpErr
import com.chad.library.adapter4.loadState.LoadState
import okio.t_2

class PartListResultHandler(
    private val type: Int,
    private val target: Any,
    private val flag: Boolean
) : ResultConsumer {

    /**
     * A target of the wrong class throws a ClassCastException only when accept runs.
     */
    constructor(fragment: PartListFragment, flag: Boolean) : this(1, fragment, flag)

    // type 0: part list loaded, 1: part list failed, otherwise: WeChat login failed
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                val fragment = target as PartListFragment
                @Suppress("UNCHECKED_CAST")
                val list = t as List<PartDto>?
                fragment.refreshLayout.isRefreshing = false
                // On refresh the page replaces the whole list and the state view is switched on;
                // otherwise the page is appended to a copy of the current items and the combined
                // list is submitted.
                if (flag) {
                    fragment.partAdapter.submitList(list)
                    if (!fragment.partAdapter.isStateViewEnable) {
                        fragment.partAdapter.isStateViewEnable = true
                    }
                } else {
                    val items = fragment.partAdapter.items.toMutableList()
                    items.addAll(list ?: ArrayList())
                    fragment.partAdapter.submitList(items)
                }
                // An empty or null page sets the trailing footer to NotLoading(true), marking the
                // end so no further page is requested; a page of, say, 20 items sets
                // NotLoading(false) and keeps loading more possible.
                if (list == null || list.isEmpty()) {
                    fragment.helper.trailingLoadStateAdapter?.loadState = LoadState.NotLoading(true)
                } else {
                    fragment.helper.trailingLoadStateAdapter?.loadState = LoadState.NotLoading(false)
                }
            }
            1 -> {
                val fragment = target as PartListFragment
                // Only a refresh shows the spinner, so only then is it stopped. A failed next page
                // marks the footer failed, so it offers a retry.
                if (flag) {
                    fragment.refreshLayout.isRefreshing = false
                } else {
                    fragment.helper.trailingLoadStateAdapter?.loadState = LoadState.Error(t as HttpErr)
                }
            }
            else -> {
                val activity = target as WXEntryActivity
                val err = t as HttpErr
                // Code 2101 passes the no-app string to t_2.J0 and keeps the activity open; 2007
                // with flag false swaps the login panel for the register panel, and every other
                // case, 2007 with flag true included, passes the fail string and finishes the
                // activity.
                if (err.code == 2101) {
                    t_2.J0(R.string.weChat_login_no_app)
                } else if (err.code == 2007) {
                    if (!flag) {
                        activity.loginPanel.visibility = View.GONE
                        activity.registerPanel.visibility = View.VISIBLE
                    } else {
                        t_2.J0(R.string.weChat_login_fail)
                        activity.finish()
                    }
                } else {
                    t_2.J0(R.string.weChat_login_fail)
                    activity.finish()
                }
            }
        }
    }
}
