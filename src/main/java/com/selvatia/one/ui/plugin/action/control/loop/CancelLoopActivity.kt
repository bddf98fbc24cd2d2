/*
 * Lets the user tick labels taken from CoreManager.INSTANCE.looper, starting from the labels in
 * StringListWo.l of the incoming action. initParams reads the ActionIo extra "i" and builds
 * stringListWo from actionCo.dataJson through u_2.f0, or makes a fresh StringListWo when dataJson
 * is empty. initView reads that field, so it must run afterwards. The selection lives in
 * LoopAdapter.checkedItems, and the confirm button is handled by ActionRowClickListener(5, this).
 */
package com.selvatia.one.ui.plugin.action.control.loop

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.CoreManager
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.wo.StringListWo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.ui.plugin.action.config.ActionRowClickListener
import util.LogUtil
import kotlinx.coroutines.u_2

class CancelLoopActivity : BaseActivity() {
    lateinit var actionCo: ActionCo
    lateinit var stringListWo: StringListWo
    val loopAdapter: LoopAdapter by lazy { LoopAdapter() }

    override fun getLayoutId() = R.layout.activity_cancel_loop

    override fun initParams() {
        val actionIo = intent.getSerializableExtra("i") as ActionIo
        actionCo = actionIo.actionCo
        if (LogUtil.isEmpty(actionCo.dataJson).not()) {
            stringListWo =
                u_2.f0(actionCo.dataJson, StringListWo::class.java)
        }
        // Covers the empty-dataJson case, where the branch above is skipped and the lateinit field
        // would otherwise stay unset.
        if (::stringListWo.isInitialized.not()) {
            stringListWo = StringListWo()
        }
    }

    override fun initView() {
        loopAdapter.setOnItemClickListener { adapter, _, position ->
            val label = adapter.getItem(position)
            // Tapping toggles the label: a present label is removed, an absent one is added, and a
            // null item is ignored. Matching is by string equality, so two looper entries with the
            // same label flip together.
            if (loopAdapter.checkedItems.contains(label)) {
                loopAdapter.checkedItems.remove(label)
            } else {
                if (label != null) {
                    loopAdapter.checkedItems.add(label)
                }
            }
            loopAdapter.notifyDataSetChanged()
        }
        val data = CoreManager.INSTANCE.looper.map { it.m }
        loopAdapter.submitList(data)
        val checked = stringListWo.l
        // Clearing before addAll makes the list match stringListWo.l exactly; labels in l with no
        // matching row stay in checkedItems but are never drawn.
        loopAdapter.checkedItems.clear()
        loopAdapter.checkedItems.addAll(checked)
        loopAdapter.notifyDataSetChanged()
        val rcvLoop: RecyclerView = findViewById(R.id.rcv_loop)
        rcvLoop.adapter = loopAdapter
        rcvLoop.layoutManager = LinearLayoutManager(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(ActionRowClickListener(5, this))
    }
    companion object {
        private const val NO_VALUE = 0
    }
}
