package com.selvatia.one.ui.plugin.action.config

import app.callback.Mapper
import app.format.ValueFormats
import com.selvatia.one.R
import common.CommonUtils
import okio.t_2

/**
 * Labels of the choice dialogs of the action editors; kind picks what a value is shown as.
 * 13 icon type, 14 title type, 15 content type (SendNotifyConfigActivity radios);
 * 25 and 27 the emoji, 26 and 28 the text of an action menu entry (loop and random editors,
 * codes as in CommonUtils.getMenuOptions).
 */
class ActionDialogCallback(private val kind: Int) : Mapper {

    override fun apply(value: Any?): Any {
        return when (kind) {
            13 -> ValueFormats.toDisplayText(value as Int)
            14, 15 -> ValueFormats.toDisplayRes(value as Int)
            25, 27 -> when (value as Int) {
                CommonUtils.MENU_EDIT -> "\u270F\uFE0F"
                CommonUtils.MENU_INSERT -> "\u2795"
                CommonUtils.MENU_COPY -> "\uD83D\uDCCB"
                CommonUtils.MENU_PASTE -> "\uD83D\uDCE5"
                CommonUtils.MENU_ENABLE -> "\u2705"
                CommonUtils.MENU_DISABLE -> "\u26D4"
                else -> "\uD83D\uDDD1\uFE0F"
            }
            else -> when (value as Int) {
                CommonUtils.MENU_EDIT -> t_2.Q(R.string.action_menu_edit)
                CommonUtils.MENU_INSERT -> t_2.Q(R.string.action_menu_insert)
                CommonUtils.MENU_COPY -> t_2.Q(R.string.action_menu_copy)
                CommonUtils.MENU_PASTE -> t_2.Q(R.string.action_menu_paste)
                CommonUtils.MENU_ENABLE -> t_2.Q(R.string.action_menu_enable)
                CommonUtils.MENU_DISABLE -> t_2.Q(R.string.action_menu_disable)
                else -> t_2.Q(R.string.action_menu_delete)
            }
        }
    }
}
