/*
 * Serves as one click listener for several dialogs and screens, choosing the behaviour by the
 * action number set at construction. The constructors store up to three objects in target, first
 * and second, and onClick casts them back to the types its branch expects, so an action that does
 * not match its objects throws ClassCastException only when the view is clicked. Branches read
 * EditText text and pass it on through a service intent, a callback, a repository call or a login.
 */
package app.click2

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import anim2.PulseInterpolator
import app.callback.ResultConsumer
import com.airbnb.lottie.LottieAnimationView
import com.selvatia.base.BaseApp
import com.selvatia.core.R
import com.selvatia.core.b.NotifyService
import com.selvatia.core.floats.dialogs.QuickReplyDialog
import com.selvatia.core.helper.CallbackDispatcher
import com.selvatia.core.widgets.ShaderTextView
import com.selvatia.one.ui.main.NewMainActivity
import com.selvatia.one.ui.plugin.action.config.VariableCreator
import com.selvatia.one.wxapi.WXEntryActivity
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.dialog.CheckableListAdapter
import app.dialog.ConfirmDialog2
import app.dialog.PopupDialog
import app.dialog.ResourceIds
import okio.t_2
import app.prefs.DeviceInfo

class DialogClickListener : View.OnClickListener {
    // Selects which screen or dialog this click belongs to
    val action: Int
    val target: Any?
    val first: Any?
    val second: Any?

    constructor(target: KeyEvent.Callback?, first: Any?, second: Any?, action: Int) {
        this.action = action
        this.target = target
        this.first = first
        this.second = second
    }

    constructor(second: EditText?, target: VariableCreator?, first: ResourceIds?) {
        this.action = 3
        this.second = second
        this.target = target
        this.first = first
    }

    /**
     * Fixes action 5, which the else branch handles: second is checked first, against
     * phone_invalid, and first afterwards, against code_invalid.
     */
    constructor(target: WXEntryActivity?, second: EditText?, first: EditText?) {
        this.action = 5
        this.target = target
        this.second = second
        this.first = first
    }

    override fun onClick(v: View?) {
        when (this.action) {
            0 -> {
                val dialog = target as QuickReplyDialog
                val sendIcon = first as ImageView
                val input = second as EditText
                // Flips the send icon from 0 to 180 degrees about the X axis over 1000 ms before
                // any check, so it animates even when nothing is sent.
                val animator = ObjectAnimator.ofFloat(sendIcon, "rotationX", 0f, 180f)
                animator.duration = 1000L
                animator.interpolator = PulseInterpolator()
                animator.start()
                val content = input.text.toString()
                if (t_2.j0(content)) {
                    t_2.J0(R.string.empty_input)
                } else {
                    val key = dialog.replyFo.key
                    // Ask NotifyService to send the text as a quick reply to the notification
                    if (t_2.j0(key)) {
                        DeviceInfo.logWarn("NotifyService sendQuickReply key empty")
                    } else {
                        val intent = Intent(BaseApp.instance, NotifyService::class.java)
                        intent.putExtra("notifyKey", key)
                        intent.putExtra("action", 6)
                        intent.putExtra("replyContent", content)
                        BaseApp.instance.startService(intent)
                    }
                    // The field is cleared whenever the text passed the t_2.j0 check, even if the
                    // key check stopped the intent.
                    input.setText("")
                }
            }

            1 -> {
                val activity = target as NewMainActivity
                val titleView = first as ShaderTextView
                val animationView = second as LottieAnimationView
                // The pick uses a CallbackDispatcher built from the activity, the title view, 1
                // and the animation view; the other two arguments are null.
                OneRepo.newYearPick(CallbackDispatcher(activity, titleView, 1, animationView), null, null)
            }

            2 -> {
                val dialog = target as ConfirmDialog2
                val onResult = first as ResultConsumer?
                val input = second as EditText
                if (onResult != null) {
                    onResult.accept(input.text.toString())
                }
                // The dialog is dismissed even when onResult is null.
                dialog.dismiss()
            }

            3 -> {
                val input = second as EditText
                val onSure = target as (String, Any?) -> Unit
                val nameDialog = first as ResourceIds
                val content = input.text?.toString()
                // Null or empty text keeps the dialog open; only non-empty text reaches onSure and
                // dismisses it.
                if (content.isNullOrEmpty()) {
                    t_2.J0(R.string.empty)
                } else {
                    onSure(content, nameDialog.selected)
                    nameDialog.dismiss()
                }
            }

            4 -> {
                val dialog = target as PopupDialog
                val onResult = first as ResultConsumer
                val adapter = second as CheckableListAdapter
                // The checked items go to onResult before the dialog closes.
                onResult.accept(adapter.checkedItems)
                dialog.dismiss()
            }

            else -> {
                // Reached by action 5 and by any value outside 0 to 4; login runs only when t_2.i0
                // returns false for both texts, and the first text that fails picks the string
                // passed to t_2.J0.
                val activity = target as WXEntryActivity
                val firstInput = second as EditText
                val secondInput = first as EditText
                val firstText = firstInput.text.toString()
                if (t_2.i0(firstText)) {
                    t_2.J0(R.string.phone_invalid)
                } else {
                    val secondText = secondInput.text.toString()
                    if (t_2.i0(secondText)) {
                        t_2.J0(R.string.code_invalid)
                    } else {
                        activity.login(firstText, secondText, true)
                    }
                }
            }
        }
    }
}
