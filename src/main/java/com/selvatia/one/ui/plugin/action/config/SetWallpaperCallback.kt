/*
 * Sends events from SetWallpaperActivity's widgets and dialogs back into that activity. Each
 * instance is fixed to one type code. That code picks the branch taken when a widget calls run,
 * for triggers, or accept, for values. The branches write into the activity's wallpaperAo and call
 * refreshOptions to redraw. The scene dialog returns its result through a separate instance of
 * type TYPE_SCENE_RESULT.
 */
package com.selvatia.one.ui.plugin.action.config

import app.callback.ActionCallback
import app.callback.ActionTrigger
import app.callback.ResultConsumer
import com.selvatia.core.bean.fo.ImageFo
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import app.dialog.PopupDialog
import okio.t_2

class SetWallpaperCallback(private val activity: SetWallpaperActivity, private val type: Int): ActionTrigger, ActionCallback, ResultConsumer {

    companion object {
        const val TYPE_ALPHA_CHANGE = 0
        const val TYPE_CLEAR_ERROR = 1
        const val TYPE_SELECT_IMAGE = 2
        const val TYPE_SHOW_SCENE_DIALOG = 3
        const val TYPE_SCENE_RESULT = 4
    }

    override fun run() {
        val act = activity
        with(act) {
            when(type) {
                TYPE_CLEAR_ERROR -> {
                    errorView.clearError()
                    mode = SetWallpaperActivity.MODE_NONE
                    refreshOptions()
                }
                TYPE_SELECT_IMAGE -> {
                    t_2.w0(this)
                }
                else -> {
                    PopupDialog(this, wallpaperAo.w ?: ArrayList<Int>(), t_2.Y(), ConfigDescFormatter(7), SetWallpaperCallback(this, TYPE_SCENE_RESULT)).show()
                }
            }
        }
    }

    override fun accept(param: Any?) {
        when (type) {
            TYPE_ALPHA_CHANGE -> {
                // The param must be a Float and is truncated, so 57.8 is stored as 57; the new
                // value is then pushed together with the current bd under the key "wallpaper".
                val fno = param as Float
                activity.apply {
                    wallpaperAo.a = fno.toInt()
                }
                FloatManager.updateDataOnMain("wallpaper", ImageFo().apply {
                    bd = activity.wallpaperAo.bd
                    a = activity.wallpaperAo.a
                })
            }
            else -> {
                // Every other type is handled as a scene result, and a null result becomes an
                // empty list, so w is not null afterwards; for example, [2, 5, 1] becomes [2, 1],
                // while [5] stays [5].
                val whoList = param as List<Int>?
                with(activity) {
                    //2 与 5 不同时保留
                    wallpaperAo.w = ( whoList?.toMutableList() ?: mutableListOf<Int>() ).apply {
                        if (contains(2) && contains(5)) remove(5)
                    }
                    refreshOptions()
                }
            }
        }
    }
}
