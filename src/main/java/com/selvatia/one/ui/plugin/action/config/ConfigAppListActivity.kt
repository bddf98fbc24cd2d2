/*
 * Shows the target-app explanation for an action and keeps its app list in appListAo. initParams
 * reads the ActionIo from the "i" extra and parses dataJson. refreshSpan rebuilds the text into
 * waveLineView from the current list. onActivityResult replaces the list when request 2001 returns
 * an "appList" extra and then rebuilds. spanBuilder is released in onDestroy.
 */
package com.selvatia.one.ui.plugin.action.config

import android.content.Intent
import android.view.View
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.ao.AppListAo
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.view.RuleErrorView
import com.selvatia.one.view.wave.WaveLineView
import kotlinx.coroutines.u_2
import listeners.ActivityClickListener
import util.LogUtil
import span.SpanBuilder

class ConfigAppListActivity : BaseActivity() {

    lateinit var waveLineView: WaveLineView
    lateinit var ruleErrorView: RuleErrorView
    lateinit var actionCo: ActionCo


    //点击的按钮
    var selectMode = 0

    @get:JvmName("spanBuilderLazy") private val spanBuilder by lazy { SpanBuilder() }

    /**
     * Starts as an empty AppListAo, so refreshSpan has a non-null value even before initParams
     * replaces it.
     */
    var appListAo = AppListAo()

    override fun getLayoutId() = R.layout.activity_config_app_list

    override fun initParams() {
        // With no intent, the method returns early and actionCo stays uninitialized. A missing or
        // wrongly typed extra throws.
        val io = (intent ?: return).getSerializableExtra("i") as? ActionIo
            ?: throw IllegalArgumentException("Intent extra with key 'i' and type 'ActionIo' is missing or has incorrect type")
        actionCo = io.actionCo
        // If u_2.h gives null, an empty AppListAo is used instead.
        appListAo = u_2.h(actionCo.dataJson, AppListAo::class.java) ?: AppListAo()
    }

    override fun initView() {
        waveLineView = findViewById(R.id.waveView)
        ruleErrorView = findViewById(R.id.rvAlert)

        refreshSpan()

        findViewById<View>(R.id.btnConfirm).setOnClickListener(
            ActivityClickListener(16, this)
        )

        spanBuilder.listener = AppListClickListener(this, 2)
    }

    //构建并显示说明文本
    fun refreshSpan() {
        spanBuilder.clear()

        spanBuilder.append(R.string.desc_target_app)
        // A null or empty list shows desc_empty as an option with code 0, highlighted when
        // selectMode is 1. Otherwise each entry's a is joined with "，" and the value uses code 1,
        // so entries "A" and "B" show "A，B".
        if (appListAo.l.isNullOrEmpty()) {
            spanBuilder.appendOption(
                selectMode == 1,
                LogUtil.getString(R.string.desc_empty),
                AppListClickListener(this, 0)
            )
        } else {
            spanBuilder.appendValue(
                appListAo.l?.joinToString("，") {
                    it.a
                }, AppListClickListener(this, 1)
            )
        }

        waveLineView.setSpannedText(spanBuilder.build())

        // selectMode is reset so the highlight lasts for only one rebuild.
        selectMode = 0
    }

    fun getSpanBuilder(): SpanBuilder = spanBuilder

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (data ?: return).apply {
            when (requestCode) {
                // Only 2001 is handled, and only when an "appList" extra exists. If the extra is a
                // null string, l becomes null and the text falls back to the empty option.
                2001 -> {
                    if (this.extras?.containsKey("appList") == true) {
                        appListAo.l = this.getStringExtra("appList")?.let { u_2.l0(it) }
                        refreshSpan()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Goes through the getter to release the same lazy SpanBuilder used for rendering.
        getSpanBuilder().release()
    }
}
