package listener

import android.view.View
import android.widget.AdapterView
import com.selvatia.one.bean.item.AppItem
import com.selvatia.one.ui.plugin.other.AppListActivity

/**
 * Grid and list taps, picked by [kind] with [target] as the screen. Kind 6 is AppListActivity: a
 * tap selects or deselects the app, animates its cell and updates the confirm button's count.
 */
class ItemClickListener(private val kind: Int, private val target: Any) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        when (kind) {
            6 -> {
                val activity = target as AppListActivity
                val item = activity.appAdapter.items[position] as AppItem
                if (item.isSelected) {
                    activity.hideItemAnim(view)
                    item.isSelected = false
                    activity.selectedCount--
                } else {
                    activity.showItemAnim(view)
                    item.isSelected = true
                    activity.selectedCount++
                }
                activity.refreshView()
            }
        }
    }
}
