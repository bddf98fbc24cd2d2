/*
 * Handles CoinAdActivity clicks: action 0 opens the coin rules page in WebActivity, and any other
 * action tries to start RewardVideoActivity. That attempt is refused with a message unless
 * adLoaded is true; GdtStartListener sets that flag. It is also refused when the stored count of
 * remaining ads is zero or less, in which case tvLeftTimes is passed to v_2.z0 and a message is
 * shown.
 */
package reward.callbacks

import android.content.Intent
import android.view.View

import app.prefs.PreferenceStore

import com.selvatia.one.R
import com.selvatia.one.ui.user.reward.CoinAdActivity
import com.selvatia.one.ui.user.reward.RewardVideoActivity
import com.selvatia.one.ui.z.WebActivity

import kotlinx.coroutines.v_2

import okio.t_2

class CoinAdClickListener(private val activity: CoinAdActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> WebActivity.start(activity, "https://www.rewards.example/coin-rule", R.string.coin_rule)
            else -> with(activity) {
                when {
                    // adLoaded is checked before the count, so the count does not matter while the
                    // SDK has not started.
                    !adLoaded -> t_2.J0(R.string.ad_loading_failed_tips)
                    (PreferenceStore.getInt("adTimes", PreferenceStore.getInt("MAX_AD", 20)) > 0) -> {
                        startActivity(Intent(this, RewardVideoActivity::class.java))
                    }
                    else -> {
                        v_2.z0(tvLeftTimes)
                        t_2.J0(R.string.ad_times_not_enough)
                    }
                }
            }
        }
    }

}
