/*
 * Edits a numeric variable action passed in as an ActionIo. initParams takes the ActionCo from the
 * intent and reads NumAo settings from its dataJson, and initView then writes them into wvWave as
 * span text. Only type 30110 produces text: three clickable variable tokens arranged as "v = v +
 * v", each with its own OpClickListener code. The SpanBuilder is cleared before building and
 * released when the activity is destroyed.
 */
package com.selvatia.one.ui.plugin.action.variable

import android.view.View
import android.widget.TextView

import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.ao.NumAo
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.ui.plugin.action.config.ActionRowClickListener

import notification.NotifyVars

import span.SpanBuilder

import kotlinx.coroutines.u_2

import listener.OpClickListener

class NumOpActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val spanBuilder by lazy { SpanBuilder() }

    lateinit var actionCo: ActionCo
    lateinit var numAo: NumAo
    private lateinit var wvWave: TextView
    override fun getLayoutId(): Int {
        return R.layout.activity_num_op
    }

    override fun initParams() {
        // The launching intent must carry an ActionIo under "i"; the non-null cast fails when it
        // is missing.
        val actionIo = intent.getSerializableExtra("i") as ActionIo
        actionCo = actionIo.actionCo
        // A null result from u_2.h gives a default NumAo, so numAo is always set once this
        // returns.
        numAo = u_2.h(actionCo.dataJson, NumAo::class.java) ?: NumAo()
    }

    override fun initView() {
        wvWave = findViewById(R.id.wvWave)
        findViewById<View>(R.id.layRoot).run {
            setOnClickListener(ActionRowClickListener(17, this@NumOpActivity))
        }

        // Clearing first keeps spans from an earlier initView call out of the new text.
        spanBuilder.clear()
        // For any other type nothing is appended, so wvWave shows empty text.
        if (actionCo.type == 30110) {

            // All three tokens wrap the same numAo.v; only the listener codes 1, 2 and 3 tell the
            // clicks apart.
            spanBuilder.appendVar(NotifyVars.wrapVarId(numAo.v), OpClickListener(this, 1))
            spanBuilder.append(" = ")
            spanBuilder.appendVar(
                NotifyVars.wrapVarId(numAo.v),
                OpClickListener(this, 2)
            )
            spanBuilder.append(" + ")
            spanBuilder.appendVar(
                NotifyVars.wrapVarId(numAo.v), OpClickListener(
                    this, 3
                )
            )
        }
        wvWave.text = spanBuilder.build()
    }

    override fun onDestroy() {
        // The builder is released before super.onDestroy so the base class tears down after it.
        spanBuilder.release()
        super.onDestroy()
    }
}
