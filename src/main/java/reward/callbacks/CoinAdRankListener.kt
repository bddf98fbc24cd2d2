/*
 * Gives CoinAdActivity two callbacks: run opens AdRankActivity, and accept ignores its data and
 * calls updateViews.
 */
package reward.callbacks

import android.content.Intent

import app.callback.ActionCallback
import app.callback.ResultConsumer

import com.selvatia.one.ui.user.reward.AdRankActivity
import com.selvatia.one.ui.user.reward.CoinAdActivity

class CoinAdRankListener(private val activity: CoinAdActivity) : ActionCallback,
    ResultConsumer {
    override fun run() = with(activity) { startActivity(Intent(this, AdRankActivity::class.java)) }
    override fun accept(data: Any?) = activity.updateViews()

}
