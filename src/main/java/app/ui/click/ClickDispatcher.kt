/*
 * Gives one click handler many behaviours: the constructor fixes a case number and a target
 * object, and onClick switches on that number, casts the target to the type that case expects and
 * acts on it. The first cases drive floating script views, bubbles and dialogs through
 * FloatManager and ScriptHelper. Most later cases close an action-setup screen, and they follow
 * one pattern. They check the screen's fields and, on failure, show a message or error and return
 * with the screen still open. On success they store v_2.E0 of the screen's data object in
 * actionCo.dataJson, sometimes set d, and finish with RESULT_OK and the action under extra "k".
 */
package app.ui.click

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import app.widget.anim2.AnimatorStartEndListener
import app.action2.CallbackDispatcher
import com.airbnb.lottie.AnimatorUpdateDispatcher
import com.selvatia.base.BaseApp
import com.selvatia.core.bean.fo.BubbleFo
import com.selvatia.core.bean.fo.ScriptDialogFo
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.core.floats.auto.ScriptHelper.INSTANCE as ScriptHelper
import com.selvatia.core.floats.auto.script.ScriptEditorView
import com.selvatia.core.floats.auto.script.ScriptPointView
import com.selvatia.core.floats.auto.script.ScriptSwipePointView
import com.selvatia.core.floats.bubble.BubbleHelper
import com.selvatia.core.floats.dialogs.ContentDialog
import com.selvatia.core.floats.dialogs.QuickReplyDialog
import com.selvatia.core.b.NotifyService
import com.selvatia.core.utils.RegexUtils
import com.selvatia.one.ui.main.history.fixed.NotifyFixedActivity
import com.selvatia.one.ui.main.history.notify.NotifyHistoryActivity
import com.selvatia.one.ui.main.part.base.PartViewPageActivity
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.action.access.ClickByTextActivity
import com.selvatia.one.ui.plugin.action.access.ClickXyActivity
import com.selvatia.one.ui.plugin.action.access.CopyTextActivity
import com.selvatia.one.ui.plugin.action.config.ActionTileNameActivity
import com.selvatia.one.ui.plugin.action.config.ActionTileStateActivity
import com.selvatia.one.ui.plugin.action.config.ClickNotifyActivity
import com.selvatia.one.ui.plugin.action.config.DelayedActivity
import com.selvatia.one.ui.plugin.action.config.FileWallpaperActivity
import com.selvatia.one.ui.plugin.action.config.FontSizeActivity
import com.selvatia.one.ui.plugin.action.config.GlobalActionActivity
import com.selvatia.one.ui.plugin.action.config.OpenAppActivity
import com.selvatia.one.ui.plugin.action.config.PartWallpaperActivity
import com.selvatia.one.ui.plugin.action.config.ReplaceTextActivity
import com.selvatia.one.ui.plugin.action.config.RestoreVolumeActivity
import com.selvatia.one.ui.plugin.action.config.SelectDetailPageActivity
import com.selvatia.one.ui.plugin.action.config.SelectHistoryActivity
import com.selvatia.one.ui.plugin.action.config.SelectRuleActivity
import com.selvatia.one.ui.plugin.action.config.SendSmsActivity
import com.selvatia.one.ui.plugin.action.config.SetWallpaperActivity
import com.selvatia.one.ui.plugin.action.config.StoreVolumeActivity
import com.selvatia.one.ui.plugin.action.config.SwitchInputActivity
import app.dialog.ConfirmDialog
import notification.NotifyVars
import okio.t_2
import app.account.PermissionUtils
import app.prefs.DeviceInfo
import app.prefs.PreferenceStore
import java.util.Collections
import kotlinx.coroutines.v_2

/** Click listener shared by several screens; [caseId] selects which action runs on [target]. */
class ClickDispatcher(val caseId: Int, val target: Any) : View.OnClickListener {

    /**
     * Every branch casts target without a check, so pairing a caseId with the wrong object throws
     * ClassCastException on the first click. Any caseId outside 0 to 28 and 30 lands in the last
     * branch and must be given a SwitchInputActivity.
     */
    override fun onClick(view: View) {
        // The target is fixed at construction, so one instance always acts on the same object.
        // Each click runs its whole branch again, checks included, so a failed check can be
        // retried by clicking again after the fields change.
        when (caseId) {
            0 -> {
                val holder = target as ScriptEditorView
                // Case 0 only hands the editor view's editorFo to ScriptHelper.toggle; the view
                // itself is not changed here.
                ScriptHelper.toggle(holder.editorFo)
            }
            1 -> {
                val holder = target as ScriptPointView
                // Fades numText from full opacity to one tenth and back over 250 ms at constant
                // speed. The dialog below is added straight after start and does not wait for the
                // fade to end.
                val anim = ObjectAnimator.ofFloat(holder.numText, "alpha", 1f, .1f, 1f)
                anim.interpolator = LinearInterpolator()
                anim.duration = 250
                anim.start()
                FloatManager.addOnUi("#Script2Dialog", ScriptDialogFo(holder.actionFo))
            }
            2 -> {
                val holder = target as ScriptSwipePointView
                val anim = ObjectAnimator.ofFloat(holder.numText, "alpha", 1f, .1f, 1f)
                anim.interpolator = LinearInterpolator()
                anim.duration = 250
                anim.start()

                // Unlike case 1, the swipe point looks up its fo through getSwipeFo with
                // actionFo.i. When that returns null no dialog opens, but the fade above has
                // already started.
                ScriptHelper.getSwipeFo(holder.actionFo.i)?.let {
                    FloatManager.addOnUi("#Script3Dialog", ScriptDialogFo(it))
                }
            }
            3 -> {
                val fo = target as BubbleFo
                // Case 3 sends action 5 with this bubble's key, then removes the bubble and
                // dismisses the "UnreadList" float, in that order on every click.
                NotifyService.sendActionIntent(5, fo.key)
                BubbleHelper.removeBubble(fo)
                FloatManager.dismissOnUi("UnreadList")
            }
            4 -> {
                val holder = target as ContentDialog
                // The dialog's tag is cast to String, so a ContentDialog whose tag is null or not
                // a String throws here instead of closing.
                FloatManager.dismissOnUi(holder.tag as String)
            }
            5 -> {
                val view = target as QuickReplyDialog
                // The input method service comes from the application instance, so this step needs
                // no Activity context from the dialog.
                val imeManager = (BaseApp.instance.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager)
                // With HIDE_IMPLICIT_ONLY the system hides the keyboard only if it was not shown
                // explicitly, so a keyboard opened on purpose can stay up while the animation
                // below still runs.
                imeManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
                // The value runs from 0 to the full screen width over 300 ms. The AnimatorUpdateDispatcher and
                // AnimatorStartEndListener instances added below are attached to this same run.
                val animator = ValueAnimator.ofInt(0, DeviceInfo.getScreenWidth())
                animator.duration = 300
                animator.start()
                animator.addUpdateListener(AnimatorUpdateDispatcher(5, view))
                val startEndListener = AnimatorStartEndListener(2, view)
                animator.addListener(startEndListener)
            }
            6 -> {
                val view = target as View
                // GONE also takes the view out of layout, so its siblings move into the freed
                // space, and the view can't be clicked again until something makes it visible.
                view.visibility = View.GONE
            }
            7 -> {
                val holder = target as NotifyFixedActivity
                // The dialog's message is built from the single permission code 50002. A
                // ScreenCallbackDispatcher made with case 8 and this activity is passed in as the
                // dialog's callback, and the screen itself stays open.
                val dialog = ConfirmDialog(
                    holder,
                    t_2.Q(R.string.permission_title),
                    PermissionUtils.getMissingPermissionMessage(
                        Collections.singletonList(50002)
                    ),
                    t_2.Q(R.string.permission_grant),
                    androidx.core.view.inputmethod.ScreenCallbackDispatcher(8, holder),
                    0
                )
                dialog.show()
            }
            8 -> {
                val holder = target as NotifyHistoryActivity
                // Case 8 finishes the history screen without calling setResult, so the caller gets
                // the default cancelled result.
                holder.finish()
            }
            9 -> {
                val activity = target as PartViewPageActivity
                // Three outcomes are tried in order. If the stored text under "ue" does not start
                // with "http", a title-only dialog appears. Otherwise a second dialog appears if
                // t_2.L() matches either pattern. The upload screen starts only when neither
                // holds.
                if (!PreferenceStore.getText("ue").startsWith("http")) {
                    ConfirmDialog(
                        activity,
                        t_2.Q(R.string.pick_image_title)
                    ).show()
                } else if (RegexUtils.matchesRegex(
                        "^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}\$",
                        t_2.L()
                    ) || RegexUtils.matchesRegex(
                        "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$",
                        t_2.L()
                    )
                ) {
                    ConfirmDialog(
                        activity,
                        t_2.Q(R.string.pick_image_url_title)
                    ).show()
                } else {
                    // The screen class comes from v_2.n with the page's partType, and isUpload is
                    // set to 1 before the start.
                    val intent = Intent(activity, v_2.n(activity.partType))
                    intent.putExtra("isUpload", 1)
                    activity.startActivity(intent)
                }
            }
            10 -> {
                val activity = target as ClickByTextActivity
                // On failure the screen is re-enabled, its description rebuilt and a hint shown,
                // and nothing is saved.
                if (t_2.i0(activity.clickTextAo.text)) {
                    activity.enabled = true
                    activity.buildDescription()
                    t_2.J0(R.string.pick_text_first)
                    return
                }
                activity.actionCo.dataJson = v_2.E0(activity.clickTextAo)
                // d gets the click label, a colon and the text only when t_2.g0 holds for the
                // current d; for text "OK" it ends in ":OK". Otherwise the existing d is kept.
                if (t_2.g0(activity.actionCo.d)) {
                    activity.actionCo.d = t_2.Q(R.string.click_element) + ":" + activity.clickTextAo.text
                }
                val intent = Intent()
                // Every branch that returns an action puts it under the same key "k", so each
                // screen's result can be read the same way.
                intent.putExtra("k", activity.actionCo)
                // setResult must run before finish; a result set after finish is not delivered to
                // the caller.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            11 -> {
                val activity = target as CopyTextActivity
                // Rejection needs both conditions: i must be 0 and t_2.i0 must hold for t. With
                // any other i the data passes whatever t holds.
                if (activity.copyTextAo.i == 0 && t_2.i0(activity.copyTextAo.t)) {
                    activity.mode = 1
                    // mode and the error are set before buildDescription runs, so the rebuild sees
                    // the new mode.
                    activity.errorView.setError(t_2.Q(R.string.error_no_element))
                    activity.buildDescription()
                    return
                }
                activity.actionCo.dataJson = v_2.E0(activity.copyTextAo)
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            12 -> {
                val activity = target as ActionTileNameActivity
                // This screen checks tt with j0 instead of i0, and on failure it only shows a
                // message, with no field marked.
                if (t_2.j0(activity.tileAo.tt)) {
                    t_2.J0(R.string.pick_element_first)
                    return
                }
                activity.actionCo.dataJson = v_2.E0(activity.tileAo)
                activity.actionCo.d = activity.spanBuilder.buildText()
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            13 -> {
                val activity = target as ActionTileStateActivity
                // Case 13 has no check: whatever tileAo holds is saved, and d is always replaced
                // by the span builder's text.
                activity.actionCo.dataJson = v_2.E0(activity.tileAo)
                activity.actionCo.d = activity.spanBuilder.buildText()
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            14 -> {
                val activity = target as ClickNotifyActivity
                // enabled is set to 1 and the error shown before refreshText, so the refresh sees
                // both.
                if (t_2.i0(activity.stringWo.s)) {
                    activity.enabled = 1
                    activity.errorView.setError(t_2.Q(R.string.error_no_text))
                    activity.refreshText()
                    return
                }
                activity.actionCo.dataJson = v_2.E0(activity.stringWo)
                activity.actionCo.d = activity.spanBuilder.buildText()
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            15 -> {
                val activity = target as DelayedActivity
                val result = activity.delayAo.v
                // The accepted range is 51 to 1,200,000 inclusive: 50 is rejected, 51 passes,
                // 1,200,000 passes and 1,200,001 is rejected.
                if (result <= 50L) {
                    t_2.J0(R.string.delay_too_short)
                    return
                }
                if (result > 1200000L) {
                    t_2.J0(R.string.delay_too_short)
                    return
                }
                activity.actionCo.dataJson = v_2.E0(activity.delayAo)
                // d joins the title, the raw number and the unit with no spaces added here; for
                // 500 it is the title, "500", then the unit text.
                activity.actionCo.d = t_2.Q(R.string.delay_title) +
                        activity.delayAo.v +
                        t_2.Q(R.string.unit_ms)
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            16 -> {
                val activity = target as FileWallpaperActivity

                // p is checked before w, so when both are empty only the p error shows, with state
                // 2.
                if (activity.wallpaperAo.p.isNullOrEmpty()) {
                    activity.state = 2
                    activity.ruleErrorView.setError(t_2.Q(R.string.error_no_image))
                    activity.refreshViews()
                    return
                }

                if (activity.wallpaperAo.w.isNullOrEmpty()) {
                    activity.state = 1
                    activity.ruleErrorView.setError(t_2.Q(R.string.error_no_value))
                    activity.refreshViews()
                    return
                }

                // The check above ensures w is not null here. A w that contains 1 picks code 50001
                // and any other w picks 50011, so w = [1, 2] gives [50001] and w = [2] gives
                // [50011].
                val permissionCodes = if (activity.wallpaperAo.w!!.contains(1)) {
                    listOf(50001)
                } else {
                    listOf(50011)
                }

                // While any code is missing, nothing is saved. The dialog's callback is a
                // CallbackDispatcher built with case 14, the activity and the same codes.
                if (!PermissionUtils.checkAllGranted(permissionCodes)) {
                    ConfirmDialog(
                        activity,
                        t_2.Q(R.string.permission_title),
                        PermissionUtils.getMissingPermissionMessage(permissionCodes),
                        t_2.Q(R.string.permission_grant),
                        CallbackDispatcher(14, activity, permissionCodes),
                        0
                    ).show()
                    return
                }

                // Reached only when p and w are both set and every needed permission is granted.
                activity.actionCo.dataJson = v_2.E0(activity.wallpaperAo)
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            17 -> {
                val activity = target as FontSizeActivity
                // Nothing is checked here. d joins the text from t_2.T(30071), sizeWo.i and the
                // percent unit, so i = 120 puts "120" between them.
                activity.actionCo.dataJson = v_2.E0(activity.sizeWo)
                activity.actionCo.d = t_2.T(30071) +
                        activity.sizeWo.i +
                        t_2.Q(R.string.unit_percent)
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            18 -> {
                val activity = target as GlobalActionActivity
                val typeAo = activity.typeAdapter.selectedPosition
                // -1000 means nothing is selected
                val selected: Int? = if (typeAo != -1000)
                    activity.typeAdapter.items[typeAo] as Int else null
                if (selected == null) {
                    t_2.J0(R.string.error_no_file)
                    return
                }
                activity.typeWo.i = selected
                activity.actionCo.dataJson = v_2.E0(activity.typeWo)
                // Type 30055 builds the label with t_2.I and every other type uses t_2.P, both
                // given the selected value.
                if (activity.actionCo.type == 30055) {
                    activity.actionCo.d = t_2.I(activity.typeWo.i)
                } else {
                    activity.actionCo.d = t_2.P(activity.typeWo.i)
                }
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            19 -> {
                val activity = target as OpenAppActivity
                // selectMode is set to 1 and the error shown before refreshText redraws the
                // screen.
                if (t_2.i0(activity.openAppBo.p)) {
                    activity.selectMode = 1
                    activity.errorView.setError(t_2.Q(R.string.error_no_app))
                    activity.refreshText()
                    return
                }
                activity.actionCo.dataJson = v_2.E0(activity.openAppBo)
                // When t is 0, d is the title plus v_2.q of p. Any other t takes the text
                // builder's output instead.
                if (activity.openAppBo.t == 0) {
                    activity.actionCo.d = t_2.Q(R.string.open_app_title) +
                            v_2.q(activity.openAppBo.p)
                } else {
                    activity.actionCo.d = activity.textBuilder.buildText()
                }
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            20 -> {
                val activity = target as PartWallpaperActivity

                // Unlike case 16 there is no p check; only w must be non-empty. The error path
                // sets pendingState 1 and calls updateViews without a return, because the else
                // holds all the rest.
                if (activity.wallpaperAo.w.isNullOrEmpty()) {
                    activity.pendingState = 1
                    activity.ruleErrorView.setError(t_2.Q(R.string.error_no_value))
                    activity.updateViews()
                } else {
                    val permissionCodes = if (activity.wallpaperAo.w!!.contains(1)) {
                        listOf(50001)
                    } else {
                        listOf(50011)
                    }

                    // Same permission choice as case 16, but the callback is built with case 15.
                    if (!PermissionUtils.checkAllGranted(permissionCodes)) {
                        ConfirmDialog(
                            activity,
                            t_2.Q(R.string.permission_title),
                            PermissionUtils.getMissingPermissionMessage(permissionCodes),
                            t_2.Q(R.string.permission_grant),
                            CallbackDispatcher(15, activity, permissionCodes),
                            0
                        ).show()
                        return
                    }

                    activity.actionCo.dataJson = v_2.E0(activity.wallpaperAo)
                    val intent = Intent()
                    intent.putExtra("k", activity.actionCo)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
            21 -> {
                val activity = target as ReplaceTextActivity
                // hasError shows the empty-summary text in resultView, coloured by v_2.C(), and
                // leaves the screen open with no result set.
                if (activity.hasError) {
                    activity.resultView.setTextColor(v_2.C())
                    activity.resultView.setText(R.string.replace_summary_empty)
                } else {
                    activity.actionCo.dataJson = v_2.E0(activity.replaceData)
                    val intent = Intent()
                    intent.putExtra("k", activity.actionCo)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
            22 -> {
                val activity = target as RestoreVolumeActivity
                // Only negative values are rejected, so 0 is accepted. The error is shown without
                // any refresh call.
                if (activity.volumeWo.i < 0) {
                    activity.errorView.setError(t_2.Q(R.string.error_no_volume))
                    return
                }
                activity.actionCo.dataJson = v_2.E0(activity.volumeWo)
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            23 -> {
                val activity = target as SelectDetailPageActivity
                val adapter = activity.getPageAdapter()
                // A position outside 0 until size yields null instead of throwing, so no selection
                // and a stale position are handled alike. c is returned under "page", not "k", and
                // actionCo is not touched.
                val className = if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.items.size) adapter.items[adapter.selectedPosition].c else null
                if (t_2.i0(className)) {
                    t_2.J0(R.string.error_no_sound)
                    return
                }
                val intent = Intent()
                intent.putExtra("page", className)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            24 -> {
                val activity = target as SelectHistoryActivity
                val adapter = activity.historyAdapter
                // The same range guard as case 23 turns an out-of-range position into null instead
                // of an exception.
                val selected = if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.items.size) adapter.items[adapter.selectedPosition] else null
                if (selected == null) {
                    t_2.J0(R.string.error_no_rule)
                    return
                }
                // Only the chosen row's title is kept, in stringData.s, before it is stored.
                activity.stringData.s = selected.title
                activity.actionCo.dataJson = v_2.E0(activity.stringData)
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            25 -> {
                val activity = target as SelectRuleActivity
                // Selected rule ids are stored as "#!id#" entries; a single selection must still exist
                val selectedText = if (activity.getRuleAdapter().selectSet.isEmpty() ||
                    (activity.getRuleAdapter().selectSet.size == 1 && activity.getRuleAdapter().items.none { it.id == activity.getRuleAdapter().selectSet.first() })) {
                    null
                } else {
                    // With two or more ids nothing checks that they still exist; only a lone id is
                    // looked up. Ids 3 and 7 become a list of two entries passed to v_2.E0.
                    v_2.E0(activity.getRuleAdapter().selectSet.map { "#!$it#" }.toList())
                }
                // isNullOrEmpty also turns away an empty result from v_2.E0, not only the null
                // chosen above.
                if (selectedText.isNullOrEmpty()) {
                    t_2.J0(R.string.error_no_variable)
                    return
                }
                activity.stringWo.s = selectedText
                // d is rebuilt when at most one rule is selected or t_2.i0 holds for the current
                // d; several rules with an existing d keep that d. Type 30035 uses the disable
                // title and every other type the plain one.
                if (activity.getRuleAdapter().selectSet.size <= 1 || t_2.i0(activity.actionCo.d)) {
                    if (activity.actionCo.type == 30035) {
                        activity.actionCo.d = activity.getRuleAdapter().buildSelectedTitle(t_2.Q(R.string.select_rule_disable_title))
                    } else {
                        activity.actionCo.d = activity.getRuleAdapter().buildSelectedTitle(t_2.Q(R.string.select_rule_title))
                    }
                }
                // stringWo.s was set above, so the stored data includes the selection.
                activity.actionCo.dataJson = v_2.E0(activity.stringWo)
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            26 -> {
                val activity = target as SendSmsActivity
                // p is checked before c. Mode 1 or 2 marks which one failed before refreshItems,
                // and only the first failure is reported.
                if (t_2.i0(activity.smsAo.p)) {
                    activity.mode = 1
                    activity.refreshItems()
                    return
                }
                if (t_2.i0(activity.smsAo.c)) {
                    activity.mode = 2
                    activity.refreshItems()
                    return
                }
                if (!t_2.i0(activity.smsAo.c)) {
                    // Replace each variable name in the content with its id
                    val matcher = RegexUtils.placeholderPattern().matcher(activity.smsAo.c)
                    var textContent = activity.smsAo.c
                    // The matcher scans the original c while replacements go into a copy, so edits
                    // never disturb the scan. Each replace swaps every occurrence of that wrapped
                    // name at once.
                    while (matcher.find()) {
                        val varName = matcher.group(1)
                        // The id is turned into text through a string template before wrapping, so
                        // whatever findVarId returns ends up inside the wrapper.
                        val id = NotifyVars.findVarId(varName)
                        textContent = textContent.replace(
                            NotifyVars.wrapVar(varName),
                            NotifyVars.wrapVar("$id")
                        )
                    }
                    // The rewritten text replaces c before v_2.E0 runs, so the saved action holds
                    // ids in place of names.
                    activity.smsAo.c = textContent
                }
                activity.actionCo.dataJson = v_2.E0(activity.smsAo)
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            27 -> {
                val activity = target as SetWallpaperActivity

                // bd is checked before w, and each failure sets its own mode (2 for bd, 1 for w)
                // before refreshOptions.
                if (activity.wallpaperAo.bd.isNullOrEmpty()) {
                    activity.mode = 2
                    activity.errorView.setError(t_2.Q(R.string.error_no_url))
                    activity.refreshOptions()
                    return
                }

                if (activity.wallpaperAo.w.isNullOrEmpty()) {
                    activity.mode = 1
                    activity.errorView.setError(t_2.Q(R.string.error_no_value))
                    activity.refreshOptions()
                    return
                }

                val permissionCodes = if (activity.wallpaperAo.w!!.contains(1)) {
                    listOf(50001)
                } else {
                    listOf(50011)
                }

                // Same permission choice as cases 16 and 20, with the callback built with case 16.
                if (!PermissionUtils.checkAllGranted(permissionCodes)) {
                    ConfirmDialog(
                        activity,
                        t_2.Q(R.string.permission_title),
                        PermissionUtils.getMissingPermissionMessage(permissionCodes),
                        t_2.Q(R.string.permission_grant),
                        CallbackDispatcher(16, activity, permissionCodes),
                        0
                    ).show()
                    return
                }

                activity.actionCo.dataJson = v_2.E0(activity.wallpaperAo)
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            28 -> {
                val activity = target as StoreVolumeActivity
                // Same rule as case 22: negative values are rejected and 0 is accepted.
                if (activity.volumeWo.i < 0) {
                    activity.errorView.setError(t_2.Q(R.string.error_no_volume))
                    return
                }
                activity.actionCo.dataJson = v_2.E0(activity.volumeWo)
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            30 -> {
                val activity = target as ClickXyActivity
                // Both fields take digits only; an empty one keeps the screen open without a result.
                val x = activity.xInput.text.toString().toIntOrNull()
                // toIntOrNull returns null for blank or non-numeric text and for values beyond Int
                // range, such as "2147483648". A leading minus is still parsed, so "-5" gives -5.
                val y = activity.yInput.text.toString().toIntOrNull()
                if (x == null || y == null) {
                    t_2.J0(R.string.click_xy_missing)
                    return
                }
                // point is filled only after both values parse, and this branch saves to action
                // rather than actionCo.
                activity.point.x = x
                activity.point.y = y
                activity.action.dataJson = v_2.E0(activity.point)
                val intent = Intent()
                intent.putExtra("k", activity.action)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> {
                val activity = target as SwitchInputActivity
                val selectedId = activity.inputAdapter.selectedId
                // A null or empty selectedId shows a message and keeps the screen open.
                if (selectedId.isNullOrEmpty()) {
                    t_2.J0(R.string.error_no_plugin)
                    return
                }
                activity.stringWo.s = selectedId
                // d is built by a_2.o from the switch-input text and the label of the item whose
                // id matches, loaded with packageManager.value. If no item matches, an empty
                // string is passed.
                activity.actionCo.d = androidx.appcompat.graphics.drawable.a_2.o(
                    t_2.Q(R.string.switch_input_label),
                    activity.inputAdapter.items.firstOrNull {
                        it.id == activity.inputAdapter.selectedId
                    }?.loadLabel(activity.inputAdapter.packageManager.value)?.toString() ?: ""
                )
                // stringWo.s was set to the selected id above, so the stored data carries it.
                activity.actionCo.dataJson = v_2.E0(activity.stringWo)
                val intent = Intent()
                intent.putExtra("k", activity.actionCo)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
