/*
 * Acts on one history entry shown in HistoryFragment. accept receives the menu id chosen in the
 * history popup, and run removes the entry from the fragment's adapter. Id 1 opens
 * CreateNotifyActivity with the entry's config and id, and ids 2 and 3 queue a NotifyTask on
 * DbManager. Id 3 passes a new listener for the same item as the task's callback.
 */
package com.selvatia.one.ui.main.history

import app.action2.MultiCallback
import android.content.Intent
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.bean.po.HistoryPo
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.ui.plugin.action.config.CreateNotifyActivity
import app.db.DbManager
import app.db.NotifyTask

class HistoryActionListener(private val item: HistoryPo, private val fragment: HistoryFragment) : ResultConsumer,
    ActionCallback {

    override fun run() {
        fragment.historyAdapter.remove(item)
    }

    override fun accept(res: Any?) {
        // A null result or any id other than 1, 2 or 3 does nothing; a result that is not an Int
        // throws ClassCastException.
        val menuId = res as Int?
        when (menuId) {
            1 -> {
                // The entry's stored config travels as dataJson inside the ActionIo passed under
                // extra "i", and the history id goes under extra "historyId".
                val actionCo = ActionCo(30065)
                actionCo.dataJson = item.config
                val actionIo = ActionIo(731021, actionCo)
                val intent = Intent(fragment.activity, CreateNotifyActivity::class.java)
                intent.putExtra("i", actionIo)
                intent.putExtra("historyId", item.id)
                fragment.startActivity(intent)
                fragment.needsRefresh = true
            }

            2 -> {
                val instance = DbManager.getInstance()
                val task = NotifyTask(
                    instance,
                    item.id, MultiCallback(26), 0
                )
                // Both database branches pass the same item id and differ in their callback and in
                // the last argument, 0 here and 1 below.
                instance.execute(task)
            }

            3 -> {
                val instance = DbManager.getInstance()
                val task = NotifyTask(
                    instance,
                    item.id, HistoryActionListener(item, fragment), 1
                )
                instance.execute(task)
            }
        }
    }

}
