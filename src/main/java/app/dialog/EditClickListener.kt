/*
 * Validates dialog text fields when confirm is clicked, in one of two modes fixed by the
 * constructor used. Mode 0 needs both PopupDialog fields to be non-empty, copies them into a
 * NotifyClassAo, runs the creator and dismisses. Mode 1 checks a content field against a second
 * field with RegexUtils and passes the accepted text to a ResultConsumer. The shared fields are
 * typed loosely, so each branch casts them back to what its constructor stored.
 */
package app.dialog

import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import android.widget.EditText
import android.widget.TextView
import com.selvatia.core.bean.ao.NotifyClassAo
import com.selvatia.core.utils.RegexUtils
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.action.config.CreateNotifyListener
import app.callback.ActionCallback
import app.callback.ResultConsumer
import kotlinx.coroutines.v_2
import okio.t_2

@Suppress("OVERRIDE_DEPRECATION")
class EditClickListener : OnClickListener {

    /**
     * Holds the PopupDialog in mode 0 and the error TextView in mode 1.
     */
    private val view: Any
    private val et_content: EditText
    /**
     * Holds the NotifyClassAo in mode 0 and the ResultConsumer in mode 1.
     */
    private val data: Any?
    private val owner: Any
    private val et_hint: EditText
    /**
     * Set only by the constructors: 0 for the notify form and 1 for the regex input.
     */
    private val type: Int

    constructor(
        tv_tip: TextView,
        et_content: EditText,
        listener: ResultConsumer?,
        dialog: ConfirmDialog2,
        et_hint: EditText
    ) {
        this.type = 1
        this.view = tv_tip
        this.et_content = et_content
        this.data = listener
        this.owner = dialog
        this.et_hint = et_hint
    }

    constructor(
        iconDialog: PopupDialog, et_icon: EditText,
        et_desc: EditText, item: NotifyClassAo,
        creator: CreateNotifyListener
    ) {
        this.type = 0
        this.view = iconDialog
        this.et_content = et_icon
        this.et_hint = et_desc
        this.data = item
        this.owner = creator
    }


    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val iconDialog = view as PopupDialog
                val item = data as NotifyClassAo
                // The CreateNotifyListener is run as an ActionCallback, and only after item has
                // been filled.
                val creator = owner as ActionCallback
                val icon = et_content.text.toString()
                val desc = et_hint.text.toString()
                // Either empty field shows title_empty_hint through t_2.J0 and leaves the dialog
                // open with item unchanged.
                if (TextUtils.isEmpty(icon)) {
                    t_2.J0(R.string.title_empty_hint)
                } else if (TextUtils.isEmpty(desc)) {
                    t_2.J0(R.string.title_empty_hint)
                } else {
                    item.e = icon
                    item.t = desc
                    creator.run()
                    iconDialog.dismiss()
                }
            }

            else -> {
                val tvTip = view as TextView
                val listener = data as ResultConsumer
                val dialog = owner as ConfirmDialog2
                v_2.b0(tvTip, false)
                val content = et_content.text.toString()
                // Blank content is accepted as an empty string and closes the dialog without
                // looking at the second field.
                if (content.isBlank()) {
                    listener.accept("")
                    dialog.dismiss()
                    return
                }
                val hint = et_hint.text.toString()
                // Non-blank content with a blank second field shows replace_result_none, and the
                // dialog stays open.
                if (hint.isBlank()) {
                    tvTip.setText(R.string.replace_result_none)
                    return
                }
                // A failed match shows regex_tip. Only a match reaches the listener and dismisses
                // the dialog.
                if (!RegexUtils.matchesRegex(content, hint)) {
                    tvTip.setText(R.string.regex_tip)
                    return
                }
                listener.accept(content)
                dialog.dismiss()
            }
        }

    }
}
