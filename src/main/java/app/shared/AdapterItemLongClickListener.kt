package app.shared

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

class AdapterItemLongClickListener(
    private val viewHolder: RecyclerView.ViewHolder,
    private val adapter: BaseQuickAdapter<Any, *>
) : View.OnLongClickListener {

    /**
     * The long press is consumed, returning true, only if the position is valid and a long-click listener is
     * set. Otherwise false lets the view handle it.
     */
    override fun onLongClick(view: View): Boolean {
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.getOnItemLongClickListener()?.let {
                it.onLongClick(adapter, view, position)
                return true
            }
        }
        return false
    }
}
