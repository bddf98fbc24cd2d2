/*
 * Handles every click through one listener: the integer kind picks a branch, and target is cast to
 * the screen, view or dialog that branch expects. A kind paired with the wrong target therefore
 * throws ClassCastException. Most configuration branches check the screen's fields. They then
 * write v_2.E0 of the edited object into the action's dataJson, return that action under the "k"
 * extra with RESULT_OK and finish. Upload branches instead save a bitmap through FloatManager and
 * open UploadPartActivity with a part type and data. Other branches start repository calls behind
 * a progress dialog, dismiss dialogs or open pickers, and unlisted kinds run target as an
 * ActionCallback.
 */
package com.selvatia.one.ui.plugin.action.config

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import app.account.PermissionUtils
import androidx.core.view.inputmethod.ScreenCallbackDispatcher
import app.auth.ResultHandler
import app.callback.ActionCallback
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.core.utils.RegexUtils
import com.selvatia.one.R
import com.selvatia.one.ui.main.part.base.UploadPartActivity
import com.selvatia.one.ui.plugin.action.floats.LyricActivity
import com.selvatia.one.ui.plugin.action.floats.RingActivity
import com.selvatia.one.ui.plugin.action.floats.ball.ShowMusicActivity
import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActionCallback
import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleUnreadActivity
import com.selvatia.one.ui.plugin.action.floats.effect.ActionGifActivity
import com.selvatia.one.ui.plugin.action.floats.effect.ActionLottieActivity
import com.selvatia.one.ui.plugin.action.floats.effect.CrescentActivity
import com.selvatia.one.ui.plugin.action.floats.effect.SwordActivity
import com.selvatia.one.ui.plugin.action.part.PartActionActivity
import com.selvatia.one.ui.plugin.action.voice.SelectSoundActivity
import com.selvatia.one.ui.plugin.action.voice.VolumeActivity
import com.selvatia.one.ui.plugin.event.SelectEventActivity
import com.selvatia.one.ui.plugin.other.SelectTileActivity
import com.selvatia.one.ui.user.other.SuggestActivity
import com.selvatia.one.ui.user.other.VipActivity
import com.selvatia.one.ui.user.security.ModifyPasswordActivity
import com.selvatia.one.ui.z.ApkInstallActivity
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.one.view.set.SetAnimate
import com.selvatia.one.view.set.SetSingleColor
import com.selvatia.one.view.set.SetSwitch
import com.selvatia.repo.com.ComRepo
import com.selvatia.repo.model.com.vo.FeedbackVo
import com.selvatia.repo.model.one.dto.SoundDto
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.dialog.ColorPickerDialog
import app.dialog.ConfirmDialog
import app.dialog.PopupDialog
import app.dialog.ResourceIds
import app.dialog.ConfirmDialog2
import app.action2.CallbackDispatcher
import app.image.AppUtils
import kotlinx.coroutines.v_2
import app.ui.listener2.LottieSettingsListener
import notification.NotifyVars
import okio.t_2
import app.prefs.PreferenceStore
import app.plugin.save.ProgressDismisser
import app.ad.ResultMessageHandler
import app.animate.AnimateListener

/**
 * kind and target are fixed at construction, and target is only cast inside onClick, so each
 * instance serves a single branch.
 */
class DispatchClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Every branch ends in an explicit return, so no branch runs into another.
        when (kind) {
            0 -> {
                val a = target as UpdateVariableActivity
                val ao = a.variableAo

                // Checks run in order and the first failure wins: mode records which check failed
                // (1 for ao.k, 2 for ao.v) and refreshItems redraws so the error is shown.
                if (t_2.i0(ao.k)) {
                    val error = t_2.Q(R.string.variable_empty)
                    a.mode = 1
                    a.errorView.setError(error)
                    a.refreshItems()
                    return
                }

                // The ao.v check applies only when ao.sv is 0; any other ao.sv skips it.
                if (ao.sv == 0 && t_2.i0(ao.v)) {
                    val error = t_2.Q(R.string.variable_value_empty)
                    a.mode = 2
                    a.errorView.setError(error)
                    a.refreshItems()
                    return
                }

                // dataJson is replaced before actionCo goes into the Intent, so the caller
                // receives the edited ao under "k".
                a.actionCo.dataJson = v_2.E0(ao)
                val intent = Intent()
                intent.putExtra("k", a.actionCo)
                a.setResult(Activity.RESULT_OK, intent)
                a.finish()
                return
            }

            1 -> {
                val a = target as WebhookActivity
                val ao = a.webhookAo
                if (t_2.i0(ao.u)) {
                    a.mode = 1
                    // An empty error text still sets mode 1, so the failure is flagged without a
                    // message, unlike the prefix check below.
                    a.errorView.setError("")
                    a.refreshItems()
                    return
                }

                if (!ao.u.startsWith("http")) {
                    val error = t_2.Q(R.string.value_invalid_webhook_url)
                    a.mode = 1
                    a.errorView.setError(error)
                    a.refreshItems()
                    return
                }

                // ao.b is validated only when ao.m is 1; a null from v_2.j0 on ao.b rejects it
                // with mode 2.
                if (ao.m == 1) {
                    if (t_2.i0(ao.b)) {
                        a.mode = 2
                        a.errorView.setError("")
                        a.refreshItems()
                        return
                    }

                    if (v_2.j0(ao.b, Any::class.java) == null) {
                        val error = t_2.Q(R.string.value_invalid_webhook_body)
                        a.mode = 2
                        a.errorView.setError(error)
                        a.refreshItems()
                        return
                    }
                }

                // Placeholders in url and body are rewritten to refer to variable ids
                if (t_2.g0(ao.u)) {
                    // For each match, group 1 is looked up with NotifyVars.findVarId, and every
                    // wrapVar of that name in u becomes wrapVar of the id. For example, group
                    // "name" with id 7 turns wrapVar("name") into wrapVar("7"). The matcher scans
                    // the unchanged ao.u, so the replacements do not disturb the scan, and a
                    // repeated name just repeats a no-op replace.
                    val m = RegexUtils.placeholderPattern().matcher(ao.u)
                    var u = ao.u
                    while (m.find()) {
                        val e = m.group(1)
                        val id = NotifyVars.findVarId(e)
                        u = u.replace(NotifyVars.wrapVar(e), NotifyVars.wrapVar("" + id))
                    }

                    ao.u = u
                }

                // The same rewrite runs for ao.b; both rewrites happen after validation, so
                // rejected input is left untouched.
                if (t_2.g0(ao.b)) {
                    val m = RegexUtils.placeholderPattern().matcher(ao.b)
                    var b = ao.b
                    while (m.find()) {
                        val e = m.group(1)
                        val id = NotifyVars.findVarId(e)
                        b = b.replace(NotifyVars.wrapVar(e), NotifyVars.wrapVar("" + id))
                    }

                    ao.b = b
                }

                a.actionCo.dataJson = v_2.E0(ao)
                val intent = Intent()
                intent.putExtra("k", a.actionCo)
                a.setResult(Activity.RESULT_OK, intent)
                a.finish()
                return
            }

            2 -> {
                val a = target as LyricActivity
                if (a.isUpload) {
                    // lyric.p is cleared on both paths before the lyric is passed on.
                    a.lyric.p = false
                    val ok = FloatManager.saveBitmap("lyric")
                    // A failed bitmap save stops here and leaves the activity open.
                    if (!ok) {
                        t_2.J0(R.string.operate_failed)
                        return
                    }

                    val intent = Intent(a, UploadPartActivity::class.java)
                    // The upload path opens UploadPartActivity instead of returning a result;
                    // lyric uses part type 30051, ring 30001 and lottie 30077.
                    intent.putExtra("partType", 30051)
                    intent.putExtra("partData", v_2.E0(a.lyric))
                    a.startActivity(intent)
                    a.finish()
                    return
                }

                a.lyric.p = false
                a.actionCo.dataJson = v_2.E0(a.lyric)
                val intent = Intent()
                intent.putExtra("k", a.actionCo)
                a.setResult(Activity.RESULT_OK, intent)
                a.finish()
                return
            }

            3 -> {
                val a = target as RingActivity
                if (a.isUpload) {
                    // Unlike the lyric and lottie branches, the bitmap key here is the activity's
                    // pluginKey rather than a fixed string.
                    val ok = FloatManager.saveBitmap(a.pluginKey)
                    if (!ok) {
                        t_2.J0(R.string.operate_failed)
                        return
                    }

                    val intent = Intent(a, UploadPartActivity::class.java)
                    intent.putExtra("partType", 30001)
                    intent.putExtra("partData", v_2.E0(a.ring))
                    a.startActivity(intent)
                    a.finish()
                    return
                }

                // skipSave is set only on the non-upload path, before the activity finishes.
                a.skipSave = true
                a.actionCo.dataJson = v_2.E0(a.ring)
                val intent = Intent()
                intent.putExtra("k", a.actionCo)
                a.setResult(Activity.RESULT_OK, intent)
                a.finish()
                return
            }

            4 -> {
                val a = target as ShowMusicActivity
                a.actionCo.dataJson = v_2.E0(a.coverFo)
                val intent = Intent()
                intent.putExtra("k", a.actionCo)
                a.setResult(Activity.RESULT_OK, intent)
                a.finish()
                return
            }

            5 -> {
                val a = target as BubbleUnreadActivity
                // The config is stored directly under "UnreadFo1" and no result is set, so the
                // caller gets the activity default RESULT_CANCELED.
                PreferenceStore.putString("UnreadFo1", v_2.E0(a.unreadConfig))
                a.finish()
                return
            }

            6 -> {
                val a = target as ActionGifActivity
                // This activity exposes its action as action rather than actionCo, but the result
                // contract is the same.
                a.action.dataJson = v_2.E0(a.gifFo)
                val intent = Intent()
                intent.putExtra("k", a.action)
                a.setResult(Activity.RESULT_OK, intent)
                a.finish()
                return
            }

            7 -> {
                val a = target as ActionLottieActivity
                if (a.isUpload) {
                    val ok = FloatManager.saveBitmap("lottie")
                    if (!ok) {
                        t_2.J0(R.string.operate_failed)
                        return
                    }

                    // When lottieFo.bt is 1, the file in lottieFo.bd is uploaded first through
                    // OneRepo behind a progress dialog. The branch then returns without finishing,
                    // and the passed callbacks take over from there. A t_2.i0 hit on bd reports
                    // failure instead.
                    if (a.lottieFo.bt == 1) {
                        if (t_2.i0(a.lottieFo.bd)) {
                            t_2.J0(R.string.operate_failed)
                            return
                        }

                        DialogUtils.showProgress(a)
                        OneRepo.uploadPartConfigFile(
                            a.lottieFo.bd, LottieSettingsListener(a, 17),
                            BubbleActionCallback(11), null
                        )
                        return
                    }

                    val intent = Intent(a, UploadPartActivity::class.java)
                    intent.putExtra("partType", 30077)
                    intent.putExtra("partData", v_2.E0(a.lottieFo))
                    a.startActivity(intent)
                    a.finish()
                    return
                }

                a.actionCo.dataJson = v_2.E0(a.lottieFo)
                val intent = Intent()
                intent.putExtra("k", a.actionCo)
                a.setResult(Activity.RESULT_OK, intent)
                a.finish()
                return
            }

            8 -> {
                val a = target as CrescentActivity
                a.actionCo.dataJson = v_2.E0(a.crescentFo)
                val intent = Intent()
                intent.putExtra("k", a.actionCo)
                a.setResult(Activity.RESULT_OK, intent)
                a.finish()
                return
            }

            9 -> {
                val a = target as SwordActivity
                a.actionCo.dataJson = v_2.E0(a.swordFo)
                val intent = Intent()
                intent.putExtra("k", a.actionCo)
                a.setResult(Activity.RESULT_OK, intent)
                a.finish()
                return
            }

            10 -> {
                // Only shows the permission confirmation; nothing else happens on this click.
                val dialog = ConfirmDialog(
                    target as PartActionActivity,
                    t_2.Q(R.string.use_need_permissions)
                )
                dialog.show()
                return
            }

            11 -> {
                val a = target as SelectSoundActivity
                var dto: SoundDto? = null
                val adapter = a.adapter
                val index = adapter.selectedPosition
                // Position 0 is never taken as a selection, so index must be at least 1; a null
                // item there also counts as nothing selected.
                if (index > 0) {
                    dto = adapter.items[index] as SoundDto?
                }

                if (dto == null) {
                    t_2.J0(R.string.select_song)
                    return
                }

                DialogUtils.showProgress(a)
                // The song id goes to OneRepo.useSong, and CallbackDispatcher(17, a, dto) keeps
                // the activity and dto for the reply.
                OneRepo.useSong(dto.id, CallbackDispatcher(17, a, dto))
                return
            }

            12 -> {
                val a = target as VolumeActivity
                val ao = a.volumeAo
                // Only a negative ao.v is rejected, so 0 is accepted; no refresh is triggered
                // here.
                if (ao.v < 0) {
                    a.ruleErrorView.setError(t_2.Q(R.string.volume_empty))
                    return
                }

                a.actionCo.dataJson = v_2.E0(ao)
                val intent = Intent()
                intent.putExtra("k", a.actionCo)
                a.setResult(Activity.RESULT_OK, intent)
                a.finish()
                return
            }

            13 -> {
                val a = target as SelectEventActivity
                // A selectedEvent above 0 is returned under "a", while 0 or below cancels; both
                // paths finish.
                if (a.eventAdapter.selectedEvent > 0) {
                    val intent = Intent()
                    intent.putExtra("a", a.eventAdapter.selectedEvent)
                    a.setResult(Activity.RESULT_OK, intent)
                } else {
                    a.setResult(Activity.RESULT_CANCELED)
                }

                a.finish()
                return
            }

            14 -> {
                val a = target as SelectTileActivity
                // Unlike the sound picker, position 0 is a valid choice here; only a negative
                // position means none.
                if (a.adapter.selectedPosition < 0) {
                    t_2.J0(R.string.select_tile)
                    return
                }

                // The position is also written to t_2.f, then stored as a string in resultItem and
                // returned under "e".
                t_2.f = a.adapter.selectedPosition
                a.resultItem.setValue(a.adapter.selectedPosition.toString())
                val intent = Intent()
                intent.putExtra("e", a.resultItem)
                a.setResult(Activity.RESULT_OK, intent)
                a.finish()
                return
            }

            15 -> {
                val a = target as SuggestActivity
                val ft = a.feedbackInput.text.toString()
                if (t_2.i0(ft)) {
                    t_2.J0(R.string.feedback_empty)
                    return
                }

                val ct = a.contactInput.text.toString()
                if (t_2.i0(ct)) {
                    t_2.J0(R.string.contact_empty)
                    return
                }

                val vo = FeedbackVo()
                // The feedback text gets a "suggest-" prefix, so "slow" is sent as "suggest-slow"
                // with type 1 and the channel key as client.
                vo.feedback = "suggest-" + ft
                vo.contact = ct
                vo.type = 1
                vo.client = PermissionUtils.getChannelKey()
                // The progress dialog opens before addFeedback; ProgressDismisser(DialogUtils, 8)
                // is handed the closing role.
                DialogUtils.showProgress(a, R.string.submitting)
                ComRepo.addFeedback(
                    vo, ScreenCallbackDispatcher(20, a), ResultMessageHandler(19),
                    ProgressDismisser(DialogUtils, 8)
                )
                return
            }

            16 -> {
                val a = target as ModifyPasswordActivity

                val pwd = a.newPasswordInput.text.toString()
                if (t_2.i0(pwd)) {
                    t_2.J0(R.string.password_empty)
                    return
                }

                val cnf = a.confirmPasswordInput.text.toString()
                if (t_2.i0(cnf)) {
                    t_2.J0(R.string.confirm_password_empty)
                    return
                }

                // The comparison is exact, so different case or a trailing space counts as a
                // mismatch.
                if (!pwd.equals(cnf)) {
                    t_2.J0(R.string.password_not_matches)
                    return
                }

                DialogUtils.showProgress(a, R.string.modifying)

                val params = HashMap<String, String>()
                // The request carries the phone from t_2.O() and the new password only.
                params["phone"] = t_2.O()
                params["password"] = pwd
                ComRepo.modifyPassword(
                    params,
                    ScreenCallbackDispatcher(24, a), ResultMessageHandler(29),
                    ProgressDismisser(DialogUtils, 14)
                )
                return
            }

            17 -> {
                val a = target as ApkInstallActivity
                // Opens VipActivity without finishing, so the install screen stays on the back
                // stack.
                a.startActivity(Intent(a, VipActivity::class.java))
                return
            }

            // Kinds 18 to 23 only dismiss their target: 20 casts to ResourceIds, 23 to
            // ConfirmDialog2 and the rest to PopupDialog.
            18 -> {
                (target as PopupDialog).dismiss()
                return
            }

            19 -> {
                (target as PopupDialog).dismiss()
                return
            }

            20 -> {
                (target as ResourceIds).dismiss()
                return
            }

            21 -> {
                (target as PopupDialog).dismiss()
                return
            }

            22 -> {
                (target as PopupDialog).dismiss()
                return
            }

            23 -> {
                (target as ConfirmDialog2).dismiss()
                return
            }

            24 -> {
                val view = target as SetAnimate
                // The picker starts from animateWo.it, and AnimateListener(view, 0) receives the
                // chosen item.
                val list = AppUtils.animationList()
                PopupDialog(
                    view.context, view.animateWo.it, list, ResultHandler(5),
                    AnimateListener(view, 0)
                ).show()
                return
            }

            25 -> {
                val e = target as SetSingleColor
                // The color picker opens only while isDefaultTip is true; otherwise the click does
                // nothing.
                if (e.isDefaultTip) {
                    ColorPickerDialog(
                        e.context, e.color, false,
                        ScreenCallbackDispatcher(28, e)
                    ).show()
                }

                return
            }

            26 -> {
                val e = target as SetSwitch
                // The click is forwarded to switchView only when more than 500 ms of uptime have
                // passed since timestamp, and timestamp changes only on the other path. With
                // timestamp 1000, a click at 1600 toggles the switch. A click at 1300 instead sets
                // timestamp to 1300, so the next forwarded click must come after 1800.
                if (SystemClock.uptimeMillis() - e.timestamp > 500) {
                    e.switchView.performClick()
                    return
                } else {
                    e.timestamp = SystemClock.uptimeMillis()
                    return
                }
            }

            else -> {
                (target as ActionCallback).run()
                return
            }
        }
    }
}
