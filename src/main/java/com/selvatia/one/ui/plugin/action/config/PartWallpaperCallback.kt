/*
 * Applies wallpaper setting edits made in PartWallpaperActivity, with mode selecting the job. run
 * either resets the error state or opens a multi-select popup over wallpaperAo.w, whose result
 * goes to a new instance in mode 3. accept then stores either the float value (mode 0) or the
 * selected list (any other mode) and refreshes the activity.
 */
package com.selvatia.one.ui.plugin.action.config

import app.callback.ActionCallback
import app.callback.ActionTrigger
import app.callback.ResultConsumer
import com.selvatia.core.bean.fo.ImageFo
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.one.ui.main.mine.MineResultHandler
import app.dialog.PopupDialog

class PartWallpaperCallback(
    private val activity: PartWallpaperActivity,
    private val mode: Int
) : ActionTrigger, ActionCallback, ResultConsumer {

    /**
     * Mode 1 clears the shown error and resets pendingState to 0 before updateViews, so the redraw
     * uses the reset state.
     */
    override fun run() {
        when (mode) {
            1 -> {
                activity.ruleErrorView.clearError()
                activity.pendingState = 0
                activity.updateViews()
            }

            else -> {
                // When w is null, a fresh empty list is shown, but it is stored on wallpaperAo
                // only when the popup result reaches accept.
                val selected = activity.wallpaperAo.w ?: ArrayList<Int>()
                PopupDialog(
                    activity,
                    selected,
                    okio.t_2.Y(),
                    MineResultHandler(29),
                    PartWallpaperCallback(activity, 3)
                ).show()
            }
        }
    }

    override fun accept(origin: Any?) {
        when (mode) {
            0 -> {
                // The float is truncated, so 2.9f stores 2; the float view is pushed only when
                // wallpaperText exists, under the same "wallpaper" key that
                // ConfigDescFormatter.run dismisses.
                val value = origin as Float
                activity.wallpaperAo.a = value.toInt()
                val wallpaperView = activity.wallpaperText
                if (wallpaperView != null) {
                    val imageFo = ImageFo()
                    imageFo.bd = wallpaperView
                    imageFo.a = activity.wallpaperAo.a
                    FloatManager.updateDataOnMain("wallpaper", imageFo)
                }
            }

            else -> {
                // The result is copied into a new mutable list, so the list the popup passed is
                // left unchanged; null becomes an empty list.
                val data = origin as List<Int>?
                val selectedStreams = data?.toMutableList() ?: mutableListOf()
                // 2 and 5 cannot be selected together; 5 is dropped
                if (selectedStreams.contains(2) && selectedStreams.contains(5)) {
                    // Only the first 5 is removed, so [2, 5, 7] becomes [2, 7].
                    selectedStreams.remove(5)
                }
                activity.wallpaperAo.w = selectedStreams
                activity.updateViews()
            }
        }
    }
}
