/*
 * Turns a numeric type code into one of several callback behaviours for bubble settings and file
 * transfers. accept handles results: it stores a bubble preference and then clears bubbles, opens
 * a downloaded file, or shows a toast and, for most failure codes, also dismisses the progress
 * dialog. apply turns a raw setting value into display text, with the format chosen by type. run
 * ignores type and always opens the uninstall screen for the Android Auto package. One instance,
 * created with a fixed type, serves whichever callback role the caller invokes.
 */
package com.selvatia.one.ui.plugin.action.floats.barrage

import android.content.Intent
import android.net.Uri

import com.selvatia.base.BaseApp
import com.selvatia.core.R
import com.selvatia.core.floats.bubble.BubbleHelper
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import java.io.File

import app.callback.ActionCallback
import app.callback.ActionTrigger
import app.callback.Callback2
import app.callback.Mapper
import app.callback.ResultConsumer
import app.image.AppUtils
import app.prefs.PreferenceStore
import notification.NotifyVars
import okio.AppHelper

// type 决定本回调执行哪一种处理
class BubbleActionCallback(val type: Int) :
    ActionTrigger,
    Mapper, ResultConsumer, ActionCallback, Callback2 {

    /**
     * Each branch casts returnData to the type its caller must pass, and a mismatched value throws
     * ClassCastException; unlisted codes such as 1 or 3 fall to the else branch as an upload
     * failure.
     */
    override fun accept(returnData: Any?) {
        when (type) {
            0 -> {
                // The limit arrives as a Float and toInt truncates it, so 7.9f is stored as 7;
                // BubbleHelper.clearAll follows the write, as in type 2.
                PreferenceStore.putInt("MaxBubble", (returnData as Float).toInt())
                BubbleHelper.clearAll()
            }
            2 -> {
                // The direction arrives as an Int and is stored unchanged; apply with type 1 shows
                // 1 as up and any other value as down.
                PreferenceStore.putInt("BubbleDirection", returnData as Int)
                BubbleHelper.clearAll()
            }
            4 -> {
                // Type 4 is the success callback that BubbleSettingCallback2.run passes to
                // ComRepo.downAndroidAutoPlugin, so returnData must be a File here.
                AppUtils.openFile(AppUtils.fileToUri(returnData as File))
            }
            5 -> {
                // Type 5 is the failure callback for that same download; unlike codes 11, 17, 20
                // and the fallback, it does not dismiss the progress dialog.
                AppHelper.showToast(R.string.download_failed)
            }
            11 -> {
                AppHelper.showToast(R.string.download_fail)
                DialogUtils.dismissProgress()
            }
            17 -> {
                AppHelper.showToast(R.string.bubble_save_failed)
                DialogUtils.dismissProgress()
            }
            20 -> {
                AppHelper.showToast(R.string.download_fail)
                DialogUtils.dismissProgress()
            }
            21 -> {
                // Success path for saving, so only a toast is shown.
                AppHelper.showToast(R.string.bubble_saved)
            }
            else -> {
                AppHelper.showToast(R.string.upload_failed)
                DialogUtils.dismissProgress()
            }
        }
    }

    /**
     * Independent of type, builds an ACTION_DELETE intent with a package URI; the system then
     * shows its uninstall confirmation instead of removing the package directly.
     */
    override fun run() {
        // 直接触发 ACTION_DELETE 卸载Google官方Android Auto
        val androidAutoPackage = "com.google.android.projection.gearhead"
        val uninstallIntent = Intent(Intent.ACTION_DELETE).apply {
            data = Uri.fromParts("package", androidAutoPackage, null)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a context that is not an
            // Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        BaseApp.instance.startActivity(uninstallIntent)
    }

    /**
     * Int codes select a label, while Float values either match a sentinel (0f or -1f) that maps
     * to a word or are formatted with one decimal; String.format uses the default locale, so 2.5f
     * can appear as "2,5".
     */
    override fun apply(returnData: Any?): Any? {
        return when (type) {
            1 -> {
                // Only 1 means up; every other Int, including 0, gives the down label.
                if (returnData as Int == 1) AppHelper.getString(R.string.bubble_up) else AppHelper.getString(R.string.bubble_down)
            }
            6 -> {
                when (returnData as Int) {
                    0 -> AppHelper.getString(R.string.default_animation)
                    1 -> AppHelper.getString(R.string.gif_custom)
                    else -> "1"
                }
            }
            7 -> {
                val scale = returnData as Float
                // 0f shows the automatic label; any other value uses Float's default text plus the
                // unit, so 2f becomes "2.0" followed by the unit string.
                if (scale == 0f) AppHelper.getString(R.string.custom_model_auto) else "$scale" + AppHelper.getString(R.string.scale_unit)
            }
            // -1 selects the custom-rect label and any other Int is passed to
            // NotifyVars.getVarDesc; types 8 and 9 give identical output.
            8 -> {
                (returnData as Int).takeIf { it == -1 }
                    ?.let { AppHelper.getString(R.string.var_custom_rect) } ?: NotifyVars.getVarDesc(returnData)
            }
            9 -> {
                (returnData as Int).takeIf { it == -1 }
                    ?.let { AppHelper.getString(R.string.var_custom_rect) } ?: NotifyVars.getVarDesc(returnData)
            }
            10 -> {
                when (returnData as Int) {
                    0 -> AppHelper.getString(R.string.default_animation)
                    1 -> AppHelper.getString(R.string.lottie_custom)
                    2 -> AppHelper.getString(R.string.lottie_net)
                    3 -> AppHelper.getString(R.string.lottie_ali)
                    else -> "1"
                }
            }
            12 -> {
                val duration = returnData as Float
                // -1f shows the disabled label, and other values are shown with one decimal, for
                // example 3f as "3.0".
                if (duration == -1f) AppHelper.getString(R.string.disable) else String.format(
                    "%.1f",
                    duration
                )
            }
            13 -> {
                AppUtils.volumeStreamName(returnData as Int)
            }
            14 -> {
                val value = returnData as Float
                // Here the sentinel is 0f, not -1f.
                if (value == 0f) AppHelper.getString(R.string.auto_move) else String.format(
                    "%.1f",
                    value
                )
            }
            15 -> {
                val value = returnData as Float
                // There are two sentinels, -1f and 0f, and any other value is shown with one
                // decimal, so 0.5f gives "0.5".
                if (value == -1f) AppHelper.getString(R.string.change_no) else if (value == 0f) AppHelper.getString(R.string.change_follow) else String.format(
                    "%.1f", value
                )
            }
            16 -> {
                val duration = returnData as Float
                if (duration == -1f) AppHelper.getString(R.string.auto_set) else String.format(
                    "%.1f",
                    duration
                )
            }
            18 -> {
                when (returnData as Int) {
                    // Codes 4, 5 and 6 each map to their own symbol; every other Int, including
                    // negatives, gets the last one.
                    4 -> "\u23f0"
                    5 -> "\uD83D\uDCE2"
                    6 -> "\uD83D\uDD14"
                    else -> "\uD83C\uDFB5"
                }
            }
            19 -> {
                AppUtils.formatAction(returnData as Int)
            }
            23 -> {
                if (returnData as Int == 1) AppHelper.getString(R.string.queue_add) else AppHelper.getString(R.string.queue_flush)
            }
            24 -> {
                NotifyVars.getVarDesc(returnData as Int)
            }
            25 -> {
                NotifyVars.getVarDesc(returnData as Int)
            }
            26 -> {
                AppUtils.buildIds(returnData as Int)
            }
            27 -> {
                AppUtils.volumeStreamName(returnData as Int)
            }
            else -> {
                // This fallback covers every unlisted type, for example 3 or 22, and casts to Int,
                // so a Float value here throws.
                if (returnData as Int == 1) AppHelper.getString(R.string.flag_show_ui) else AppHelper.getString(R.string.flag_hide_ui)
            }
        }
    }
}
