/*
 * Records whether the GDT ad SDK started in CoinAdActivity.adLoaded, which CoinAdClickListener
 * checks before opening a reward video; a failure is also reported through DeviceInfo.reportError.
 */
package reward.callbacks

import com.qq.e.comm.managers.GDTAdSdk

import app.prefs.DeviceInfo

import com.selvatia.one.ui.user.reward.CoinAdActivity

class GdtStartListener(private val activity: CoinAdActivity) :
    GDTAdSdk.OnStartListener {
    override fun onStartSuccess() {
        activity.adLoaded = true
    }

    override fun onStartFailed(e: Exception) {
        DeviceInfo.reportError("ad gdt onStartFailed", e, false, true)
        activity.adLoaded = false
    }
}
