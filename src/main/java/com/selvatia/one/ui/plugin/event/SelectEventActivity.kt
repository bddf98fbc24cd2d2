/*
 * Wires a category list and the full event list side by side, each with its own adapter, click
 * dispatcher and item animation. The starting selection comes from the launching intent and is
 * pushed into EventAdapter. needRefresh lets the screen rebind every event row when it returns to
 * the foreground.
 */
package com.selvatia.one.ui.plugin.event

import android.view.View
import androidx.core.view.inputmethod.ScreenCallbackDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anim.SlideInAnimatorFactory
import app.action2.CallbackDispatcher
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.R as CoreR
import com.selvatia.core.bean.bo.CategoryBo
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener
import kotlinx.coroutines.getAllEvents
import okio.AppHelper

/**
 * Picker that returns the chosen event id in extra "a" with RESULT_OK. A tap selects an event once
 * its permissions are granted; closing through mTvClose returns the selected event, or a cancelled
 * result when none is selected.
 */
class SelectEventActivity : BaseActivity() {

    /**
     * When true, the next onResume rebinds all event rows, which re-runs the per-row permission
     * check, and then clears the flag.
     */
    var needRefresh = false

    /**
     * Lazy, so whichever of initData, initParams or initView touches an adapter first creates it,
     * and the rest share that same instance.
     */
    val eventAdapter: EventAdapter by lazy { EventAdapter() }
    val categoryAdapter: CategoryAdapter by lazy { CategoryAdapter() }

    override fun getLayoutId(): Int =
        R.layout.activity_select_event

    override fun initData() {
        val events = getAllEvents()

        eventAdapter.apply {
            submitList(events)
        }

        categoryAdapter.apply {
            submitList(
                ArrayList<CategoryBo>().apply {
                    // List order sets display order, so the ids are not ascending. The all
                    // category with id 0 comes first, and it is the row CategoryAdapter marks by
                    // default, since its selectedPosition starts at 0.
                    add(CategoryBo(0, AppHelper.getString(CoreR.string.category_all)))
                    add(CategoryBo(3, AppHelper.getString(CoreR.string.category_control)))
                    add(CategoryBo(1, AppHelper.getString(CoreR.string.category_notify)))
                    add(CategoryBo(2, AppHelper.getString(CoreR.string.category_access)))
                    add(CategoryBo(5, AppHelper.getString(CoreR.string.category_screen)))
                    add(CategoryBo(6, AppHelper.getString(CoreR.string.category_battery)))
                    add(CategoryBo(7, AppHelper.getString(CoreR.string.category_system)))
                }
            )
        }
    }

    override fun initParams() {
        // A missing extra yields -1, the same value EventAdapter starts with.
        val eventType =
            intent.getIntExtra("a", -1)

        eventAdapter.selectedEvent = eventType
    }

    override fun initView() {
        val mRvEvent = findViewById<RecyclerView>(R.id.mRvEvent)
        val mRvCategory = findViewById<RecyclerView>(R.id.mRvCategory)

        mRvCategory.apply {
            adapter = categoryAdapter
            layoutManager = LinearLayoutManager(this@SelectEventActivity)
        }
        categoryAdapter.apply {
            itemAnimation = SlideInAnimatorFactory(0)
            // The category click marks the row and shows only that category's events.
            val categoryClick = CallbackDispatcher(CallbackDispatcher.K_SELECT_EVENT, this@SelectEventActivity, mRvEvent)
            // The dispatcher is built with the event RecyclerView as well as the activity. Each
            // tap is forwarded to its onItemLongClick with the adapter, view and position.
            setOnItemClickListener { adapter, view, position ->
                categoryClick.onItemLongClick(adapter, view, position)
            }
        }

        mRvEvent.apply {
            adapter = eventAdapter
            layoutManager = LinearLayoutManager(this@SelectEventActivity)
        }
        eventAdapter.apply {
            itemAnimation = SlideInAnimatorFactory(1)
            // A tap checks the event's permissions, then marks it as the selected event.
            val eventClick = ScreenCallbackDispatcher(15, this@SelectEventActivity)
            setOnItemClickListener { adapter, view, position ->
                eventClick.onItemClick(adapter, view, position)
            }
        }

        findViewById<View>(R.id.mTvClose).apply {
            setOnClickListener(DispatchClickListener(13, this@SelectEventActivity))
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            // notifyDataSetChanged rebinds every visible event row, re-evaluating selection
            // styling and permission tips. Clearing the flag afterwards keeps later resumes from
            // rebinding again.
            eventAdapter.notifyDataSetChanged()
            needRefresh = false
        }
    }
}
