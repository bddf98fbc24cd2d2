package com.selvatia.one.ui.plugin.action

import android.app.Activity
import android.content.Intent
import androidx.core.view.inputmethod.ScreenCallbackDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anim.SlideInAnimatorFactory
import app.action2.CallbackDispatcher as ActionCallbackDispatcher
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.R
import com.selvatia.core.bean.bo.CategoryBo
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.ui.plugin.event.CategoryAdapter
import okio.t_2

/**
 * Activity for displaying various action categories.
 *
 * @property actionAdapter Adapter for actions.
 * @property categoryAdapter Adapter for categories.
 */
class ActionActivity : BaseActivity() {

    companion object {
        /**
         * 0 is the category ID of the "all" entry, which initData places first in the category
         * list.
         */
        const val DEFAULT_FILTER = 0
    }

    /** Set when the action list has to be redrawn on the next resume. */
    var needRefresh = false
    var actionType = 0
    var pluginId = 0

    val actionAdapter by lazy { ActionAdapter() }
    val categoryAdapter by lazy { CategoryAdapter() }

    /** Provides the layout identifier for the action screen. @return Resource ID for the layout. */
    override fun getLayoutId() = R.layout.activity_action

    /** Loads action data and category information. */
    override fun initData() {
        actionAdapter.submitList(t_2.s(actionType))
        val categoryBoList = ArrayList<CategoryBo>()
        // Only the first entry uses DEFAULT_FILTER. The others carry fixed IDs (1, 2, 3, 5, 6, 7,
        // 8) that sit next to their label strings, so changing an ID here moves that label onto a
        // different ID.
        categoryBoList.add(CategoryBo(DEFAULT_FILTER, t_2.Q(R.string.action_all)))
        categoryBoList.add(
            CategoryBo(
                1,
                t_2.Q(R.string.action_control)
            )
        )
        categoryBoList.add(
            CategoryBo(
                2,
                t_2.Q(R.string.action_float)
            )
        )
        categoryBoList.add(
            CategoryBo(
                3,
                t_2.Q(R.string.action_notify)
            )
        )
        categoryBoList.add(
            CategoryBo(
                5,
                t_2.Q(R.string.action_click)
            )
        )
        categoryBoList.add(
            CategoryBo(
                6,
                t_2.Q(R.string.action_sound)
            )
        )
        categoryBoList.add(
            CategoryBo(
                7,
                t_2.Q(R.string.action_system)
            )
        )
        categoryBoList.add(
            CategoryBo(
                8,
                t_2.Q(R.string.action_other)
            )
        )
        categoryAdapter.submitList(categoryBoList)
    }

    /** Reads the intent extras including filter parameters. */
    override fun initParams() {
        // When either extra is missing, the field becomes -1 rather than keeping its 0 default.
        actionType = intent.getIntExtra("a", -1)
        pluginId = intent.getIntExtra("pluginId", -1)
    }

    /** Configures RecyclerViews and their adapter callbacks. */
    override fun initView() {

        val actionListView: RecyclerView = findViewById(R.id.action_list)
        actionListView.adapter = actionAdapter
        actionListView.layoutManager = LinearLayoutManager(this)
        actionAdapter.itemAnimation = SlideInAnimatorFactory(1)
        val actionClick = ScreenCallbackDispatcher(11, this)
        actionAdapter.setOnItemClickListener { adapter, view, position ->
            actionClick.onItemClick(adapter, view, position)
        }

        val categoryListView = findViewById<RecyclerView>(R.id.category_list)
        categoryListView.adapter = categoryAdapter
        categoryListView.layoutManager = LinearLayoutManager(this)
        categoryAdapter.itemAnimation = SlideInAnimatorFactory(0)
        // The category click handler receives the action list view as well as this activity.
        val categoryClick = ActionCallbackDispatcher(12, this, actionListView)
        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            categoryClick.onItemLongClick(adapter, view, position)
        }
    }

    /**
     * Handles the result returned from detailed action screens.
     *
     * @param requestCode Request code used for the original call.
     * @param resultCode  Result code returned by the child Activity.
     * @param data        Intent carrying result data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child that returns no Intent is ignored whatever its request or result code, so this
        // screen stays open.
        if (data == null) {
            return
        }
        if (requestCode == 103) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The picked ActionCo is passed back under the same "k" key it arrived with,
                    // so the caller reads it the same way. Only RESULT_OK for request 103 closes
                    // this screen.
                    val actionCo = data.getSerializableExtra("k") as ActionCo
                    val intent = Intent()
                    intent.putExtra("k", actionCo)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /** Refreshes the action list after returning to the foreground if it was flagged. */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            // The whole list is redrawn because no changed positions are tracked. Clearing the
            // flag keeps later resumes from redrawing it again.
            actionAdapter.notifyDataSetChanged()
            needRefresh = false
        }
    }
}
