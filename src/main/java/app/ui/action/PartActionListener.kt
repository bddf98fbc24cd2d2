/*
 * Handles the part list of PartActionActivity. accept replaces the whole list with the one it
 * receives, a long press removes a row, and a click fills in the activity's actionIo and starts
 * another screen for a result.
 */
package app.ui.action

import android.content.Intent
import android.view.View
import app.callback.ResultConsumer
import app.db.DbManager
import app.shared.ItemClickListener
import app.shared.ItemLongClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.core.bean.po.PartPo
import com.selvatia.core.utils.VibrationHelper
import com.selvatia.one.ui.plugin.action.part.PartActionActivity
import kotlinx.coroutines.v_2

class PartActionListener(private val activity: PartActionActivity) : ItemClickListener,
    ItemLongClickListener,ResultConsumer {

    /**
     * The vibration runs even when no item exists at the position. DbManager.execute receives the
     * item's id before the row is removed from the adapter.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        VibrationHelper.vibrateIfEnabled()
        val po = activity.partAdapter.getItem(position)
        if (po != null) {
            val dbManager = DbManager.getInstance()
            dbManager.execute(androidx.core.content.res.IntRunnable(po.id, 1, dbManager))
            activity.partAdapter.removeAt(position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        // t must be a List or this cast throws; the element types are not checked here.
        activity.partAdapter.submitList(t as List<PartPo>)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = activity.partAdapter.getItem(position)
        if (item != null) {
            // Nothing starts when actionIo is null. Type and description are written into actionIo
            // before it goes into the Intent under "i", so the started screen receives them.
            activity.actionIo?.let { io ->
                io.actionCo?.type = item.t
                activity.actionIo?.actionCo?.dataJson = item.d
                // The Intent's target class is the result of v_2.n on item.t, the same value just
                // stored as the type.
                val clazz = v_2.n(item.t)
                Intent(activity, clazz).apply {
                    putExtra("i", activity.actionIo)
                    // The result comes back to the activity under its own requestCode.
                    activity.startActivityForResult(this, activity.requestCode)
                }
            }
        }
    }
}
