/*
 * Handles clicks on the plugin detail screen's buttons. Mode 0 opens a rule editor for this
 * plugin. Modes 1 and 2 show three-item popups whose results go to PluginDetailCallbacks actions 5
 * and 4, and any other mode shows the plugin's own popup.
 */
package app.ad

import android.content.Intent
import android.view.View
import app.dialog.PopupDialog
import app.plugin.save.PluginEventHandler
import com.selvatia.one.bean.io.RuleIo
import com.selvatia.one.ui.plugin.detail.PluginDetailActivity
import com.selvatia.one.ui.plugin.rule.RuleActivity

class PluginDetailMenuClickListener(
	private val activity: PluginDetailActivity,
	private val mode: Int
	) : View.OnClickListener {

	override fun onClick(v: View) {
		when (mode) {
			0 -> {
				val intent = Intent(activity, RuleActivity::class.java)
				val ruleIo = RuleIo()
				ruleIo.pluginId = activity.pluginDto.id
				intent.putExtra("h", ruleIo)
				activity.startActivity(intent)
			}
			1 -> {
				// Values 1 to 3 match the types that action 5 handles in accept: paste, clipboard
				// import and structure monitoring.
				val menuItems = arrayListOf<Int>()
				menuItems.add(1)
				menuItems.add(2)
				menuItems.add(3)
				PopupDialog(
					activity,
					-1,
					menuItems,
					PluginEventHandler(22),
					PluginEventHandler(23),
					PluginDetailCallbacks(activity, 5)
				).show()
			}
			2 -> {
				val menuItems = arrayListOf<Int>()
				menuItems.add(1)
				menuItems.add(2)
				menuItems.add(3)
				PopupDialog(
					activity,
					-1,
					menuItems,
					PluginEventHandler(20),
					PluginEventHandler(21),
					PluginDetailCallbacks(activity, 4)
				).show()
			}
			else -> {
				//more option
				val pluginDto = activity.pluginDto
				//show more
				PopupDialog(activity, pluginDto).show()
			}
		}
	}

}
