/*
 * Lets the user pick one integer for an action received under "i", then returns the action under
 * "k". initParams must run before initView, because refreshView reads intWo. Each pick in the
 * value dialog writes intWo.i and rebuilds the sentence. Confirm stores intWo as the action's JSON
 * data and then finishes.
 */
package com.selvatia.one.ui.plugin.action.config

import android.content.Intent
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.wo.IntWo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.view.dialog.ActionChoiceDialog
import com.selvatia.one.view.wave.WaveLineView
import kotlinx.coroutines.u_2
import okio.t_2
import span.SpanBuilder
import util.LogUtil

class CursorMoveActivity : BaseActivity() {

    lateinit var wv_wave: WaveLineView
    lateinit var intWo: IntWo
    lateinit var actionCo: ActionCo
    val spanBuilder by lazy { SpanBuilder() }

    override fun getLayoutId(): Int {
        return R.layout.activity_cursor_move
    }

    @Suppress("SuspiciousIndentation")
    override fun initParams() {
        actionCo = (intent.getSerializableExtra("i") as ActionIo).actionCo
        if (LogUtil.isNotEmpty(actionCo.dataJson))
            intWo = u_2.f0(actionCo.dataJson, IntWo::class.java)
        // This covers empty data, where the parse above is skipped and intWo would still be
        // uninitialized, so a new action starts at 0.
        if (!this::intWo.isInitialized)
            intWo = IntWo(DEFAULT_VALUE)
    }

    override fun initView() {
        wv_wave = findViewById(R.id.lineView)
        findViewById<TextView>(R.id.confirmView).setOnClickListener {
            // 回复结果
            val resultIntent = Intent()
            // The action goes back under "k", as every caller reads it, with intWo serialized
            // to JSON as its data.
            actionCo.dataJson = JSON.toJSONString(intWo)
            resultIntent.putExtra("k", actionCo)
            setResult(RESULT_OK, resultIntent)
            // 退出
            finish()
        }
        refreshView()
    }

    fun refreshView() {
        // 刷新窗口
        spanBuilder.run {
            clear()
            append(R.string.cursor_move_hint_0)
            // Only positive values use the insert-to text, while 0 and negatives show the text
            // t_2.U returns for them. For example, picking 1 shows the insert-to text and picking
            // -2 goes through t_2.U. Either span reopens the picker when tapped.
            if (intWo.i > 0) appendClick(getString(R.string.cursor_move_insert_to, intWo.i)) { showValuePicker() }
            else appendClick(t_2.U(intWo.i)) { showValuePicker() }
        }
        // 显示
        wv_wave.setSpannedText(spanBuilder.build())
    }

    /**
     * 选择游标移动的距离的对话框
     */
    fun showValuePicker() {
        // The picker offers only 0, -1, -2, -3 and 1, with the current value preselected. The
        // chosen value replaces intWo.i and the sentence is rebuilt, so a stored value outside
        // this list can be kept but not picked again.
        ActionChoiceDialog(this, selected = intWo.i, listOf(0, -1, -2, -3, 1), formatter = { it.toString() }, callback = { value, _ ->
            intWo.i = value.toInt()
            refreshView()
        }).show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        spanBuilder.release()
    }
}
