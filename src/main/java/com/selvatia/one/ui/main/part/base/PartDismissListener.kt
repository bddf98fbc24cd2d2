/*
 * Tidies up after a part dialog closes, keyed on the fragment's partType: one type stops and
 * releases the object held in v_2.a, while each other listed type maps to a flag string passed to
 * FloatManager.dismissOnMain.
 */
package com.selvatia.one.ui.main.part.base

import android.content.DialogInterface
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import kotlinx.coroutines.v_2

class PartDismissListener(private val fragment: PartListFragment) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // This type returns early, so FloatManager is never asked to dismiss anything for it.
        if (fragment.partType == 30070) {
            // stop the shared preview player
            val player = v_2.a
            if (player != null) {
                player.stop()
                player.release()
                // Clearing the field after release means a later dismiss finds null and skips stop
                // and release.
                v_2.a = null
            }
            return
        }
        val flag = when (fragment.partType) {
            30001 -> {
                "ring"
            }
            30079 -> {
                "video_f"
            }
            30021 -> {
                "image_f"
            }
            30025 -> {
                "effectPre"
            }
            30077 -> {
                "lottie"
            }
            30033 -> {
                "bubbles"
            }
            30026 -> {
                "barrage"
            }
            30051 -> {
                "lyric"
            }
            else -> ""
        }
        // Types without a mapping still reach this call, with an empty flag.
        FloatManager.dismissOnMain(flag)
    }
}
