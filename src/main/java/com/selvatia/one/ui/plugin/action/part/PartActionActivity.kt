package com.selvatia.one.ui.plugin.action.part

import android.content.Intent
import android.os.Build
import android.widget.ImageView
import androidx.activity.Api33Calls
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener
import app.db.DbManager
import app.db.QueryTask
import app.ui.action.PartActionListener

class PartActionActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var actionIo: ActionIo? = null

    val requestCode = 103

    val partAdapter by lazy {
        PartActionAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_part_action
    }

    override fun initData() {
        val dbManager = DbManager.getInstance()
        dbManager.execute(QueryTask(dbManager, PartActionListener(this), 1))
    }

    override fun initParams() {
        // API 33 and above read the extra through Api33Calls.g, and older versions read the "i"
        // serializable extra. On either path actionIo may stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            actionIo = Api33Calls.g(intent) as ActionIo?
        } else {
            actionIo = intent.getSerializableExtra("i") as ActionIo?
        }
    }


    override fun initView() {
        val partRecyclerView = findViewById<RecyclerView>(R.id.rv_part_action)
        partRecyclerView.layoutManager = LinearLayoutManager(this)
        partRecyclerView.adapter = partAdapter
        val partClick = PartActionListener(this)
        partAdapter.setOnItemClickListener { adapter, view, position ->
            partClick.onItemClick(adapter, view, position)
        }
        val partLongClick = PartActionListener(this)
        partAdapter.setOnItemLongClickListener { adapter, view, position ->
            partLongClick.onItemLongClick(adapter, view, position)
            true
        }
        findViewById<ImageView>(R.id.iv_rule_detail_confirm).setOnClickListener(
            DispatchClickListener(10, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child that finishes without an Intent is ignored, whatever its code.
        if (data == null) return
        // Only a result for this activity's own code 103 with RESULT_OK is passed on: its "k"
        // extra is copied into a new Intent for this screen's caller, and then this screen closes.
        // Any other result leaves the screen open.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val intent = Intent()
            intent.putExtra("k", data.getSerializableExtra("k"))
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    override fun onResume() {
        super.onResume()
    }

}
