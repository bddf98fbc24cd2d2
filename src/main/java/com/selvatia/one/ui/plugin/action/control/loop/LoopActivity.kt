/*
 * Edits a loop action whose LoopAo comes from actionCo.dataJson through u_2.f0, or is a new LoopAo
 * when dataJson is empty. refreshView turns loopAo into one span text on waveLineView, with
 * clickable parts wired to LoopCallback codes 1 to 5 and an ItemCallback for each action in
 * loopAo.s. Each change to loopAo.s in this class, whether made directly or through
 * onActivityResult, is followed by refreshView. editIndex and insertIndex are read when a child
 * screen's result returns, and selectedIndex highlights a choice for one rebuild only.
 */
package com.selvatia.one.ui.plugin.action.control.loop

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.ao.LoopAo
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
import callback.ActionMenuCallback
import callback.ItemCallback
import callback.LoopCallback
import span.SpanBuilder
import kotlinx.coroutines.u_2
import coroutine.CoroutineUtils
import common.CommonUtils

class LoopActivity : BaseActivity() {
    /**
     * A value other than -1 counts toward the paste flag in showActionMenu, alongside
     * CoroutineUtils.copiedAction.
     */
    var selectedPosition = -1
    lateinit var loopAo: LoopAo
    /**
     * Compared with selectedIndex in refreshView: modeSingle highlights the first choice, and
     * modeLoop highlights the empty-list prompt.
     */
    val modeSingle = 0x1
    val modeLoop = 0x2
    lateinit var ruleErrorView: RuleErrorView
    lateinit var waveLineView: WaveLineView
    lateinit var actionCo: ActionCo
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each branch
     * reads the extra "k" as the returned ActionCo.
     */
    val requestEditAction = 106
    val requestAddAction = 103
    val requestInsertAction = 107
    var insertIndex = NO_VALUE
    /**
     * Position in loopAo.s whose dataJson and d are overwritten when a requestEditAction result
     * arrives; it must still be a valid index at that time.
     */
    var editIndex = NO_VALUE
    var eventType = NO_VALUE
    var pluginId = NO_VALUE
    val spanBuilder: SpanBuilder by lazy { SpanBuilder() }
    /**
     * Read once by refreshView to pick the highlighted choice and reset to 0 at its end, so a
     * highlight lasts for a single rebuild.
     */
    var selectedIndex = 0x0

    override fun getLayoutId() = R.layout.activity_loop

    override fun initParams() {
        val actionIo = intent.getSerializableExtra("i") as ActionIo
        eventType = actionIo.eventType
        pluginId = actionIo.pluginId
        actionCo = actionIo.actionCo

        if (LogUtil.isNotEmpty(actionCo.dataJson)) {
            loopAo = u_2.f0(
                actionCo.dataJson, LoopAo::class.java
            )
        }
        if (::loopAo.isInitialized.not()) {
            loopAo = LoopAo()
        }
    }

    override fun initView() {
        waveLineView = findViewById(R.id.wave_line_view)
        ruleErrorView = findViewById(R.id.rule_error_view)

        findViewById<TextView>(R.id.tv_done).setOnClickListener(ActionRowClickListener(6, this))

        refreshView()

        // Assigned after the first refreshView, so that first build runs before this listener is
        // set on spanBuilder.
        spanBuilder.listener = LoopCallback(this, 0)

    }

    fun refreshView() {
        // Starting from an empty builder means each call rebuilds the whole text instead of
        // appending to the previous one.
        spanBuilder.clear()
        // 单次循环文案
        val label = loopAo.m
        spanBuilder.appendChoice(
            selectedIndex == modeSingle,
            if (label.isNullOrBlank()) {
                LogUtil.getString( R.string.text_loop_desc_single)
            } else {
                label
            },
            LoopCallback(
                this, 1
            )
        )

        spanBuilder.append(": ")
        // 间隔
        val showInterval = if (loopAo.i == 0L) {
            LogUtil.getString( R.string.text_loop_desc_no_interval)
        } else {
            LogUtil.getString( R.string.text_every) + loopAo.i + LogUtil.getString( R.string.text_tap_ms)
        }
        spanBuilder.appendClickable(
            showInterval, LoopCallback(
                this, 2
            )
        )

        spanBuilder.append(LogUtil.getString( R.string.text_period))

        // A loopAo.n of 0 shows the loop-forever text; a value of 3 gives "3" followed by
        // title_loop.
        val showLoopCount = if (loopAo.n == 0) {
            LogUtil.getString( R.string.text_loop_desc_loop_forever)
        } else {
            loopAo.n.toString() + LogUtil.getString( R.string.title_loop)
        }
        spanBuilder.appendClickable(
            showLoopCount, LoopCallback(
                this, 3
            )
        )
        spanBuilder.newLine()
        // 列表文案
        spanBuilder.appendTitle(R.string.text_loop_title_list)
        // With no actions, only the choose-action prompt is shown and there is no add button. With
        // actions, each one is followed by "、", the last one included, and then the add button.
        if (loopAo.s.isEmpty()) {
            spanBuilder.appendChoice(
                selectedIndex == modeLoop,
                LogUtil.getString( R.string.text_plz_choose_action),
                LoopCallback(this, 4)
            )
        } else {
            for (i in loopAo.s.indices) {
                val actionCo = loopAo.s[i]
                val desc = CommonUtils.getActionTitle(actionCo)
                // Entries with s set are drawn in the u_2.u0(0.5f, u_2.J()) color with
                // ItemCallback code 0. The rest are plain clickable text with code 1, and both
                // kinds carry the list index i.
                if (actionCo.s) {
                    spanBuilder.appendColored(
                        u_2.u0(0.5f, u_2.J()),
                        ItemCallback(this, i, actionCo, 0),
                        desc
                    )
                } else {
                    spanBuilder.appendClickable(
                        desc, ItemCallback(this, i, actionCo, 1)
                    )
                }
                spanBuilder.append("、")
            }
            spanBuilder.appendButton(
                LogUtil.getString( R.string.action_add),
                LoopCallback(this, 5)
            )
        }

        waveLineView.setSpannedText(spanBuilder.build())
        selectedIndex = 0
    }

    /**
     * A null action, as from a result with no "k" extra, is ignored. index must lie in 0..size, or
     * ArrayList.add throws IndexOutOfBoundsException.
     */
    fun insertAction(index: Int, actionCo: ActionCo?) {
        if (actionCo != null) {
            loopAo.s.add(index, actionCo)
            refreshView()
        }
    }

    /**
     * Inserts right after index when a later item exists, and appends otherwise. With three items,
     * index 0 puts the action at 1, index 2 or more appends it, and -1 puts it at 0.
     */
    fun addActionAfter(index: Int, actionCo: ActionCo) {
        if (index < loopAo.s.size - 1) {
            loopAo.s.add(index + 1, actionCo)
        } else {
            loopAo.s.add(actionCo)
        }
        refreshView()
    }

    fun showActionMenu(parentIndex: Int, isItemList: Boolean, index: Int, actionCo: ActionCo) {
        // The paste input is true when a row is selected or an action has been copied;
        // getMenuOptions combines it with isItemList and actionCo.s.
        val enablePaste =
            CommonUtils.getMenuOptions(isItemList, selectedPosition >= 0 || CoroutineUtils.copiedAction != null, actionCo.s)
        // ActionMenuCallback receives the parentIndex, index and actionCo of the tapped entry.
        val actionChoiceDialog = ActionChoiceDialog(
            this,
            true,
            -1,
            enablePaste,
            ActionDialogCallback(25),
            ActionDialogCallback(26),
            ActionMenuCallback(this, parentIndex, index, actionCo, 0)
        )
        actionChoiceDialog.show()
    }

    fun openActionPicker() {
        val intent = Intent(this, ActionActivity::class.java)
        intent.putExtra("pluginId", pluginId)
        intent.putExtra("a", eventType)
        // The add result is appended in onActivityResult without reading insertIndex.
        insertIndex = -1
        startActivityForResult(intent, requestAddAction)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are cancelled or carry no data leave loopAo untouched.
        if (data == null) {
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            requestAddAction -> {
                val actionCo = data.getSerializableExtra("k") as ActionCo?
                if (actionCo != null) {
                    // New actions from the picker go to the end of loopAo.s.
                    loopAo.s.add(actionCo)
                    refreshView()
                }
            }

            requestInsertAction -> {
                val actionCo = data.getSerializableExtra("k") as ActionCo?
                insertAction(insertIndex, actionCo)
            }

            requestEditAction -> {
                val actionCo = data.getSerializableExtra("k") as ActionCo?
                val index = editIndex
                if (actionCo != null) {
                    // Only dataJson and d are copied into the existing entry, so its other fields,
                    // such as s, stay as they were.
                    loopAo.s[index].dataJson = actionCo.dataJson
                    loopAo.s[index].d = actionCo.d
                    refreshView()
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the builder when the screen is destroyed.
        spanBuilder.release()
    }
    companion object {
        private const val NO_VALUE = 0
    }
}
