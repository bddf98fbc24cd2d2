/*
 * Rewarded-video task screen that starts GDTAdSdk, keeps a daily ad allowance in PreferenceStore,
 * and shows the support amount and the views left. The listeners receive this activity, and the
 * integer codes pick the rule-click case (0) or the video-task case (1). updateViews reads only
 * preferences, so it must run again after "adTimes" or "supportA" change.
 */
package com.selvatia.one.ui.user.reward

import android.view.View
import android.widget.TextView
import com.qq.e.comm.managers.GDTAdSdk
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import com.selvatia.one.view.title.TitleView
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import com.selvatia.widget.text.MediumTextView
import kotlinx.coroutines.v_2
import app.prefs.DateUtils
import app.prefs.PreferenceStore
import reward.callbacks.CoinAdClickListener
import reward.callbacks.CoinAdRankListener
import reward.callbacks.GdtStartListener

class CoinAdActivity : BaseActivity() {

    lateinit var supportAmount: MediumTextView
    lateinit var tvAdRule: TextView
    lateinit var tvLeftTimes: TextView
    /**
     * Starts false, and nothing in this class changes it.
     */
    var adLoaded = false

    override fun getLayoutId(): Int = R.layout.activity_coin_ad

    override fun initData() {
        GDTAdSdk.start(GdtStartListener(this))
    }

    override fun initView() {
        // Reset the remaining ad views once per day
        val savedDate = PreferenceStore.getString("adDate")
        val today = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd")
        // Dates are compared as yyyy-MM-dd strings. If the stored "adDate" is from an earlier day,
        // "adTimes" is reset to "MAX_AD", which is 20 when unset.
        if (savedDate != today) {
            PreferenceStore.putString("adDate", today)
            PreferenceStore.putInt(
                "adTimes", PreferenceStore.getInt("MAX_AD", 20)
            )
        }

        findViewById<TitleView>(R.id.title_coin_ad).apply {
            initIcon(CoinAdRankListener(this@CoinAdActivity))
        }

        this.supportAmount = findViewById(R.id.tv_amount)
        this.tvAdRule = findViewById(R.id.tv_ad_rule)
        this.tvLeftTimes = findViewById(R.id.tv_times)

        this.tvAdRule.text = getString(
            R.string.ad_title_ad_rule, PreferenceStore.getInt("MAX_AD", 20)
        )
        this.tvAdRule.setOnClickListener(
            CoinAdClickListener(this, 0)
        )

        findViewById<View>(R.id.task_video)
            .setOnClickListener(CoinAdClickListener(this, 1))

        this.updateViews()
    }

    fun updateViews() {
        // "supportA" defaults to 0 when it has never been stored.
        v_2.G0(supportAmount, PreferenceStore.getInt("supportA", 0).toString())

        // If "adTimes" was never written, the allowance is taken to be the full "MAX_AD" value.
        val left = PreferenceStore.getInt(
            "adTimes", PreferenceStore.getInt("MAX_AD", 20)
        )
        // Once left reaches 0, for example after 20 views with MAX_AD at its default, the no-times
        // text replaces the count.
        if (left > 0) {
            // "adTimes" is read again here instead of reusing left, which gives the same number
            // unless the preference changes in between.
            v_2.G0(
                this.tvLeftTimes,
                getString(
                    R.string.ad_title_task_video_new,
                    PreferenceStore.getInt("adTimes", PreferenceStore.getInt("MAX_AD", 20))
                )
            )
        } else {
            v_2.G0(this.tvLeftTimes, getString(R.string.ad_title_task_no_times))
        }
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, including the first one after initView. Only
        // getAdRewardCount gets a listener.
        OneRepo.getPoint(null, null, null)
        OneRepo.getAdRewardCount(CoinAdRankListener(this), null, null)
    }
}
