/*
 * Handles clicks on the coin screen by the action fixed per instance: 0 opens a web page in
 * WebActivity titled with R.string.rule, 1 opens CoinAdActivity, and every other value opens
 * CoinDetailActivity.
 */
package app.ui.coin

import android.content.Intent
import android.view.View
import com.selvatia.one.R
import com.selvatia.one.ui.user.coin.CoinActivity
import com.selvatia.one.ui.user.coin.CoinDetailActivity
import com.selvatia.one.ui.user.reward.CoinAdActivity
import com.selvatia.one.ui.z.WebActivity

class CoinClickListener(val activity: CoinActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (this.action) {
            0 -> WebActivity.start(activity, "https://www.rewards.example/coin-rule", R.string.rule)
            1 -> activity.startActivity(Intent(activity, CoinAdActivity::class.java))
            else -> activity.startActivity(Intent(activity, CoinDetailActivity::class.java))
        }
    }
}
