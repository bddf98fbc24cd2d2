/*
 * Shows the device's enabled input methods for one action and marks the method that was saved
 * before. initParams reads the ActionIo from the extra "i" and rebuilds stringWo from its
 * dataJson, or creates a new StringWo. initView fills the list from that state and routes item
 * clicks and the submit button through dispatchers that receive this activity, with codes 14 and
 * 29.
 */
package com.selvatia.one.ui.plugin.action.config

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.inputmethod.ScreenCallbackDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickDispatcher
import com.selvatia.base.BaseApp
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.wo.StringWo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import kotlinx.coroutines.v_2
import okio.t_2

class SwitchInputActivity : BaseActivity() {

    lateinit var actionCo: ActionCo
    lateinit var stringWo: StringWo

    val inputAdapter by lazy { InputMethodAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_switch_input

    override fun initParams() {
        val actionIo = intent.getSerializableExtra("i") as ActionIo
        actionCo = actionIo.actionCo
        // v_2.j0 runs only when t_2.i0 returns false; otherwise the fallback below supplies the
        // StringWo.
        if (!t_2.i0(actionCo.dataJson)) {
            stringWo = v_2.j0(actionCo.dataJson, StringWo::class.java)
        }
        if (!::stringWo.isInitialized) {
            stringWo = StringWo()
        }
    }

    override fun initView() {
        val list = findViewById<RecyclerView>(R.id.list)
        list.adapter = inputAdapter
        list.layoutManager = LinearLayoutManager(this)
        //初始化列表
        val imInfoList = (BaseApp.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).enabledInputMethodList
        inputAdapter.submitList(imInfoList)
        // selectedId is set after submitList, so notifyDataSetChanged is needed to redraw the rows
        // with the saved selection.
        inputAdapter.selectedId = stringWo.s
        inputAdapter.notifyDataSetChanged()
        inputAdapter.setOnItemClickListener(ScreenCallbackDispatcher(14, this)::onItemClick)
        findViewById<View>(R.id.submit).setOnClickListener(ClickDispatcher(29, this))
    }
}
