/*
 * Routes a click to one of three behaviours picked by action, casting o to the matching owner. A
 * rule row opens its menu, a variable tag is inserted into a text field, or a list entry is
 * removed and its callback is run.
 */
package app.ad

import android.view.View
import app.callback.ActionCallback
import app.dialog.PopupDialog
import app.dialog.TagInputDialog
import app.listener2.FixedNotifyAdapter
import app.plugin.save.PluginEventHandler
import com.selvatia.one.ui.plugin.detail.MyRuleAdapter
import kotlin.math.max
import kotlin.math.min
import notification.NotifyVars

/**
 * 操作点击监听器
 * @param position 下标。
 *
 * @property action 操作。
 */
class ActionClickListener(
	private val position: Int,
	private val action: Int,
	private val o: Any
) : View.OnClickListener {

	override fun onClick(v: View) {
		when (action) {
			0 -> {
				val adapter = o as MyRuleAdapter
				val listener = adapter.selectListener
				if (listener != null) {
					val activity = listener.activity
					val item = activity.ruleAdapter.getItem(position)
					if (item != null) {
						val menuItems = arrayListOf<Int>()
						menuItems.add(1)
						menuItems.add(9)
						menuItems.add(7)
						menuItems.add(8)
						menuItems.add(2)
						PopupDialog(
							activity,
							-1,
							menuItems,
							PluginEventHandler(24),
							PluginEventHandler(25),
							RuleMenuHandler(activity, position, item, 0)
						).show()
					}
				}
			}
			1 -> {
				val textInputFloatingDialog = o as TagInputDialog
				val key = NotifyVars.wrapVarId(position)
				val editText = textInputFloatingDialog.input
				// 注意：在插入变量时，需要考虑用户当前的光标位置
				val startPosition = editText.selectionStart
				val endPosition = editText.selectionEnd
				// Selection ends can arrive in either order, so min and max give the range to
				// replace. With start 4, end 2 and a 6-character key, text 2..4 is replaced and
				// the cursor lands at 8.
				editText.text.replace(
					min(startPosition, endPosition),
					max(startPosition, endPosition),
					key
				)
				// setText rebuilds the field with highlighting, which moves the cursor, so the
				// selection is set again afterwards.
				editText.setText(textInputFloatingDialog.buildHighlightedText())
				editText.setSelection(min(startPosition, endPosition) + key.length)
			}
			else -> {
				val nsVh = o as FixedNotifyAdapter
				nsVh.items.removeAt(position)
				nsVh.notifyDataSetChanged()
				(nsVh.callback as ActionCallback).run()
			}
		}
	}

}
