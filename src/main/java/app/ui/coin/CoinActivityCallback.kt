/*
 * Links CoinActivity to callback interfaces: run opens CoinRankActivity, and accept writes the
 * stored coinPoint preference, or 0 when none is stored, into coinAmount.
 */
package app.ui.coin

import android.content.Intent
import app.callback.ActionCallback
import app.callback.ResultConsumer
import com.selvatia.one.ui.user.coin.CoinActivity
import com.selvatia.one.ui.user.coin.CoinRankActivity
import app.prefs.PreferenceStore

class CoinActivityCallback(val activity: CoinActivity) : ResultConsumer, ActionCallback {

    override fun run() {
        activity.startActivity(Intent(activity, CoinRankActivity::class.java))
    }

    override fun accept(data: Any?) {
        val integer = data as Int?
        activity.coinAmount.text = PreferenceStore.getInt("coinPoint", 0).toString()
    }
}
