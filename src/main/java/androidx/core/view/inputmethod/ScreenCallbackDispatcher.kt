/*
 * Routes callbacks from many screens through one object. run, accept and onItemClick each switch
 * on kind and cast target (and any argument) to the types that kind expects, so a mismatched
 * pairing fails with a ClassCastException when the callback fires. Any kind not listed falls to
 * the else branch of that method. run handles argument-free actions, accept consumes one result
 * value, and onItemClick reacts to list taps. onCommitContent ignores kind and treats target as a
 * View. Some branches create new CallbackDispatcher objects for the dialogs they show; no state is
 * kept here beyond kind and target.
 */
package androidx.core.view.inputmethod

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodInfo
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import app.callback.ActionCallback
import app.shared.ItemClickListener
import app.callback.ResultConsumer
import com.chad.library.adapter4.BaseQuickAdapter
import com.selvatia.core.CoreManager.INSTANCE as CoreManager
import com.selvatia.core.bean.bo.UseRuleBo
import com.selvatia.core.bean.co.ActionCo
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.core.floats.auto.script.ScriptEditorView
import com.selvatia.core.floats.effcts.RingView
import com.selvatia.core.helper.DispatchTask
import com.selvatia.core.helper.LyricHelper.INSTANCE as LyricHelper
import com.selvatia.one.R
import com.selvatia.one.bean.io.ActionIo
import com.selvatia.one.bean.item.AppItem
import com.selvatia.one.bean.item.PartItem
import com.selvatia.one.ui.main.NewMainActivity
import com.selvatia.one.ui.main.history.FetchSchemeActivity
import com.selvatia.one.ui.main.history.fixed.NotifyFixedActivity
import com.selvatia.one.ui.main.home.MyPluginAdapter
import com.selvatia.one.ui.main.mine.UpdateCallback
import com.selvatia.one.ui.main.part.PartTypeFragment
import com.selvatia.one.ui.main.part.base.PartViewPageActivity
import com.selvatia.one.ui.main.part.post.PartRankActivity
import com.selvatia.one.ui.main.part.post.PostPartListActivity
import com.selvatia.one.ui.plugin.action.ActionActivity
import com.selvatia.one.ui.plugin.action.group.ActionGroupActivity
import com.selvatia.one.ui.note.AddNoteActivity
import com.selvatia.one.ui.note.NoteTagAdapter
import com.selvatia.repo.model.one.dto.TagDto
import com.selvatia.one.ui.plugin.action.config.SelectDetailPageActivity
import com.selvatia.one.ui.plugin.action.config.SwitchInputActivity
import com.selvatia.one.ui.plugin.action.voice.SelectSoundActivity
import com.selvatia.one.ui.plugin.event.SelectEventActivity
import com.selvatia.one.ui.plugin.post.PluginRankActivity
import com.selvatia.one.ui.plugin.post.PostPluginActivity
import com.selvatia.one.ui.user.about.AboutActivity
import com.selvatia.one.ui.user.other.SuggestActivity
import com.selvatia.one.ui.user.register.RegisterActivity
import com.selvatia.one.ui.user.security.ModifyPasswordActivity
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.one.view.set.SetSeekBar
import com.selvatia.one.view.set.SetSingleColor
import com.selvatia.repo.model.com.dto.UpdateDto
import app.db.DbManager
import app.dialog.ResourceIds
import app.dialog.ConfirmDialog
import app.dialog.NotifyDetailDialog
import app.action2.CallbackDispatcher
import java.util.Collections
import kotlinx.coroutines.v_2
import okio.t_2
import app.account.PermissionUtils
import app.prefs.PreferenceStore
import presenter.RegisterPresenter
import app.listener.RegisterFormState
import app.image.AppUtils

/** Callbacks of several screens in one class; [kind] selects which one runs on [target]. */
class ScreenCallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : InputConnectionCompat.OnCommitContentListener, ResultConsumer, ItemClickListener, ActionCallback {

    /**
     * Each branch casts target to one concrete type; the else branch catches every kind other than
     * 4, 8, 10, 18, 21 and 23.
     */
    override fun run() {
        when (kind) {
            4 -> {
                val view = target as RingView
                // The ring view's tag must hold the String key its float window was registered
                // under, or the cast fails.
                FloatManager.dismissOnUi(view.tag as String)
            }

            8 -> {
                val activity = target as NotifyFixedActivity
                // Passes the permission request as a one-element immutable list.
                PermissionUtils.requestPermissions(activity, Collections.singletonList(50002))
            }

            10 -> {
                val activity = target as PostPartListActivity
                activity.startActivity(Intent(activity, PartRankActivity::class.java))
            }

            18 -> {
                val activity = target as PostPluginActivity
                activity.startActivity(Intent(activity, PluginRankActivity::class.java))
            }

            21 -> {
                val activity = target as RegisterActivity
                // The accepted flag is stored globally before the screen is told, so the stored
                // state is already set when applyAgreement runs.
                AppUtils.setAgreementAccepted(true)
                activity.applyAgreement(true)
            }

            23 -> DialogUtils.dismissProgress()

            else -> {
                // Default branch: the target must be a notification detail dialog.
                val dialog = target as NotifyDetailDialog
                val dbManager = DbManager.getInstance()
                val id = dialog.notify.id
                // The database task is queued first, then the dialog's own callback runs, then the
                // dialog closes, so the callback still runs while the dialog is showing.
                dbManager.execute(DispatchTask(4, id, dbManager))
                dialog.callback.run()
                dialog.dismiss()
            }
        }
    }

    /**
     * The argument's type depends on the kind: Int for 3 and for the default color branch, a list
     * for 5 and 15, an UpdateDto or null for 6 and 19, a String or null for 7 and 27, and so on.
     */
    override fun accept(o: Any?) {
        when (kind) {
            3 -> (target as ScriptEditorView).updateButtons(o as Int)

            5 -> (target as com.selvatia.core.helper.LyricHelper).applySearchResult(o as List<*>)

            6 -> {
                val activity = target as NewMainActivity
                // A null dto is accepted; the check time below is recorded either way, so an empty
                // result still counts as a completed check.
                val dto = o as UpdateDto?
                activity.lastUpdateCheck = System.currentTimeMillis()
                if (dto != null) {
                    // Passes the negation of isForceUpdate as the fifth argument; the confirm
                    // action is a new dispatcher of kind 6 carrying the activity and the dto.
                    ConfirmDialog(
                        activity, t_2.Q(R.string.update_title), dto.updateContent, t_2.Q(R.string.update_now),
                        !dto.isForceUpdate, null, false, false, CallbackDispatcher(6, activity, dto), null
                    ).show()
                }
            }

            7 -> {
                val activity = target as FetchSchemeActivity
                // A null scheme is stored as an empty string, so url is never null afterwards and
                // the result text is always filled.
                val scheme = o as String?
                activity.url = scheme ?: ""
                activity.tvResult.setText(activity.getString(R.string.scheme_result, activity.url))
            }

            15 -> {
                val activity = target as SelectSoundActivity
                // A null list leaves the adapter's current items untouched.
                val list = o as MutableList<Any?>?
                if (list != null) {
                    // activity.soundDto is inserted at index 0, so it always heads the shown list,
                    // ahead of the fetched entries.
                    list.add(0, activity.soundDto)
                    val soundAdapter = activity.adapter
                    // The adapter's own item list is cleared and refilled in place, which needs
                    // that list to be mutable; a full data-set change is then signalled.
                    val items = soundAdapter.items as MutableList<Any?>
                    items.clear()
                    items.addAll(list)
                    soundAdapter.notifyDataSetChanged()
                }
            }

            16 -> {
                // Here target is a list of package names rather than a screen; the item is only
                // ever marked selected, never cleared.
                val packageNames = target as List<*>
                val item = o as AppItem
                if (packageNames.contains(item.po.packageName)) {
                    item.isSelected = true
                }
            }

            19 -> {
                val activity = target as AboutActivity
                // A null dto means no newer version, and only a tip is shown; otherwise the update
                // dialog uses UpdateCallback(dto, 1) as its action.
                val dto = o as UpdateDto?
                if (dto == null) {
                    t_2.J0(R.string.update_latest)
                } else {
                    ConfirmDialog(
                        activity, t_2.Q(R.string.update_title), dto.updateContent, t_2.Q(R.string.update_now),
                        !dto.isForceUpdate, null, false, false, UpdateCallback(dto, 1), null
                    ).show()
                }
            }

            20 -> {
                val activity = target as SuggestActivity
                val success = o as Boolean
                if (!success) {
                    throw IllegalArgumentException("addFeedback failed")
                }
                t_2.J0(R.string.feedback_sent)
                activity.finish()
            }

            22 -> {
                val presenter = target as RegisterPresenter
                // The username from the presenter's form is saved under the key "ub" before the
                // tip is shown and the register screen closes.
                PreferenceStore.putString("ub", (presenter.form as RegisterFormState).username)
                t_2.J0(R.string.register_success)
                (presenter.view as RegisterActivity).finish()
            }

            24 -> {
                val activity = target as ModifyPasswordActivity
                t_2.J0(R.string.save_success)
                activity.finish()
            }

            25 -> {
                val dialog = target as ResourceIds
                // A null value keeps the current selection.
                val value = o as Int?
                if (value != null) {
                    dialog.selected = value
                }
            }

            27 -> {
                val bar = target as SetSeekBar
                val text = o as String?
                if (text != null) {
                    // Example: with min 10 and max 100, text "150" gives 150, which is capped to
                    // 100 and offset to progress 90; text "5" is raised to 10 and gives progress
                    // 0.
                    val value = AppUtils.parseInt(0, text)
                    // clamp into the bar's range, then offset by its minimum
                    val progress = (Math.max(bar.min.toInt(), Math.min(bar.max.toInt(), value)) - bar.min).toInt()
                    bar.seekBar.setProgress(progress)
                    // After the bar and its value are updated, the stop listener, if set, runs
                    // last, the same order as when the user releases the bar.
                    bar.updateValue(progress, true)
                    bar.stopListener?.run()
                }
            }

            else -> {
                // Default branch: the color setting's field, swatch and text are updated first,
                // and the listener is told last, so it sees a consistent view.
                val colorSetting = target as SetSingleColor
                val color = o as Int
                colorSetting.color = color
                colorSetting.colorPoint.setColor(color)
                colorSetting.valueView.setText(t_2.E(color))
                colorSetting.listener.accept(color)
            }
        }
    }

    /**
     * Kinds 12 and 13 move a single selection marker; kinds 11 and the default check permissions
     * before acting.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            9 -> {
                val fragment = target as PartTypeFragment
                // A null item, for example past the adapter's end, does nothing.
                val item = adapter.getItem(position) as PartItem?
                if (item != null) {
                    val intent = Intent(fragment.requireActivity(), PartViewPageActivity::class.java)
                    intent.putExtra("partType", item.type)
                    fragment.startActivity(intent)
                }
            }

            11 -> {
                val activity = target as ActionActivity
                // A null item falls back to action id 0, which is still checked for permissions.
                val item = activity.actionAdapter.getItem(position) as Int?
                val actionId = item ?: 0
                val missing = t_2.N(actionId)
                // Permissions are checked first; only if all are granted does the action id choose
                // one of three paths.
                if (PermissionUtils.checkAllGranted(missing)) {
                    // The id -30000 only shows a not-yet-supported tip and never leaves the
                    // screen.
                    if (actionId == -30000) {
                        t_2.J0(R.string.tips_not_yet_supported)
                    } else if (t_2.f0(actionId)) {
                        val actionIo = ActionIo(activity.actionType, ActionCo(actionId))
                        actionIo.setPluginId(activity.pluginId)
                        val intent = Intent(activity, v_2.n(actionId))
                        intent.putExtra("i", actionIo)
                        // The chosen page gets the ActionIo under extra "i", and its result comes
                        // back with request code 103.
                        activity.startActivityForResult(intent, 103)
                    } else {
                        val actionCo = ActionCo(actionId, null)
                        val intent = Intent()
                        intent.putExtra("k", actionCo)
                        // Actions that need no page are returned at once: the ActionCo goes under
                        // extra "k" with result code -1 (RESULT_OK), and the screen finishes.
                        activity.setResult(-1, intent)
                        activity.finish()
                    }
                } else {
                    // Missing permissions show a dialog whose grant action is a dispatcher of kind
                    // 13 carrying the activity and the missing list.
                    ConfirmDialog(
                        activity,
                        t_2.Q(R.string.tips_need_permission),
                        PermissionUtils.getMissingPermissionMessage(missing),
                        t_2.Q(R.string.btn_grant),
                        CallbackDispatcher(13, activity, missing),
                        0
                    ).show()
                }
            }

            12 -> {
                val activity = target as SelectDetailPageActivity
                val pageAdapter = activity.getPageAdapter()
                // The old position is read before it is overwritten so that both the old and the
                // new row rebind; tapping the selected row notifies it twice.
                val prev = pageAdapter.selectedPosition
                pageAdapter.selectedPosition = position
                pageAdapter.notifyItemChanged(prev)
                pageAdapter.notifyItemChanged(pageAdapter.selectedPosition)
            }

            13 -> {
                val pluginAdapter = target as MyPluginAdapter
                // Same two-step redraw as kind 12, applied to the plugin adapter directly.
                val prev = pluginAdapter.selectedPosition
                pluginAdapter.selectedPosition = position
                pluginAdapter.notifyItemChanged(prev)
                pluginAdapter.notifyItemChanged(pluginAdapter.selectedPosition)
            }

            14 -> {
                // The note editor shares this kind: there the tapped tag becomes the selected one.
                if (target is AddNoteActivity) {
                    val tagAdapter = adapter as NoteTagAdapter
                    // A null tag clears selectedId; the whole list redraws because any row may
                    // have been the old selection.
                    val tag = tagAdapter.getItem(position) as TagDto?
                    tagAdapter.selectedId = tag?.id
                    tagAdapter.notifyDataSetChanged()
                } else {
                    val activity = target as SwitchInputActivity
                    val inputAdapter = activity.inputAdapter
                    // The input adapter keeps the selected input method's id rather than a
                    // position, so a full redraw is needed to clear the old row.
                    val item = activity.inputAdapter.getItem(position) as InputMethodInfo?
                    inputAdapter.selectedId = item?.id
                    inputAdapter.notifyDataSetChanged()
                }
            }

            20 -> {
                // A tapped action of a group opens its settings; the result (request 106) replaces
                // the action at selectedPosition.
                val activity = target as ActionGroupActivity
                // A null item returns before selectedPosition changes, so an earlier selection
                // stays in place.
                val item = adapter.getItem(position) as ActionCo? ?: return
                activity.selectedPosition = position
                // When this check fails, only selectedPosition changes and no page opens.
                if (t_2.f0(item.type)) {
                    val actionIo = ActionIo(0, item)
                    actionIo.setPluginId(activity.pluginId)
                    val intent = Intent(activity, v_2.n(item.type))
                    intent.putExtra("i", actionIo)
                    activity.startActivityForResult(intent, 106)
                }
            }

            else -> {
                val activity = target as SelectEventActivity
                val item = activity.eventAdapter.getItem(position) as Int?
                val missing = v_2.T(item ?: 0)
                if (PermissionUtils.checkAllGranted(missing)) {
                    val eventAdapter = activity.eventAdapter
                    // The event id is read again from items at the tapped position as a Number, so
                    // both Int and other numeric entries work.
                    eventAdapter.selectedEvent = (eventAdapter.items[position] as Number).toInt()
                    val lastSelected = eventAdapter.selectedPosition
                    // A negative selectedPosition means no earlier selection, so only the new row
                    // is redrawn.
                    if (lastSelected >= 0) {
                        eventAdapter.notifyItemChanged(lastSelected)
                    }
                    eventAdapter.notifyItemChanged(position)
                    // The position is stored only after both rows are notified; on the next tap it
                    // becomes the row to clear.
                    eventAdapter.selectedPosition = position
                } else {
                    ConfirmDialog(
                        activity,
                        t_2.Q(R.string.tips_need_permission),
                        PermissionUtils.getMissingPermissionMessage(missing),
                        t_2.Q(R.string.btn_grant),
                        CallbackDispatcher(22, activity, missing),
                        0
                    ).show()
                }
            }
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // The target is cast to a nullable View and handed on unchanged with the content info,
        // flags and options: the content goes to the view's receiver as input-method content.
        var extras = opts
        // Read permission for the content URI is only requested on API 25 (N_MR1) and later, and
        // only when the input method set the grant flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                // If the permission request throws, the commit is refused and no content reaches
                // the view.
                return false
            }
            // The options are copied into a new Bundle, so the caller's bundle is not changed by
            // the added entry.
            extras = if (opts == null) Bundle() else Bundle(opts)
            // The platform content info is stored in the extras under this key so a receiver can
            // reach it from the payload.
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo.unwrap() as Parcelable?)
        }
        // The clip holds exactly one item, the content URI, labelled with the content's
        // description.
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(inputContentInfo.linkUri)
            .setExtras(extras)
            .build()
        // performReceiveContent returns the part nobody consumed, so this reports success only
        // when the view's receivers took all of the content.
        return ViewCompat.performReceiveContent(target as View, payload) == null
    }
}
