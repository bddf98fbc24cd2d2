/*
 * Shows the rules that can be picked for an action. initData parses the action's dataJson into
 * stringWo. initView either stops with a message or sets up the rule list, and loadData asks
 * OneRepo for the rules, with RuleSelectListener instances as callbacks.
 */
package com.selvatia.one.ui.plugin.action.config

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickDispatcher
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.wo.StringWo
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.ui.plugin.detail.MyRuleAdapter
import com.selvatia.repo.model.one.vo.QueryRuleVo
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import kotlinx.coroutines.v_2
import okio.t_2

class SelectRuleActivity : BaseActivity() {

    companion object {
        private const val FLAG_NONE = 0
    }

    lateinit var actionCo: ActionCo
    lateinit var stringWo: StringWo
    @get:JvmName("ruleAdapterLazy") private val ruleAdapter: MyRuleAdapter by lazy {
        MyRuleAdapter(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_rule_list
    }

    override fun initData() {
        // The intent must carry an ActionIo under "i"; if that extra is missing, the non-null cast
        // throws.
        val actionIo: ActionIo = intent.getSerializableExtra("i") as ActionIo
        this.actionCo = actionIo.actionCo
        // dataJson is parsed only when t_2.i0 rejects it.
        if (!t_2.i0(actionCo.dataJson)) {
            this.stringWo = v_2.j0(actionCo.dataJson, StringWo::class.java)
        }
        // Guarantees stringWo is set whenever dataJson is not parsed, so later reads never hit an
        // uninitialized lateinit.
        if (!::stringWo.isInitialized) {
            this.stringWo = StringWo()
        }
    }

    override fun initView() {
        // When t_2.g is zero or below, a message is shown and initView returns before the list and
        // confirm button are set up.
        if (t_2.g <= FLAG_NONE) {
            t_2.J0(R.string.select_rule_empty)
            return
        }
        val rvApp: RecyclerView = findViewById(R.id.rv_select_rule)
        rvApp.adapter = getRuleAdapter()
        rvApp.layoutManager = LinearLayoutManager(this)

        // Item clicks are routed to RuleSelectListener's onItemLongClick with flag 0.
        getRuleAdapter().setOnItemClickListener(RuleSelectListener(this, 0)::onItemLongClick)

        val btnSelectNone: View = findViewById(R.id.bt_select_confirm)
        btnSelectNone.setOnClickListener(ClickDispatcher(25, this))
    }

    override fun loadData() {
        val queryRuleVo = QueryRuleVo()
        // The query is keyed by the same t_2.g value that initView checks.
        queryRuleVo.pluginId = t_2.g
        OneRepo.queryRuleList(
            queryRuleVo,
            RuleSelectListener(this, 1),
            RuleSelectListener(this, 2),
            null
        )
    }

    fun getRuleAdapter(): MyRuleAdapter {
        return ruleAdapter
    }
}
