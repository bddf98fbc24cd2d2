/*
 * Handles two scheme editor buttons. A non-zero mode checks the name and records it as targetName,
 * and mode 0 saves. Saving needs that check first and needs the name unchanged since, so the order
 * must be check, then save. A passing save either starts uploadAction in the activity's
 * lifecycleScope or writes the scheme into actionCo and returns it to the caller with RESULT_OK.
 */
package com.selvatia.one.ui.plugin.action.config

import android.app.Activity
import android.content.Intent
import android.view.View
import com.selvatia.one.R
import app.image.AppUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SchemeSaveClickListener(private val activity: SchemeActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when {
            // A failed check keeps the previous targetName and only sets the error text; neither
            // branch here calls refreshWave.
            mode != 0 -> {
                if (AppUtils.checkScheme(activity.schemeAo.s, activity.schemeAo.k)) {
                    activity.targetName = activity.schemeAo.s
                } else {
                    activity.ruleErrorView.setError(okio.t_2.Q(R.string.scheme_name_empty))
                }
            }

            else -> {
                // 保存并检查
                val targetName = activity.targetName
                // State 1 marks a name conflict: either no check has passed yet, or s changed
                // after the last check, e.g. "A" was checked and then renamed to "B".
                if (targetName == null || activity.schemeAo.s != targetName) {
                    activity.state = 1
                    activity.ruleErrorView.setError(okio.t_2.Q(R.string.scheme_conflict))
                    activity.refreshWave()
                    return
                }

                val packageName = activity.schemeAo.p
                // An empty package name is rejected the same way as null.
                if (packageName.isNullOrEmpty()) {
                    activity.state = 2 // Set app selection error state
                    activity.ruleErrorView.setError(okio.t_2.Q(R.string.select_scheme_app_empty))
                    activity.refreshWave()
                    return
                }

                if (activity.uploadMode) {
                    // The coroutine is tied to the activity's lifecycle and is cancelled if the
                    // activity is destroyed; this branch does not finish the activity.
                    activity.lifecycleScope.launch { activity.uploadAction() }
                } else {
                    // dataJson is set from passing schemeAo to E0, and d from a_2.o applied to the
                    // action label and to c0 of icon r and the default icon string.
                    activity.actionCo.dataJson = kotlinx.coroutines.v_2.E0(activity.schemeAo)
                    val t = androidx.appcompat.graphics.drawable.a_2.o(
                        okio.t_2.Q(R.string.action_set_scheme),
                        okio.t_2.c0(
                            activity.schemeAo.r,
                            okio.t_2.Q(R.string.default_scheme_icon_store)
                        )
                    )
                    activity.actionCo.d = t
                    // The result intent carries actionCo under the "k" key before the activity
                    // finishes.
                    val intent = Intent()
                    intent.putExtra("k", activity.actionCo)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }
}
