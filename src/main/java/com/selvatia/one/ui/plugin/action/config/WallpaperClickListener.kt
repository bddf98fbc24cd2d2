package com.selvatia.one.ui.plugin.action.config

import app.callback.ActionCallback
import app.callback.ResultConsumer
import app.dialog.PopupDialog
import okio.t_2

/**
 * Parts of the cancel-wallpaper text: 0 runs after any part and clears the error, 1 offers the
 * wallpaper targets to cancel, whose ticked list comes back to kind 2.
 */
class WallpaperClickListener(private val activity: CancelWallpaperActivity, private val kind: Int) :
    ActionCallback, ResultConsumer {

    override fun run() {
        when (kind) {
            0 -> activity.ruleErrorView.clearError()
            else -> PopupDialog(
                activity, activity.wallpaperAo.l ?: ArrayList<Int>(), t_2.Y(),
                ConfigDescFormatter(7), WallpaperClickListener(activity, 2)
            ).show()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        activity.wallpaperAo.l = (value as List<Int>?)?.toMutableList() ?: ArrayList()
        activity.refreshSpan()
    }
}
