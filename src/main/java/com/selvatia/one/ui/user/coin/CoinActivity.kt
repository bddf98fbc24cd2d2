/*
 * Shows the user's coin balance with three action buttons. initView fills the balance from the
 * "coinPoint" preference, defaulting to 0. It gives each button a CoinClickListener indexed 0, 1
 * or 2. onResume requests the points again with a CoinActivityCallback and requests the ad reward
 * count with no callbacks.
 */
package com.selvatia.one.ui.user.coin

import android.view.View
import app.ui.coin.CoinActivityCallback
import app.ui.coin.CoinClickListener
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import com.selvatia.one.view.title.TitleView
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import com.selvatia.widget.text.MediumTextView
import app.prefs.PreferenceStore

class CoinActivity : BaseActivity() {
    /**
     * lateinit and set only in initView; any earlier read throws.
     */
    lateinit var coinAmount: MediumTextView

    override fun getLayoutId(): Int = R.layout.activity_coin

    override fun initView() {
        findViewById<TitleView>(R.id.coin_title).initIcon(CoinActivityCallback(this))
        coinAmount = findViewById(R.id.coin_amount)
        coinAmount.setText(PreferenceStore.getInt("coinPoint", 0).toString())
        // The index passed to CoinClickListener is the only thing that tells the three buttons
        // apart.
        findViewById<View>(R.id.btn_check_in).setOnClickListener(CoinClickListener(this, 0))
        findViewById<View>(R.id.btn_watch_video).setOnClickListener(CoinClickListener(this, 1))
        findViewById<View>(R.id.btn_detail).setOnClickListener(CoinClickListener(this, 2))
    }


    /**
     * Runs on every return to this screen, not just the first, so both requests repeat each time
     * the activity resumes.
     */
    override fun onResume() {
        super.onResume()
        val oneRepo = OneRepo
        oneRepo.getPoint(CoinActivityCallback(this), null, null)
        oneRepo.getAdRewardCount(null, null, null)
    }
}
