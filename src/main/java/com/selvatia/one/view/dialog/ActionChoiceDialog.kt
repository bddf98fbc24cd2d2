package com.selvatia.one.view.dialog

import android.app.Activity
import app.callback.Mapper
import app.callback.ResultConsumer
import app.dialog.PopupDialog

/**
 * Choice list of the action editors (loop, random and cursor screens). The list itself is the
 * choice sheet of PopupDialog; this class only gives the editors their constructor forms.
 */
class ActionChoiceDialog private constructor(private val dialog: PopupDialog) {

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

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
