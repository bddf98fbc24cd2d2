package com.selvatia.one.ui.main.history.freeze

import android.database.sqlite.SQLiteDatabase
import android.view.View
import app.db.DbManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.core.bean.po.FreezeAppPo

/**
 * Row buttons of the freeze history. Kind 0 is the clean button: the record is deleted from
 * t_freeze on the database thread and removed from the list at once.
 */
class FreezeClickListener(private val kind: Int, private val activity: FreezeHistoryActivity) :
    BaseQuickAdapter.OnItemChildClickListener<FreezeAppPo> {

    override fun onItemClick(adapter: BaseQuickAdapter<FreezeAppPo, *>, view: View, position: Int) {
        val item = adapter.getItem(position) ?: return
        val dbManager = DbManager.getInstance()
        dbManager.execute {
            (dbManager.database as SQLiteDatabase).delete("t_freeze", "p = ?", arrayOf(item.p))
        }
        adapter.remove(item)
    }
}
