/*
 * Edits the link-opening settings of an action received under "i" and sends it back under "k" with
 * urlAo as its JSON data. urlAo holds the target app, the link and a yes/no flag. refreshView
 * rebuilds the whole sentence from urlAo after every change. The app span starts the app screen,
 * whose reply comes back through onActivityResult, and the link span opens an input dialog. mode
 * marks the span being edited during a single rebuild.
 */
package com.selvatia.one.ui.plugin.action.config

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.ao.UrlAo
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.co.ConditionCo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.view.RuleErrorView
import com.selvatia.one.view.wave.WaveLineView
import kotlinx.coroutines.u_2
import okio.t_2
import span.SpanBuilder
import app.callback.ActionCallback
import app.dialog.ConfirmDialog2
import com.selvatia.one.ui.plugin.app.SelectAppActivity
import util.LogUtil

class OpenUrlActivity : BaseActivity() {

    /**
     * A click sets this to 1 or 2 just before a rebuild so that span is drawn as being edited.
     * refreshView resets it to 0 right after, so the mark lasts only until the next rebuild.
     */
    private var mode: Int = 0 // 当前选中的可编辑项，0 为无
    lateinit var wv_wave: WaveLineView
    lateinit var urlAo: UrlAo
    lateinit var actionCo: ActionCo
    lateinit var ruleErrorView: RuleErrorView
    val spanBuilder by lazy { SpanBuilder() }

    override fun getLayoutId(): Int {
        return R.layout.activity_open_url
    }

    @Suppress("SuspiciousIndentation")
    override fun initParams() {
        actionCo = (intent.getSerializableExtra("i") as ActionIo).actionCo
        // When the parse gives null this falls back to an empty UrlAo, so the screen also opens
        // for an action that has no data yet.
        urlAo = u_2.f0(actionCo.dataJson, UrlAo::class.java) ?: UrlAo()
    }

    override fun initView() {
        t_2.A0(false)
        wv_wave = findViewById(R.id.lineView)
        ruleErrorView = findViewById(R.id.errorView)
        refreshView()
        // confirm
        findViewById<TextView>(R.id.confirmView).setOnClickListener {
            // 回复结果
            val resultIntent = Intent()
            // The action goes back under "k", as every caller reads it, with urlAo serialized
            // to JSON as its data.
            actionCo.dataJson = JSON.toJSONString(urlAo)
            resultIntent.putExtra("k", actionCo)
            setResult(RESULT_OK, resultIntent)
            // 退出
            finish()
        }
        // cancel
        findViewById<View>(R.id.cancelView).visibility = View.GONE
        findViewById<View>(R.id.cancelView).setOnClickListener {
            finish()
        }
        // This is registered after the first build, so any later redraw the builder requests also
        // rebuilds the sentence from urlAo.
        spanBuilder.listener = ActionCallback { refreshView() }
    }

    fun refreshView() {
        spanBuilder.run {
            clear()
            // 激活应用
            append(R.string.open_url_mode_launch)
            // The span shows urlAo.n, with the default text as fallback. n is only ever set from
            // the app screen's reply.
            appendEdit(mode == 2, LogUtil.orDefault(urlAo.n, LogUtil.getString(R.string.open_url_value_default))) {
                mode = 2
                refreshView()
                // the app is picked on the app screen, whose reply arrives as request 777
                val intent = Intent(this@OpenUrlActivity, SelectAppActivity::class.java)
                intent.putExtra("f", "")
                intent.putExtra("single", true)
                startActivityForResult(intent, 777)
            }
            append(R.string.common_to)
            appendEdit(mode == 1, LogUtil.orDefault(urlAo.u, LogUtil.getString(R.string.open_url_value_history))) {
                mode = 1
                refreshView()
                // the link is typed in an input dialog
                ConfirmDialog2(this@OpenUrlActivity, urlAo.u) {
                    urlAo.u = it as String?
                    refreshView()
                }.show()
            }
            // 退出回复
            append(R.string.open_url_exec_finish)
            // Each tap flips the flag k, and the span shows yes while it is true.
            appendClick(LogUtil.getString(if (urlAo.k) R.string.common_yes else R.string.common_not)) {
                urlAo.k = !urlAo.k
                refreshView()
            }
            // 目标应用
            append(R.string.open_url_dest_name)
        }
        wv_wave.setSpannedText(spanBuilder.build())
        // 重置选中项
        mode = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reply without data is ignored and leaves urlAo unchanged.
        if (data == null) return
        // 获取新规则
        if (requestCode == 777) {
            if (resultCode == RESULT_OK) {
                val co: ConditionCo? = data.getSerializableExtra("e") as ConditionCo?
                if (co != null) {
                    // The condition's value is read as a list of strings. Only when t_2.E0 accepts
                    // the list does its first entry become p, and the shown name n is then derived
                    // from p by u_2.n. Otherwise an invalid-value message is shown.
                    val list: List<String> = u_2.e0(co.value, String::class.java)
                    if (t_2.E0(list)) {
                        urlAo.p = list[0]
                        urlAo.n = u_2.n(urlAo.p)
                        refreshView()
                    } else u_2.q0(R.string.fire_value_invalid)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        t_2.e1()
        spanBuilder.release()
    }
}
