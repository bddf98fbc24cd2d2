/*
 * Handles callbacks for FileWallpaperActivity, with kind choosing the behaviour in both run and
 * accept. Kind 0 in accept applies an alpha to wallpaperAo and pushes a live preview through
 * FloatManager, while other accept kinds store a picked list in wallpaperAo.w. run either resets
 * the error state, calls t_2.w0, or opens a PopupDialog whose selection returns to a new handler
 * of kind 4.
 */
package com.selvatia.one.ui.plugin.action.config

import app.callback.ActionCallback
import app.callback.ActionTrigger
import app.callback.ResultConsumer
import com.selvatia.core.bean.fo.ImageFo
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.one.ui.main.mine.MineResultHandler
import app.dialog.PopupDialog
import okio.t_2

class FileWallpaperHandler(
    val activity: FileWallpaperActivity,
    val kind: Int,
) : ActionTrigger, ActionCallback, ResultConsumer {

    override fun run() {
        when (kind) {
            1 -> {
                activity.ruleErrorView.clearError()
                activity.state = 0
                activity.refreshViews()
                return
            }

            2 -> {
                t_2.w0(activity)
                return
            }

            else -> {
                val a = activity
                val items = a.wallpaperAo.w ?: ArrayList()
                val streams = t_2.Y()
                val rh = MineResultHandler(22)
                val listener = FileWallpaperHandler(a, 4)
                PopupDialog(a, items, streams, rh, listener).show()
                return
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val a = activity
                // The Float is truncated, so 127.9 becomes 127; the preview updates only once a
                // wallpaperPath is set.
                val alpha = (value as Float).toInt()
                a.wallpaperAo.a = alpha
                if (a.wallpaperPath != null) {
                    val fo = ImageFo()
                    fo.bd = a.wallpaperPath
                    fo.a = a.wallpaperAo.a
                    FloatManager.updateDataOnMain("wallpaper", fo)
                }

                return
            }

            else -> {
                val a = activity

                val items = ((value as List<Int>?)?.toMutableList()) ?: ArrayList()
                // A null value gives an empty list, and 2 and 5 are never kept together: [2, 5, 7]
                // becomes [2, 7].
                if (items.contains(2) && items.contains(5)) {
                    items.remove(5)
                }

                a.wallpaperAo.w = items
                a.refreshViews()
                return
            }
        }
    }
}
