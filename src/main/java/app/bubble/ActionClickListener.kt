/*
 * Handles clicks for many unrelated screens and dialogs through one listener. The constructor
 * fixes kind, target and payload, and onClick casts target and payload to the types that kind
 * expects before acting. Each branch works alone and keeps no state in the listener. The casts
 * throw ClassCastException if a caller pairs a kind with objects of other types. Branches 4, 5 and
 * 7 to 10 run their callback before dismissing, so the callback can still read the dialog's data.
 */
package app.bubble

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import app.animate.AnimateListener
import app.callback.ActionCallback
import app.callback.ResultConsumer
import app.common.DefaultAction
import app.dialog.ActionResultCallback
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog2
import app.dialog.TagInputDialog
import app.dialog.ColorPickerDialog
import app.dialog.PopupDialog
import app.image.AppUtils
import app.account.PermissionUtils
import app.plugin.save.ProgressDismisser
import app.prefs.DeviceInfo
import app.prefs.PreferenceStore
import app.net.ResponseCallback
import app.action2.RuleExecutor
import app.wechat.ActivityCallback
import com.selvatia.base.BaseApp
import com.selvatia.core.bean.fo.BubbleFo
import com.selvatia.core.floats.bubble.BubbleHelper
import com.selvatia.one.R
import com.selvatia.one.ui.main.home.MyPluginAdapter
import com.selvatia.one.ui.plugin.action.config.ReplaceTextActivity
import com.selvatia.one.ui.plugin.action.config.SelectPluginActivity
import com.selvatia.one.ui.plugin.detail.PluginDetailActivity
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.one.view.set.SetAnimate
import com.selvatia.one.wxapi.WXEntryActivity
import com.selvatia.repo.com.ComRepo
import com.selvatia.repo.model.com.vo.SmsVo
import com.selvatia.repo.model.one.dto.CloudPluginDto
import com.selvatia.repo.model.one.dto.PluginDto
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import kotlinx.coroutines.v_2
import okio.t_2
import java.io.File

/**
 * Click listener shared by several screens; [kind] selects which action runs on [target] and [payload].
 */
class ActionClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each value of kind fixes both the cast types and the order of target and payload; any
        // kind outside 0 to 12 falls to the last branch.
        when (this.kind) {
            0 -> {
                // Removes the bubble from the adapter's list, refreshes the list, then passes it
                // to BubbleHelper; a model missing from the list leaves the list unchanged, but
                // BubbleHelper still gets the call.
                val adapter = this.target as BubbleListAdapter
                val model = this.payload as BubbleFo
                adapter.items.remove(model)
                adapter.notifyDataSetChanged()
                BubbleHelper.removeBubble(model)
            }
            1 -> {
                val activity = this.target as ReplaceTextActivity
                val input = this.payload as EditText
                val text = input.text.toString()
                // Both failure paths set hasError to true and the success path clears it, so
                // hasError reflects only the most recent attempt.
                if (t_2.j0(text)) {
                    activity.resultView.setTextColor(v_2.C())
                    activity.resultView.setText(R.string.replace_result_none)
                    activity.hasError = true
                } else {
                    // Replacement runs only when t_2.j0 rejects the raw input, and its output then
                    // goes through the same check.
                    val replaced = RuleExecutor.replaceText(text, activity.replaceData)
                    if (t_2.j0(replaced)) {
                        activity.resultView.setTextColor(v_2.C())
                        activity.resultView.setText(R.string.replace_no_text)
                        activity.hasError = true
                    } else {
                        activity.resultView.setTextColor(v_2.U())
                        activity.resultView.setText(t_2.Q(R.string.replace_result) + replaced)
                        activity.hasError = false
                    }
                }
            }
            2 -> {
                val activity = this.target as SelectPluginActivity
                val adapter = this.payload as MyPluginAdapter
                var dto: PluginDto? = null
                val selected = adapter.selectedPosition
                // Guards the index: a selectedPosition of -1, or one equal to the list size,
                // leaves dto null, so the message is shown instead of an exception being thrown.
                if (selected >= 0 && selected < adapter.items.size) {
                    dto = adapter.items[adapter.selectedPosition] as PluginDto
                }
                if (dto == null) {
                    t_2.J0(R.string.replace_text_empty)
                } else {
                    // The chosen id must be written into pluginIndex before v_2.E0 turns
                    // pluginIndex into dataJson; in the other order, dataJson would miss the new
                    // id.
                    activity.pluginIndex.i = dto.id
                    activity.actionCo.dataJson = v_2.E0(activity.pluginIndex)
                    activity.actionCo.d = t_2.T(activity.actionCo.type) + "「" + dto.title + "」"
                    val intent = Intent()
                    intent.putExtra("k", activity.actionCo)
                    // -1 is Activity.RESULT_OK, and the caller reads the updated actionCo back
                    // under the extra "k".
                    activity.setResult(-1, intent)
                    activity.finish()
                }
            }
            3 -> {
                val activity = this.target as PluginDetailActivity
                val arrow = this.payload as ImageView
                // Flips the stored flag and then reads it back, so the adapter and the arrow
                // follow the saved value.
                PreferenceStore.putBoolean("shrink", !PreferenceStore.getBoolean("shrink", false))
                val adapter = activity.ruleAdapter
                adapter.shrink = PreferenceStore.getBoolean("shrink", false)
                // Lists of up to five rows get one change notification per row; longer lists get a
                // single full refresh.
                if (adapter.items.size <= 5) {
                    val size = adapter.items.size
                    for (i in 0 until size) {
                        adapter.notifyItemChanged(i)
                    }
                } else {
                    adapter.notifyDataSetChanged()
                }
                // v_2.y0 gets 180 together with the arrow when rows are shrunk, and 0 otherwise.
                if (PreferenceStore.getBoolean("shrink", false)) {
                    v_2.y0(180, arrow)
                } else {
                    v_2.y0(0, arrow)
                }
            }
            4 -> {
                val dialog = this.target as PopupDialog
                val callback = this.payload as ActionCallback
                callback.run()
                dialog.dismiss()
            }
            5 -> {
                val dialog = this.target as ConfirmDialog2
                // The payload may be null, and then only the dismiss happens.
                val callback = this.payload as ActionCallback?
                callback?.run()
                dialog.dismiss()
            }
            6 -> {
                val dialog = this.target as PopupDialog
                val plugin = this.payload as CloudPluginDto
                val version = plugin.version
                // A version of 100000 or more picks a handler by exact value, and any value in
                // that range other than the three listed does nothing. Below that, a version over
                // 26 gets a message dialog, and 26 or less starts the download.
                if (version >= 100000) {
                    when (version) {
                        100001 -> {
                            val remark = plugin.remark
                            // A failure to start the chat intent, such as no app handling the
                            // scheme, is caught and the message goes to t_2.K0.
                            try {
                                val url = "mqqwpa://im/chat?chat_type=wpa&uin=" + remark
                                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                BaseApp.instance.startActivity(intent)
                            } catch (e: Exception) {
                                t_2.K0("您还没有安装QQ，请先安装软件", false)
                            }
                        }
                        100002 -> AppUtils.openUrl(plugin.remark)
                        100003 -> AppUtils.copyText(plugin.remark)
                    }
                } else if (version > 26) {
                    ConfirmDialog(dialog.context, t_2.Q(R.string.dialog_tip_title), t_2.Q(R.string.plugin_needs_newer_app), t_2.Q(R.string.dialog_ok), null)
                        .show()
                } else {
                    val utils = DialogUtils
                    // Progress is shown before the request, and a ProgressDismisser built from the
                    // same utils is passed to downPlugin alongside the two ActionResultCallbacks.
                    utils.showProgress(dialog.context)
                    OneRepo.downPlugin(
                        plugin.id, ActionResultCallback(dialog, 0), ActionResultCallback(dialog, 1),
                        ProgressDismisser(utils, 17)
                    )
                }
            }
            7 -> {
                val dialog = this.target as ColorPickerDialog
                val action = this.payload as ResultConsumer
                action.accept(dialog.color)
                dialog.dismiss()
            }
            8 -> {
                // Only this branch holds the action in target and the dialog in payload, the
                // reverse of kinds 4, 5, 7, 9 and 10.
                val action = this.target as () -> Unit
                val dialog = this.payload as ConfirmDialog2
                action()
                dialog.dismiss()
            }
            9 -> {
                val dialog = this.target as TagInputDialog
                val action = this.payload as ResultConsumer?
                action?.accept(dialog.input.text.toString())
                dialog.dismiss()
            }
            10 -> {
                val dialog = this.target as TagInputDialog
                val callback = this.payload as ActionCallback?
                callback?.run()
                dialog.dismiss()
            }
            11 -> {
                val input = this.payload as ListView
                // The file is named by the current millisecond count plus ".png", so a second
                // share in the same millisecond finds the existing file.
                val relativePath = System.currentTimeMillis().toString() + ".png"
                val drawingCache = v_2.J0(input)
                val destination: File? = try {
                    val cacheFile = File(BaseApp.instance.cacheDir, relativePath)
                    // An existing file is reused without being written again; otherwise the file
                    // is kept only when v_2.u0 returns true.
                    if (cacheFile.exists() || v_2.u0(drawingCache, cacheFile, Bitmap.CompressFormat.PNG, false)) {
                        cacheFile
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    // Save errors are reported and give a null destination, and then nothing is
                    // shared.
                    DeviceInfo.reportError("saveBitmap error", e, false, false)
                    null
                }
                // Nothing is shared when no image file could be produced.
                if (destination == null) return
                try {
                    val contentUri = AppUtils.fileToUri(destination)
                    val sendIntent = Intent("android.intent.action.SEND").apply {
                        type = "image/*"
                        putExtra("android.intent.extra.STREAM", contentUri)
                        putExtra("android.intent.extra.TEXT", "图片分享")
                    }
                    val chooserIntent = Intent.createChooser(sendIntent, "图片分享").apply {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the chooser is started from the
                        // application context rather than from an activity.
                        flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    BaseApp.instance.startActivity(chooserIntent)
                } catch (e: Exception) {
                    // Sharing failures are only printed, while save failures above are reported
                    // through DeviceInfo.
                    e.printStackTrace()
                }
            }
            12 -> {
                val animate = this.target as SetAnimate
                val list = this.payload as List<String>
                // Opens a popup that lists the given strings, with DefaultAction(6) and an
                // AnimateListener tied back to this SetAnimate.
                PopupDialog(
                    animate.context, animate.animateWo.at, list, DefaultAction(6),
                    AnimateListener(animate, 1)
                ).show()
            }
            else -> {
                // Reached for every kind not matched above, including negative values.
                val activity = this.target as WXEntryActivity
                val input = this.payload as EditText
                val phone = input.text.toString()
                // When t_2.i0 accepts the phone text, a message is shown and no request is sent.
                if (t_2.i0(phone)) {
                    t_2.J0(R.string.phone_invalid)
                } else {
                    val utils = DialogUtils
                    utils.showProgress(activity)
                    // SmsVo carries the phone text, the fixed value 2 and the channel key. The
                    // ResponseCallback bundles the activity callback, DefaultAction(8) and a
                    // ProgressDismisser for the progress shown just above.
                    val vo = SmsVo(phone, 2, PermissionUtils.getChannelKey())
                    ComRepo.sendSmsLogin(
                        vo,
                        ResponseCallback(ActivityCallback(activity, 1), DefaultAction(8), ProgressDismisser(utils, 18))
                    )
                }
            }
        }
    }
}
