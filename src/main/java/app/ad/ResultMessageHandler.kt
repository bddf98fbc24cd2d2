/*
 * Uses one integer mode, fixed at construction, to choose the behaviour of every interface this
 * class implements, so a caller must create a new instance with the right mode for each request or
 * dialog it hands this to. As an action, it dismisses the progress dialog. As a consumer, it
 * mostly turns a request's outcome into a string resource for t_2.J0, with a few modes that
 * validate or store data instead. As a mapper, it turns a color string or an operation code into a
 * symbol or a label.
 */
package app.ad

import app.callback.ActionCallback
import app.callback.Mapper
import app.callback.ResultConsumer
import app.image.AppUtils
import com.qq.e.comm.listeners.NegativeFeedbackListener
import com.selvatia.core.bean.ao.VariableAo
import com.selvatia.one.R
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.a.HttpErr
import com.selvatia.repo.model.com.dto.ApiUrlDto
import notification.NotifyVars
import okio.t_2

class ResultMessageHandler(val mode: Int) : ActionCallback, ResultConsumer,
    Mapper, NegativeFeedbackListener {


    /**
     * Both branches call dismissProgress, so the result is the same for every mode.
     */
    override fun run() {
        when (mode) {
            0 -> DialogUtils.dismissProgress()
            else -> DialogUtils.dismissProgress()
        }
    }


    override fun accept(t: Any?) {
        when (mode) {
            1, 5 -> t_2.J0(R.string.delete_rule_failed)
            // Mode 6 treats its argument as a success flag: false throws IllegalStateException
            // with this message, and null throws NullPointerException from the !! before check
            // runs.
            6 -> check((t as Boolean?)!!) { "editRuleName failed" }
            7 -> t_2.J0(R.string.delete_rule_failed)
            11 -> t_2.J0(R.string.network_error)
            12 -> t_2.J0(R.string.operation_failed_re_send)
            13 -> {
                // Any argument that is not an HttpErr throws ClassCastException here. Codes 2101,
                // 2007 and 2003 each pick their own phone message, and every other code gets the
                // retry-later one.
                val httpErr = t as HttpErr
                when {
                    httpErr.code == 2101 -> t_2.J0(R.string.phone_number_already_bound)
                    httpErr.code == 2007 -> t_2.J0(R.string.phone_code_is_error)
                    httpErr.code == 2003 -> t_2.J0(R.string.phone_already_registered)
                    else -> t_2.J0(R.string.operation_failed_try_later)
                }
            }
            14 -> {
                t_2.J0(R.string.reset_succeed)
                // Mode 14 is the only branch that also writes a shared flag, setting t_2.c after
                // picking its message.
                t_2.c = true
            }
            15 -> t_2.J0(R.string.update_failed)
            16 -> t_2.J0(R.string.update_profile_failed_phone)
            18 -> t_2.J0(R.string.update_failed)
            17 -> t_2.J0(R.string.operation_failed)
            19 -> t_2.J0(R.string.suggest_failed)
            20 -> t_2.J0(R.string.vip_query_failed)
            21 -> {
                val dto = t as? ApiUrlDto
                // A missing or non-ApiUrlDto result, or a URL for which t_2.i0 returns true,
                // throws, so only a URL that passes that check reaches saveApiUrl.
                if (dto == null || t_2.i0(dto.apiUrl)) {
                    throw IllegalArgumentException("queryApiUrl failed")
                }
                AppUtils.saveApiUrl(dto.apiUrl)
            }
            22 -> t_2.J0(R.string.vip_query_failed)
            23 -> t_2.J0(R.string.sign_in_succeed)
            24 -> {
                // Unlike modes 13, 25, 27 and 28, this is a safe cast, so a null or non-HttpErr
                // argument gets the im_failed message instead of throwing.
                val httpErr = t as? HttpErr
                when {
                    httpErr == null -> t_2.J0(R.string.im_failed)
                    httpErr.code == 201 -> t_2.J0(R.string.sign_in_send_too_more)
                    httpErr.code == 202 -> t_2.J0(R.string.sign_in_already_send)
                    httpErr.code == 203 -> t_2.J0(R.string.sign_in_send_too_more_today)
                    else -> t_2.J0(R.string.im_failed)
                }
            }
            25 -> when {
                (t as HttpErr).code == 2008 -> t_2.J0(R.string.phone_sms_send_failed)
                else -> t_2.J0(R.string.send_check_code_failed)
            }
            27 -> {
                val httpErr = t as HttpErr
                when {
                    httpErr.code == 201 -> t_2.J0(R.string.phone_number_already_bound)
                    httpErr.code == 202 -> t_2.J0(R.string.wechat_number_already_bound)
                    else -> t_2.J0(R.string.reset_code_is_error)
                }
            }
            28 -> {
                val httpErr = t as HttpErr
                when {
                    httpErr.code == 204 -> t_2.J0(R.string.phone_number_not_bound)
                    else -> t_2.J0(R.string.send_failed)
                }
            }
            else -> t_2.J0(R.string.update_failed)
        }
    }


    /**
     * Modes 8, 9 and the default branch cast t without checking, so a wrong type throws
     * ClassCastException. Modes 3 and 4 treat null or a non-String as an unmatched color.
     */
    override fun apply(t: Any?): Any? {
        when (mode) {
            3 -> {
                val color = t as? String
                // The five hex values here are the same as in mode 4, so the symbol and the label
                // for one color come from the same key. Any other value, including null, gets the
                // fallback.
                return when (color ?: "") {
                    "#FFFFDB5A" -> "\uD83D\uDFE1"
                    "#0078d7" -> "\uD83D\uDD35"
                    "#16c60c" -> "\uD83D\uDFE2"
                    "#886ce4" -> "\uD83D\uDFE3"
                    "#f7630c" -> "\uD83D\uDFE0"
                    else -> "⚪"
                }
            }
            4 -> {
                val color = t as? String
                return when (color ?: "") {
                    "#FFFFDB5A" -> t_2.Q(R.string.rule_color_yellow)
                    "#0078d7" -> t_2.Q(R.string.rule_color_blue)
                    "#16c60c" -> t_2.Q(R.string.rule_color_green)
                    "#886ce4" -> t_2.Q(R.string.rule_color_purple)
                    "#f7630c" -> t_2.Q(R.string.rule_color_orange)
                    else -> t_2.Q(R.string.rule_color_empty)
                }
            }
            8 -> {
                val variable = t as VariableAo
                return NotifyVars.getVarDesc(variable.i)
            }
            9 -> {
                val op = t as Int
                // Example: for op 7, this branch returns the symbol on the 7 line, while an
                // instance in an unlisted mode such as 10 returns the op_sleep label. Op 4 and any
                // unknown code return the literal string in both tables.
                return when (op) {
                    2 -> "\uD83D\uDC9A"
                    1 -> "\uD83D\uDD34"
                    7 -> "✂"
                    3 -> "\uD83D\uDD11"
                    5 -> "\uD83D\uDD8C"
                    6 -> "\uD83D\uDCC1"
                    9 -> "➡"
                    8 -> "⬅"
                    else -> "getActionOpDesc"
                }
            }
            else -> {
                // Every mode other than 3, 4, 8 and 9 ends up here, so such an instance must only
                // be given Int values.
                val op = t as Int
                return when (op) {
                    2 -> t_2.Q(R.string.op_start_daemon)
                    1 -> t_2.Q(R.string.op_click_track)
                    7 -> t_2.Q(R.string.op_sleep)
                    3 -> t_2.Q(R.string.op_intercept)
                    5 -> t_2.Q(R.string.op_set_value)
                    6 -> t_2.Q(R.string.op_remove_variable)
                    9 -> t_2.Q(R.string.op_scroll_down)
                    8 -> t_2.Q(R.string.op_scroll_up)
                    else -> "getActionOpDesc"
                }
            }
        }
    }

    /**
     * Left empty, so this event causes no action in any mode.
     */
    override fun onComplainSuccess() {
    }
}
