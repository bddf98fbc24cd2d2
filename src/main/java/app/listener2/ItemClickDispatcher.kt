/*
 * Routes list-item clicks from several screens to the action each one needs, with the integer kind
 * picking the branch and target cast to the matching screen, adapter or view. Kinds 0 to 7 each
 * expect a particular target type, and any other kind falls to a color-picker branch for a
 * SetColor view. Branches either send a notification action, open a dialog, start a system audio
 * picker, or change selection state and then ask the adapter to redraw.
 */
package app.listener2

import action.ActionListener
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.AdapterView
import androidx.databinding.adapters.PermissionChecks
import app.action2.ValueCallback
import com.selvatia.base.BaseApp
import com.selvatia.core.bean.bo.FixedNotifyBo
import com.selvatia.core.b.NotifyService
import com.selvatia.one.R
import com.selvatia.one.bean.item.AppItem
import com.selvatia.one.ui.main.history.fixed.NotifyFixedActivity
import com.selvatia.one.ui.main.history.notify.NotifyHistoryActivity
import com.selvatia.one.ui.plugin.action.config.GlobalActionActivity
import com.selvatia.one.ui.plugin.action.floats.LoveEffectActivity
import com.selvatia.one.ui.plugin.action.voice.SelectSoundActivity
import com.selvatia.one.ui.plugin.app.SelectAppActivity
import com.selvatia.one.ui.plugin.other.SelectTileActivity
import com.selvatia.one.view.set.SetColor
import app.dialog.CheckableListAdapter
import app.dialog.ConfirmDialog
import app.dialog.ColorPickerDialog
import app.dialog.NotifyDetailDialog
import notifyhistory.NotifyHistoryRefresher
import okio.AppHelper
import app.prefs.DeviceInfo
import selectapp.SelectAppModel
import selectapp.SelectAppPresenter

/**
 * Item click listener shared by several screens; [kind] selects the screen and [target] is the object it acts on.
 */
class ItemClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any) : AdapterView.OnItemClickListener {

    /**
     * The cast at the top of each branch is unchecked against kind, so a target of the wrong type
     * throws ClassCastException here, except in kind 5, whose try block catches it.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                target as NotifyFixedActivity
                // A null entry at the position ends the click silently, while a non-null entry of
                // another type fails the cast.
                val item = target.adapter.items[position] as FixedNotifyBo? ?: return
                when {
                    // An empty key shows a toast and sends nothing; otherwise hidden items are
                    // sent action code 10 and visible ones code 1.
                    AppHelper.isEmptyText(item.key) -> AppHelper.showToastRes(R.string.message_not_found)
                    item.isHide -> NotifyService.sendActionIntent(10, item.key)
                    else -> NotifyService.sendActionIntent(1, item.key)
                }
            }

            1 -> {
                target as NotifyHistoryActivity
                val data = target.adapter.getItem(position) ?: return
                // The dialog is kept on the activity's permissionDialog field as well as shown, so
                // the activity holds the reference after the click returns.
                target.permissionDialog = NotifyDetailDialog(
                    target,
                    target.notifyConfig,
                    data,
                    NotifyHistoryRefresher(target)
                ).also { it.show() }
            }

            2 -> {
                target as GlobalActionActivity
                val typeAdapter = target.typeAdapter
                // The selection lives in the adapter, and notifyDataSetChanged is needed for the
                // rows to redraw with the new highlight; kinds 4 and 6 follow the same pattern.
                typeAdapter.selectedPosition = position
                typeAdapter.notifyDataSetChanged()
            }

            3 -> {
                target as LoveEffectActivity
                // The item's stored Int is the dialog's starting color. This branch and the
                // fallback branch differ only in the ValueCallback code (1 here, 2 there), the
                // callback target and the third argument.
                ColorPickerDialog(
                    target,
                    target.adapter.items[position] as Int,
                    true,
                    ValueCallback(position, 1, target)
                ).show()
            }

            4 -> {
                target as SelectSoundActivity
                // Row 0 opens a system audio picker, or a permission prompt if the check fails;
                // every other row only becomes the selected one.
                if (position == 0) {
                    val sdk = Build.VERSION.SDK_INT
                    // A non-zero check result means the permission is missing
                    val denied = if (sdk >= 33) {
                        // From SDK 33 the y check decides. From 23 to 32 the w check decides.
                        // Below 23, denied stays false, so the picker opens with no check.
                        PermissionChecks.y(BaseApp.instance) != 0
                    } else {
                        sdk >= 23 && PermissionChecks.w(BaseApp.instance) != 0
                    }
                    if (!denied) {
                        try {
                            val audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            val audioIntent = Intent(Intent.ACTION_OPEN_DOCUMENT, audioUri)
                            // setDataAndType keeps the same URI and adds the audio MIME type,
                            // which the constructor alone does not set.
                            audioIntent.setDataAndType(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*")
                            target.startActivityForResult(audioIntent, 3101)
                        } catch (e: Exception) {
                            DeviceInfo.reportError("pickSound error", e, false, false)
                            // If starting the document picker throws, the error is reported and
                            // ACTION_PICK is tried with the same request code 3101. This second
                            // launch is outside any try.
                            val pick = Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
                            target.startActivityForResult(pick, 3101)
                        }
                    } else {
                        // The confirm button is handled by ActionListener with code 2 on this
                        // activity.
                        ConfirmDialog(target,
                            AppHelper.getString(R.string.permission_needed),
                            AppHelper.getString(R.string.message_need_audio_permission),
                            AppHelper.getString(R.string.action_setting),
                            true,
                            AppHelper.getString(R.string.action_cancel),
                            true,
                            true,
                            ActionListener(target, 2),
                            null).show()
                    }
                } else {
                    val adapter = target.adapter
                    adapter.selectedPosition = position
                    adapter.notifyDataSetChanged()
                }
            }

            5 -> {
                target as SelectAppActivity
                try {
                    val item = target.adapter.items[position] as AppItem
                    val presenter = target.presenter as SelectAppPresenter
                    // In single mode the item is marked selected and confirm runs at once, even if
                    // it was already selected. In multi mode the click toggles the item with a
                    // matching animation and then refreshes the presenter.
                    if ((presenter.item as SelectAppModel).single) {
                        item.isSelected = true
                        presenter.confirm()
                    } else {
                        if (item.isSelected) {
                            target.animateDeselect(view)
                            item.isSelected = false
                        } else {
                            target.animateSelect(view)
                            item.isSelected = true
                        }
                        (target.presenter as SelectAppPresenter).refresh()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.printStackTrace()
                    e.message
                }
            }

            6 -> {
                target as SelectTileActivity
                val adapter = target.adapter
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
            }

            7 -> {
                // Here the target is the adapter itself. The contains check makes each click
                // toggle the item, so the same item is never added twice.
                target as CheckableListAdapter
                val item = target.items[position]
                val checkGroup = target.checkedItems
                if (checkGroup.contains(item)) {
                    checkGroup.remove(item)
                } else {
                    checkGroup.add(item)
                }
                target.notifyDataSetChanged()
            }

            else -> {
                // The dialog uses the view's context, and alphaEnabled replaces the fixed true
                // that kind 3 passes.
                target as SetColor
                ColorPickerDialog(target.context,
                    target.adapter.items[position] as Int,
                    target.alphaEnabled,
                    ValueCallback(position, 2, target)
                ).show()
            }
        }
    }
}
