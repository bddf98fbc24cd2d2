/*
 * Maps one integer kind, set at construction, to one behaviour for two callback roles: accept
 * reacts to the result of a finished operation, and apply turns a value into a label, a fixed
 * string, a flag or a package name. Every call branches on kind first, so one instance always runs
 * the same branch. That kind also decides which type t must have, and a t of the wrong type throws
 * ClassCastException. The only state shared between the two methods is AppItem.isSelected: accept
 * clears it for kind 4 and apply reads it for kind 5.
 */
package app.plugin.save

import app.callback.Mapper
import app.callback.ResultConsumer
import com.selvatia.core.CoreManager.INSTANCE as CoreManager
import com.selvatia.core.bean.po.AppPo
import com.selvatia.one.R
import com.selvatia.one.bean.item.AppItem
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import app.image.AppUtils
import notification.NotifyVars
import okio.t_2
import kotlinx.coroutines.v_2

class PluginEventHandler(private val kind: Int) : ResultConsumer, Mapper {
    /**
     * Kinds with no branch here, such as 2 or 5, fall to else and show the request_failed string.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                t_2.J0(R.string.event_update_rule_content_success)
                DialogUtils.dismissProgress()
            }

            1 -> t_2.J0(R.string.add_success_content)
            26 -> {
                // Kinds 26 and 27 both need a Boolean t. True runs queryUsefulRules again, and
                // false throws IllegalStateException, so a failed close or open reaches the caller
                // as an exception.
                val isSuccess = t as Boolean
                if (isSuccess) {
                    CoreManager.queryUsefulRules()
                } else {
                    throw IllegalStateException("closeRule failed")
                }
            }
            27 -> {
                val isSuccess = t as Boolean?
                if (isSuccess == true) {
                    CoreManager.queryUsefulRules()
                } else {
                    throw IllegalStateException("openRule failed")
                }
            }
            4 -> {
                // Once this flag is cleared, apply with kind 5 returns null for the same item.
                val item = t as AppItem
                item.isSelected = false
            }
            28 -> t_2.J0(R.string.upload_success)
            else -> t_2.J0(R.string.request_failed)
        }
    }

    override fun apply(t: Any?): Any? {
        return when (kind) {
            // In this when and the ones like it, a null t becomes 0, which no case lists, so it
            // falls to else; for example, kind 23 with a null t returns "getAddFromDesc".
            23 -> when ((t as Int?) ?: 0) {
                1 -> t_2.Q(R.string.add_from_clipboard)
                2 -> t_2.Q(R.string.add_from_import)
                3 -> t_2.Q(R.string.add_from_market)
                else -> "getAddFromDesc"
            }
            // Kind 22 accepts the same codes 1 to 3 as kind 23, but returns fixed strings instead
            // of resource strings.
            22 -> when ((t as Int?) ?: 0) {
                1 -> "\ud83d\udccb"
                2 -> "\ud83d\udee9"
                3 -> "\ud83c\udf41"
                else -> "getAddFromDesc"
            }
            // Kind 24 covers codes 1, 2 and 5 to 9, the same codes that the final else lists for
            // rule menus.
            24 -> when ((t as Int?) ?: 0) {
                1 -> "\ud83d\udcdd"
                2 -> "\ud83d\uddd1"
                5 -> "\ud83c\udf33"
                6 -> "\u2702"
                7 -> "\ud83d\udccb"
                8 -> "\ud83d\udee9"
                9 -> "\ud83c\udfa8"
                else -> t_2.Q(R.string.menu_unknown)
            }
            21 -> when ((t as Int?) ?: 0) {
                1 -> t_2.Q(R.string.plugin_menu_edit)
                2 -> t_2.Q(R.string.plugin_menu_delete)
                3 -> t_2.Q(R.string.plugin_menu_upload)
                4 -> t_2.Q(R.string.plugin_menu_share)
                5 -> t_2.Q(R.string.plugin_menu_duplicate)
                6 -> t_2.Q(R.string.plugin_menu_move)
                else -> t_2.Q(R.string.menu_unknown)
            }
            // Kind 20 covers codes 1 to 6, the same codes that kind 21 lists.
            20 -> when ((t as Int?) ?: 0) {
                1 -> "\ud83d\udcdd"
                2 -> "\ud83d\uddd1"
                3 -> "\u26c5"
                4 -> "\ud83d\udc7d"
                5 -> "\ud83c\udf33"
                6 -> "\u2702"
                else -> t_2.Q(R.string.menu_unknown)
            }
            // From here on, t is cast to a non-null Int, AppItem or AppPo, so a null t throws
            // instead of falling to a default.
            19 -> NotifyVars.getVarDesc(t as Int)
            18 -> NotifyVars.getVarEmoji(t as Int)
            17 -> t_2.D(t as Int)
            16 -> when (t as Int) {
                0 -> "\ud83c\udf32"
                1 -> "\ud83c\udf33"
                else -> "#"
            }
            15 -> NotifyVars.getVarDesc(t as Int)
            14 -> NotifyVars.getVarEmoji(t as Int)
            13 -> AppUtils.getCondTypeDesc(t as Int)
            12 -> AppUtils.getStringResEmoji(t as Int)
            // Kinds 11, 10, 7 and 6 behave the same: they return true only when the item's po has
            // isSystem false.
            11 -> !(t as AppItem).po.isSystem
            10 -> !(t as AppItem).po.isSystem
            9 -> v_2.a(t as AppPo)
            8 -> v_2.a(t as AppPo)
            7 -> !(t as AppItem).po.isSystem
            6 -> !(t as AppItem).po.isSystem
            5 -> {
                if ((t as AppItem).isSelected) {
                    t.po.packageName
                } else {
                    null
                }
            }
            3 -> AppUtils.getCondTypeDesc(t as Int)
            2 -> AppUtils.getStringResEmoji(t as Int)
            else -> when ((t as Int?) ?: 0) {
                1 -> t_2.Q(R.string.rule_menu_edit)
                2 -> t_2.Q(R.string.rule_menu_delete)
                5 -> t_2.Q(R.string.rule_menu_duplicate)
                6 -> t_2.Q(R.string.rule_menu_cut)
                7 -> t_2.Q(R.string.rule_menu_copy)
                8 -> t_2.Q(R.string.rule_menu_move)
                9 -> t_2.Q(R.string.rule_menu_color)
                else -> t_2.Q(R.string.menu_unknown)
            }
        }
    }
}
