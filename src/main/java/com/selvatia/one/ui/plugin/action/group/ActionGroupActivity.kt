/*
 * Shows an editable list of ActionCo entries in a RecyclerView and folds entries returned by other
 * screens back into it. initParams reads a plugin id and a string-encoded action list from the
 * launching intent, and initData then hands that same list to ActionGroupAdapter, so the list must
 * be filled before initData runs. Save, select and per-row clicks go to handler objects built with
 * this activity and a numeric code. onActivityResult appends the action returned for request 103,
 * and for request 106 puts it in place of the entry at selectedPosition.
 */
package com.selvatia.one.ui.plugin.action.group

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.R
import com.selvatia.one.ui.main.history.freeze.FreezeHandler

import kotlinx.coroutines.u_2

import handler.OnClickHandler

import androidx.core.view.inputmethod.ScreenCallbackDispatcher

class ActionGroupActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val actionAdapter by lazy { ActionGroupAdapter() }

    /**
     * Backing list given to the adapter in initData; it stays empty when the launching intent has
     * no "actionList" extra.
     */
    val actionList = arrayListOf<ActionCo>()
    var pluginId: Int = 0
    /**
     * Row index that request 106 overwrites; it starts at 0, so without another value the first
     * row is the one replaced.
     */
    var selectedPosition: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_action_group
    }

    override fun initParams() {
        // A missing intent or extra leaves pluginId at 0.
        pluginId = intent?.getIntExtra("pluginId", 0) ?: 0
        val actions = intent.getStringExtra("actionList")
        if (actions != null) {
            // The decoded entries are appended, not assigned, so anything already in actionList is
            // kept ahead of them.
            actionList += u_2.e0(actions, ActionCo::class.java)
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.btnSave).setOnClickListener(OnClickHandler(this, 0))
        findViewById<TextView>(R.id.btnSelectActions)
            .setOnClickListener(OnClickHandler(this, 1))
        findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter = actionAdapter
            layoutManager = LinearLayoutManager(this@ActionGroupActivity)
        }
        actionAdapter.run {
            animationEnable = true
            itemAnimation = null
            // Item click listener and the delete button's child click listener
            setOnItemClickListener(ScreenCallbackDispatcher(20, this@ActionGroupActivity)::onItemClick)
            addOnItemChildClickListener(R.id.iconDelete, FreezeHandler(3, this@ActionGroupActivity))
        }
    }

    override fun initData() {
        actionAdapter.submitList(actionList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data leave the list unchanged, as do request codes
        // other than 103 and 106.
        if (data == null) return
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            103 -> {
                // If the "k" extra is absent, the cast yields null and the method returns without
                // touching the list.
                val action = data.getSerializableExtra("k") as ActionCo? ?: return
                actionAdapter.add(action)
            }

            106 -> {
                val children = data.getSerializableExtra("k") as ActionCo? ?: return
                // Request 106 removes the action at selectedPosition before the returned action is
                // added; request 103 only adds.
                actionAdapter.removeAt(selectedPosition)
                // Example: with four rows and selectedPosition 2, row 2 is removed and the
                // returned action is inserted at index 2, so the list still has four rows.
                actionAdapter.add(selectedPosition, children)
            }


        }

    }

}
