/*
 * Edits a list of actions held in an ActionGroupAo, parsed from the incoming ActionCo's dataJson,
 * and shows it as clickable spans in a WaveLineView. initParams must run before initView, because
 * refreshList reads actionGroupAo and isRandom. Each change to the list calls refreshList, which
 * rebuilds the whole text. Added, edited and replaced actions come back through onActivityResult,
 * keyed by request code, while editIndex and resultIndex hold the target position until the result
 * comes back.
 */
package com.selvatia.one.ui.plugin.action.control.random

import android.content.Intent
import android.widget.TextView

import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.ao.ActionGroupAo
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.ui.plugin.action.ActionActivity
import com.selvatia.one.ui.plugin.action.config.ActionDialogCallback
import com.selvatia.one.ui.plugin.action.config.ActionRowClickListener
import com.selvatia.one.view.RuleErrorView
import com.selvatia.one.view.dialog.ActionChoiceDialog
import com.selvatia.one.view.wave.WaveLineView

import util.LogUtil

import choice.ChoiceListener

import listener.RandomActionListener
import listener.RandomItemListener

import span.SpanBuilder

import kotlinx.coroutines.u_2

import coroutine.CoroutineUtils

import common.CommonUtils

class RandomActionActivity : BaseActivity() {
    private val TYPE_SINGLE = 2

    companion object {
        const val DEFAULT_STATE = 0
    }

    val spanBuilder: SpanBuilder by lazy { SpanBuilder() }
    /**
     * Read by refreshList to show the single-action placeholder as selected when it equals
     * TYPE_SINGLE, then reset to DEFAULT_STATE at the end of every refresh.
     */
    var pendingState = DEFAULT_STATE

    lateinit var actionCo: ActionCo
    lateinit var actionGroupAo: ActionGroupAo
    lateinit var waveLineView: WaveLineView
    lateinit var ruleErrorView: RuleErrorView

    var eventType = 0
    var pluginId = 0
    var isRandom = false

    var editIndex = 0
    var resultIndex = 0
    private var pickedIndex = -1

    private val REQUEST_ADD = 103
    private val REQUEST_EDIT = 106
    private val REQUEST_REPLACE = 107

    override fun getLayoutId(): Int {
        return R.layout.activity_random_action
    }

    override fun initParams() {
        // The non-null cast throws if the "i" extra is absent or of another type.
        val io = intent.getSerializableExtra("i") as ActionIo
        isRandom = intent.getBooleanExtra("isRandom", false)
        eventType = io.eventType
        pluginId = io.pluginId
        actionCo = io.actionCo
        // Falls back to an empty group when parsing returns null, so an empty or unreadable
        // dataJson starts with no actions.
        actionGroupAo = u_2.h(
            actionCo.dataJson,
            ActionGroupAo::class.java
        ) ?: ActionGroupAo()
    }

    override fun initView() {
        waveLineView = findViewById(R.id.waveline_view)
        ruleErrorView = findViewById(R.id.rule_error_view)

        findViewById<TextView>(R.id.btn_add)
            .setOnClickListener(
                ActionRowClickListener(
                    7,
                    this
                )
            )
        refreshList()

        spanBuilder.listener = RandomActionListener(this, 2)
    }

    fun refreshList() {
        spanBuilder.clear()
        if (isRandom) {
            spanBuilder.appendRes(R.string.random_click_msg)
        } else {
            spanBuilder.appendRes(R.string.sequence_execution_msg)
        }
        // An empty list shows only the single-action placeholder; otherwise each action is listed,
        // followed by the add link.
        if (actionGroupAo.s.isEmpty()) {
            spanBuilder.appendSelectable(
                this.pendingState == TYPE_SINGLE,
                LogUtil.getString(R.string.text_single_action),
                RandomActionListener(this, 0)
            )
        } else {
            val count = actionGroupAo.s.size
            for (index in 0 until count) {
                val co = actionGroupAo.s[index]
                // The action's s flag picks the span style and the listener mode: dimmed colour
                // with mode 0, or plain clickable with mode 1.
                if (co.s) {
                    // Disabled actions are drawn in a half-transparent color
                    val color = u_2.u0(0.5F, u_2.J())
                    val str = CommonUtils.getActionTitle(co)
                    spanBuilder.appendColored(
                        color,
                        RandomItemListener(this, index, co, 0),
                        str
                    )
                } else {
                    spanBuilder.appendClickable(
                        CommonUtils.getActionTitle(co),
                        RandomItemListener(this, index, co, 1)
                    )
                }
                // The separator follows every item, including the last, so it also sits before the
                // add link.
                spanBuilder.append("、")
            }
            spanBuilder.appendLink(
                LogUtil.getString(R.string.text_add_behavior),
                RandomActionListener(this, 1)
            )
        }
        this.waveLineView.setSpannedText(spanBuilder.build())
        pendingState = DEFAULT_STATE
    }

    fun addActionAt(index: Int, co: ActionCo?) {
        // A null action is ignored and nothing is redrawn.
        co ?: return
        actionGroupAo.s.add(index, co)
        refreshList()
    }
    fun insertActionAfter(index: Int, co: ActionCo) {
        // With 3 actions, index 1 inserts at position 2, while index 2 (the last) or any larger
        // index appends. Index -1 inserts at position 0.
        if (index < actionGroupAo.s.size - 1) {
            actionGroupAo.s.add(index + 1, co)
        } else {
            actionGroupAo.s.add(co)
        }
        refreshList()
    }

    fun showActionDialog(
        position: Int,
        isReplacing: Boolean,
        type: Int,
        action: ActionCo
    ) {
        // The menu options depend on whether this is a replacement, whether pickedIndex is set or
        // CoroutineUtils holds a copied action, and the action's s flag.
        ActionChoiceDialog(
            this, true, -1,
            CommonUtils.getMenuOptions(
                isReplacing,
                pickedIndex >= 0 || CoroutineUtils.copiedAction != null,
                action.s
            ),
            ActionDialogCallback(27),
            ActionDialogCallback(28),
            ChoiceListener(this, position, type, action, 1)
        ).show()

    }


    fun startActionActivity() {
        val intent = Intent(this, ActionActivity::class.java)
        intent.putExtra("pluginId", pluginId)
        intent.putExtra("a", eventType)
        // editIndex is set to -1 before starting the add flow.
        editIndex = -1
        startActivityForResult(intent, REQUEST_ADD)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing intent and a result other than RESULT_OK are both dropped without changing the
        // list.
        if (data == null) {
            return
        }
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            REQUEST_ADD -> {
                val newAction = data.getSerializableExtra("k") as ActionCo?
                newAction?.let {
                    actionGroupAo.s.add(it)
                    refreshList()
                }
            }

            REQUEST_EDIT -> {
                val newAction = data.getSerializableExtra("k") as ActionCo?
                newAction?.let {
                    // Only the edited configuration is copied onto the existing entry
                    actionGroupAo.s[resultIndex].dataJson = it.dataJson
                    actionGroupAo.s[resultIndex].d = it.d
                    refreshList()
                }
            }

            // The returned action is inserted at editIndex through addActionAt, which skips null;
            // no existing entry is removed here.
            REQUEST_REPLACE -> {
                val newAction = data.getSerializableExtra("k") as ActionCo?
                addActionAt(editIndex, newAction)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the span builder after the base class has finished its own teardown.
        this.spanBuilder.release()
    }
}
