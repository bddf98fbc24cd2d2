package com.selvatia.one.view.dialog

import android.app.Activity
import app.callback.Mapper
import app.callback.ResultConsumer
import android.app.Dialog
import app.dialog.ConfirmDialog
import app.dialog.PopupDialog

/**
 * Choice list of the action editors (loop, random and cursor screens), and a plain message for
 * screens that only report an outcome. The list is the choice sheet of PopupDialog and the
 * message a ConfirmDialog; this class only gives the callers their constructor forms.
 */
class ActionChoiceDialog private constructor(private val dialog: Dialog) {

    /**
     * Menu of one action: each entry shows an emoji from labels and a text from descriptions, and
     * the tapped entry goes to callback. showIntro shows the sheet's extra intro row.
     */
    constructor(
        activity: Activity,
        showIntro: Boolean,
        selected: Int,
        items: List<Int>,
        labels: Mapper,
        descriptions: Mapper,
        callback: ResultConsumer,
    ) : this(PopupDialog(activity, showIntro, selected, items, labels, descriptions, callback))

    /**
     * Single choice among values: formatter gives each value's text, and callback gets the tapped
     * value and its index in values.
     */
    constructor(
        activity: Activity,
        selected: Int,
        values: List<Int>,
        formatter: (Int) -> String,
        callback: (Int, Int) -> Unit,
    ) : this(
        PopupDialog(
            activity, selected, values,
            Mapper { formatter(it as Int) },
            ResultConsumer { callback(it as Int, values.indexOf(it)) })
    )

    /**
     * A message with an OK button.
     */
    constructor(activity: Activity, message: String) : this(ConfirmDialog(activity, message))

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
