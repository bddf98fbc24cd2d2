/*
 * Requests the given permission ids for the plugin detail screen; type 0 also marks the screen as
 * needing a refresh before asking.
 */
package app.ad

import app.account.PermissionUtils
import app.callback.ActionCallback
import com.selvatia.one.ui.plugin.detail.PluginDetailActivity

class ListActionCallback(
	private val activity: PluginDetailActivity,
	private val myDB: List<Int>,
	private val type: Int
	) : ActionCallback {

	override fun run() {
		when (type) {
			0 -> {
				activity.needRefresh = true
				PermissionUtils.requestPermissions(activity, myDB)
			}
			else -> {
				PermissionUtils.requestPermissions(activity, myDB)
			}
		}
	}

}
