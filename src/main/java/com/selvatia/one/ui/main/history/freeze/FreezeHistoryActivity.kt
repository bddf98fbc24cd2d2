/*
 * Lists the rows of the t_freeze table. initView wires the RecyclerView, the empty-state layout
 * and the click listeners. initData then loads the rows on the IO dispatcher, sorts them and hands
 * them to FreezeAdapter on the main thread. showFreezeDialog opens a batch-delete confirmation,
 * and onDestroy stops the adapter's icon thread.
 */
package com.selvatia.one.ui.main.history.freeze

import android.database.sqlite.SQLiteDatabase
import androidx.core.view.inputmethod.FreezeLongClickListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.ListComparator
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.ConfirmCallback
import com.selvatia.core.bean.po.FreezeAppPo
import com.selvatia.one.R
import app.db.DbManager
import app.dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.account.PermissionUtils
import util.LogUtil

/**
 * 历史冻结活动
 */
class FreezeHistoryActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    val freezeAdapter: FreezeAdapter by lazy {
        return@lazy FreezeAdapter()
    }

    override fun getLayoutId() = R.layout.activity_history_freeze

    /**
     * lifecycleScope ties the load to this activity's lifetime. withContext moves only the
     * database work to IO, so submitList runs back on the main thread.
     */
    override fun initData() {
        lifecycleScope.launch {
            val freezeList = withContext(Dispatchers.IO) {
                val dbHelper = DbManager.getInstance()
                val list = ArrayList<FreezeAppPo>()
                try {
                    // Each row becomes FreezeAppPo(package name from column p, app name from
                    // column a).
                    val cursor = (dbHelper.database as SQLiteDatabase).rawQuery("SELECT * FROM t_freeze", null)
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            val packageName = cursor.getString(cursor.getColumnIndex("p"))
                            val appName = cursor.getString(cursor.getColumnIndex("a"))
                            list.add(FreezeAppPo(packageName, appName))
                        }
                        cursor.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Lists with zero or one entry have nothing to sort.
                if (list.size > 1) {
                    list.sortWith(ListComparator(2))
                }
                list
            }
            freezeAdapter.submitList(freezeList)
            // The state view is turned on only after the first list arrives, so the empty layout
            // is not shown while loading.
            freezeAdapter.isStateViewEnable = true
        }
    }

    override fun initView() {
        val appList = findViewById<RecyclerView>(R.id.historyFreezeList)
        appList.adapter = freezeAdapter
        appList.layoutManager = LinearLayoutManager(this)
        // Sets the layout shown as the state view.
        freezeAdapter.setStateViewLayout(this, R.layout.item_home_app_footer)
        freezeAdapter.addOnItemChildClickListener(
            R.id.button_clean,
            FreezeClickListener(
                0, this
            )
        )
        freezeAdapter.setOnItemLongClickListener(
            FreezeLongClickListener(
                11,
                this
            )
        )
    }

    fun showFreezeDialog() {
        // The same one-element list feeds both the dialog message and the ConfirmCallback.
        val allList = listOf(50014)
        ConfirmDialog(
            this,
            LogUtil.getString(R.string.dialog_title_batch_delete),
            PermissionUtils.getMissingPermissionMessage(allList),
            LogUtil.getString(R.string.option_batch_delete),
            ConfirmCallback(
                6, this, allList
            ),
            0
        ).show()
    }

    override fun onDestroy() {
        // Stops the icon thread before the activity is torn down. Queued icon tasks are discarded,
        // and a running one is interrupted.
        freezeAdapter.executor.shutdownNow()
        super.onDestroy()
    }
}
