/*
 * Handles a rule's context menu and the callbacks that follow from it, with the mode choosing the
 * role. Mode 0 dispatches the chosen menu action, modes 1 and 2 restore the active flag, mode 3
 * applies a new title, and any other mode applies a new color. Renames and color changes update
 * the rule and its adapter row first and are only then sent to OneRepo. A rename also carries a
 * RuleTitleUpdater that holds the old title. Menu actions pass new handler instances to dialogs,
 * which call back into accept.
 */
package app.ad

import app.callback.ResultConsumer
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog2
import app.dialog.PopupDialog
import app.image.AppUtils
import app.prefs.ClipboardUtils
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.detail.PluginDetailActivity
import com.selvatia.repo.model.one.dto.RuleDto
import com.selvatia.repo.model.one.vo.EditRuleVo
import com.selvatia.repo.model.one.vo.UpdateColorVo
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import java.nio.charset.StandardCharsets
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import okio.t_2

class RuleMenuHandler(
    val activity: PluginDetailActivity,
    val position: Int,
    val rule: RuleDto,
    val mode: Int
) :
    ResultConsumer {

    /**
     * Takes the rule first; argument order is the only difference from the primary constructor.
     */
    constructor(rule: RuleDto, activity: PluginDetailActivity, position: Int, mode: Int)
            : this(activity, position, rule, mode)

    override fun accept(t: Any?) {
        when (mode) {
            0 -> {
                val action = t as? Int
                // Any action value not listed below does nothing.
                when (action) {
                    1 -> {
                        // The mode-3 instance passed to ConfirmDialog2 receives the entered title.
                        val message = t_2.c0(rule.title, "")
                        ConfirmDialog2(activity, message, t_2.Q(R.string.update_rule_title),
                            RuleMenuHandler(activity, position, rule, 3), 0).show()
                    }
                    2 -> {
                        // RuleActionHandler type 1 starts the deletion when the dialog runs it.
                        ConfirmDialog(activity, t_2.Q(R.string.delete), t_2.Q(R.string.rule_delete_tips),
                            RuleActionHandler(activity, rule, 1)).show()
                    }
                    9 -> {
                        // The five non-empty options match the keys of ResultMessageHandler modes
                        // 3 and 4. The chosen value comes back to a mode-4 instance of this class.
                        PopupDialog(activity, rule.color,
                            Arrays.asList("", "#FFFFDB5A", "#0078d7", "#16c60c", "#886ce4", "#f7630c"),
                            ResultMessageHandler(3), ResultMessageHandler(4),
                            RuleMenuHandler(rule, activity, position, 4)).show()
                    }
                    7 -> {
                        t_2.h = rule.id
                        t_2.J0(R.string.succeed)
                    }
                    8 -> {
                        var visible = false
                        if (rule != null) {
                            val config = rule.config
                            // Sharing is refused when config contains either marker string. A null
                            // config allows it.
                            if (config == null || (!config.contains("30037") && !config.contains("30038"))) {
                                visible = true
                            }
                        }

                        if (!visible) {
                            ConfirmDialog(activity, t_2.Q(R.string.dev_donate),
                                t_2.Q(R.string.please_donate_developer), null)
                                .show()
                        } else {
                            val shareId = "" + RuleDto.getShareId(rule.id)
                            var key: String? = null
                            try {
                                // Any exception during encryption or encoding is printed and
                                // leaves key null, which then goes through the t_2.i0 check below.
                                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                                val keySpec = SecretKeySpec("PLACEHOLDER_KEY_".toByteArray(), "AES")
                                cipher.init(Cipher.ENCRYPT_MODE, keySpec)
                                val bs = cipher.doFinal(shareId.toByteArray(StandardCharsets.UTF_8))
                                key = t_2.c(bs)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            if (t_2.i0(key)) {
                                t_2.J0(R.string.failed)
                            } else {
                                var content = ""
                                // The text combines t_2.L(), the rule title and the bracketed key.
                                // It is stored with saveSharedText and also copied to the
                                // clipboard.
                                content += t_2.L()
                                content += "向您分享了一个就够规则\n"
                                content += "【" + (rule.title ?: "") + "】\n"
                                content += "\n复制此信息，打开【一个就够】添加该规则。\n"
                                content += "【" + key + "】\n"
                                val value = content.trimIndent()
                                AppUtils.saveSharedText(value)
                                ClipboardUtils.copyToClipboard(value)
                                t_2.J0(R.string.succeed)
                            }
                        }
                    }
                }


            }
            1 -> {
                // disabling failed, restore the previous state
                t_2.J0(R.string.rule_enabled)
                // Redraws the row at the position captured when this handler was created.
                rule.active = 1
                activity.ruleAdapter.notifyItemChanged(position)
            }
            2 -> {
                // enabling failed, restore the previous state
                t_2.J0(R.string.rule_disabled)
                rule.active = 0
                activity.ruleAdapter.notifyItemChanged(position)
            }
            3 -> {
                val title = t as? String
                // The old title must be read before rule.title is overwritten, because
                // RuleTitleUpdater writes it back if the request fails.
                val originTitle = rule.title
                val editRuleVo = EditRuleVo()
                editRuleVo.ruleId = rule.id
                editRuleVo.title = title
                rule.title = title
                activity.ruleAdapter.notifyItemChanged(position)
                OneRepo.editRuleName(editRuleVo, ResultMessageHandler(6), RuleTitleUpdater(position, activity,
                    rule, originTitle), null)
            }
            else -> {
                val color = t as? String
                rule.color = color
                activity.ruleAdapter.notifyItemChanged(position)

                val vo = UpdateColorVo()
                vo.ruleId = rule.id
                vo.color = color
                // Only the vo is passed, so nothing in this class reverts the local color if the
                // request fails.
                OneRepo.updateRuleColor(vo)
            }
        }
    }
}
