/*
 * Builds the profile screen. initView fires one-off repository queries; initViews binds the header
 * views, wires button clicks and fills the menu list; onShow requests fresh account data each time
 * the page is shown. Button clicks go to MineClickListener and the menu and repository results go
 * to MineCallback, each tagged with an int code, while updateUserInfo, onProfileClick and
 * startPage stay public for those handlers. updateUserInfo renders only values already saved in
 * PreferenceStore, so it shows whatever the latest responses stored. Pull-to-refresh reruns onShow
 * and clears the spinner after a fixed second.
 */
package com.selvatia.one.ui.main.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvatia.base.core.BaseFragment
import com.selvatia.one.R
import com.selvatia.one.ui.user.other.ProfileActivity
import com.selvatia.one.ui.user.security.BindPhoneActivity
import com.selvatia.repo.com.ComRepo
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import com.selvatia.widget.text.MediumTextView
import app.prefs.DateUtils
import common.MainHandler
import app.prefs.PreferenceStore
import app.image.AppUtils
import app.image.ImageRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.v_2
import okio.t_2
import app.transform.CircleTransformation
import app.account.PermissionUtils

class MineFragment : BaseFragment() {

    /**
     * Created on first access in initViews and kept as one instance for the fragment object's
     * lifetime.
     */
    private val adapter: MineAdapter by lazy {
        MineAdapter()
    }

    companion object {

        const val CODE_NONE = 0
    }

    /**
     * Every lateinit view is assigned in initViews, so updateUserInfo, which onShow also calls,
     * must not run before initViews or it throws UninitializedPropertyAccessException.
     */
    lateinit var ivMineAvatar: ImageView
    lateinit var tvNickname: TextView
    lateinit var tvOpenVip: TextView
    lateinit var tvVipDesc: TextView
    lateinit var rvMine: RecyclerView
    /**
     * Recomputed on every updateUserInfo call from the stored "uu" value.
     */
    var isVip = false

    lateinit var tvCoinAmount: MediumTextView
    lateinit var tvSupportAmount: MediumTextView
    lateinit var tvPostAmount: MediumTextView
    lateinit var tvPartAmount: MediumTextView

    /**
     * Holds the last avatar value that was loaded; it starts as "1", so the first stored value
     * that differs from it triggers a load.
     */
    var avatarUrl = "1"

    override fun getLayoutId(): Int {
        return R.layout.ui_mine
    }

    /**
     * All four requests pass null callbacks, so nothing here reacts to their answers.
     */
    override fun initView() {
        val repo = ComRepo
        repo.queryPayInfo(PermissionUtils.getChannelKey(), null)
        repo.getLookup("one_service", null, null, null)
        repo.getLookup("one_qq_group", null, null, null)
        OneRepo.queryCoinRule()
    }

    /**
     * The get* helpers must run before the setOnClickListener lines below, because those lines
     * read the lateinit fields the helpers assign.
     */
    override fun initViews(view: View) {
        getSignBtn(view)
        getRefreshLayout(view)
        getAvatar(view)
        getCoinNum(view)
        getSupNum(view)
        getPostNum(view)
        getPartNum(view)
        getNickname(view)
        getVipOpen(view)
        getVipDesc(view)
        getRecycler(view)

        getSettingBtn(view)
        getLookUnBtn(view)
        getLogoutBtn(view)
        getFeedBtn(view)
        getEditBtn(view)
        view.findViewById<View>(R.id.btnInviteCode).setOnClickListener(MineClickListener(this, 5))
        tvOpenVip.setOnClickListener(MineClickListener(this, 6))
        tvCoinAmount.setOnClickListener(MineClickListener(this, 7))
        tvSupportAmount.setOnClickListener(MineClickListener(this, 8))
        tvPostAmount.setOnClickListener(MineClickListener(this, 9))
        tvPartAmount.setOnClickListener(MineClickListener(this, 10))

        val invited = OneRepo.isInvited()
        // Sets the menu order; for example, an invited user gets [10, 4, 9, 7, 3, 6, 8], and other
        // users also get 11 right after 10.
        val list = ArrayList<Int>().apply {
            add(10)
            if (!invited) {
                add(11)
            }
            add(4)
            add(9)
            add(7)
            add(3)
            add(6)
            add(8)
        }
        adapter.submitList(list)
        rvMine.adapter = adapter
        rvMine.layoutManager = LinearLayoutManager(activity)
        // Row taps use MineCallback code 5, while codes 0 to 4 of the same class receive the
        // repository results in onShow.
        adapter.setOnItemClickListener(MineCallback(this, 5))
        updateUserInfo()
    }


    private fun getSettingBtn(view: View): View {
        return view.findViewById<View>(R.id.btnSetting)
            .apply {
                setOnClickListener(MineClickListener(this@MineFragment, 4))
            }
    }

    private fun getLookUnBtn(view: View): View {
        return view.findViewById<View>(R.id.btnLookup)
            .apply {
                setOnClickListener(MineClickListener(this@MineFragment, 3))
            }
    }

    private fun getFeedBtn(view: View): View {
        return view.findViewById<View>(R.id.btnFeedback)
            .apply {
                setOnClickListener(MineClickListener(this@MineFragment, 1))
            }
    }

    private fun getLogoutBtn(view: View): View {
        return view.findViewById<View>(R.id.btnLogout)
            .apply {
                setOnClickListener(MineClickListener(this@MineFragment, 2))
            }
    }

    private fun getSignBtn(view: View) {
        val sign = view.findViewById<TextView>(R.id.tvSign)
        val tvSign = PreferenceStore.getString("one_sign")
        // Falls back to the sign_def resource when the t_2.i0 check on the stored sign holds.
        val newSign = if (t_2.i0(tvSign)) t_2.Q(R.string.sign_def) else tvSign

        sign.text = newSign
    }

    private fun getSupNum(view: View) {
        tvSupportAmount = view.findViewById(R.id.tvSupAmount)
    }


    private fun getNickname(view: View) {
        tvNickname = view.findViewById(R.id.tvNickname)
    }

    private fun getVipOpen(view: View) {
        tvOpenVip = view.findViewById(R.id.btnVipOpen)
    }

    private fun getVipDesc(view: View) {
        tvVipDesc = view.findViewById(R.id.tvVipDesc)
    }

    private fun getEditBtn(view: View) {
        view.findViewById<View>(R.id.btnEdit)
            .setOnClickListener(MineClickListener(this, 0))
    }


    private fun getRecycler(view: View) {
        rvMine = view.findViewById(R.id.mineRecycler)

    }

    /**
     * Sends five repository requests, answered through MineCallback codes 0 to 4, and the closing
     * updateUserInfo renders the stored values without waiting for them.
     */
    override fun onShow() {
        val vipTime = ComRepo

        vipTime.queryVipTime(MineCallback(this, 0))


        val repo = OneRepo

        repo.getPoint(MineCallback(this, 1), null, null)

        repo.getAdRewardCount(MineCallback(this, 2), null, null)

        repo.getPostPluginList(MineCallback(this, 3), null, null)

        repo.getPostPartCount(MineCallback(this, 4), null, null)

        // When needRefresh() is true, a RunnableDispatcher built with 16 and this fragment runs on
        // the main handler after 500 ms.
        if (AppUtils.needRefresh()) {
            val receivable = androidx.activity.RunnableDispatcher(16, this)

            MainHandler.handler.postDelayed(receivable, 500L)
        }
        updateUserInfo()
    }


    private fun getAvatar(view: View) {
        ivMineAvatar = view.findViewById(R.id.ivAvatar)
    }

    private fun getCoinNum(view: View) {
        tvCoinAmount = view.findViewById(R.id.tvCoinAmount)
    }

    fun updateUserInfo() {
        v_2.G0(tvNickname, t_2.L())

        PreferenceStore.diskStore.let { sp ->
            v_2.G0(tvVipDesc, sp.getLong("uu", 0)
                .minus(System.currentTimeMillis())
                .takeIf {
                    it > 0
                }?.let { t ->
                    if (t <= 1581120000000) {
                        isVip = false
                        val date = DateUtils.format(
                            sp.getLong("uu", 0)
                            , "yyyy-MM-dd"
                        )
                        androidx.appcompat.graphics.drawable.a_2.o(
                            t_2.Q(R.string.mine_available_vip_redundant),
                            date
                        )
                    } else {
                        isVip = true
                        t_2.Q(R.string.vip_desc_forever)
                    }
                } ?: (t_2.Q(R.string.desc_vip_none).apply {
                    isVip = false
                }))


            // The button uses the same split: at or below 0 shows to_open, up to the threshold
            // shows to_opened, and above it shows opened.
            v_2.G0(tvOpenVip,
                sp.getLong("uu", 0)
                    .minus(System.currentTimeMillis()).let {

                        if (it <= 0)
                            t_2.Q(R.string.btn_vip_to_open)
                        else
                            if (it <= 1581120000000)
                                t_2.Q(R.string.btn_vip_to_opened)
                            else
                                t_2.Q(R.string.btn_vip_opened)
                    }
            )


            // Each of these counters shows 0 until a value is stored under its key.
            v_2.G0(tvCoinAmount,
                PreferenceStore.getInt("coinPoint", 0).toString()
            )

            v_2.G0(tvSupportAmount,
                PreferenceStore.getInt("supportA", 0).toString()
            )

            v_2.G0(tvPostAmount,
                PreferenceStore.getInt("postA", 0).toString()
            )

            v_2.G0(tvPartAmount,
                PreferenceStore.getInt("partA", 0).toString()
            )


            PreferenceStore.getText("ue").let {
                //阻止重复加载
                if (it == avatarUrl) return

                // Stored before loading, so a later call with the same value returns early.
                avatarUrl = it

                ImageRequest(it).apply {
                    placeholder = R.drawable.ic_default_avatar
                    transform(CircleTransformation())
                }.into(ivMineAvatar)
            }
        }
    }

    private fun getPartNum(view: View) {
        tvPartAmount = view.findViewById(R.id.tvPartAmount)
    }

    private fun getPostNum(view: View) {
        tvPostAmount = view.findViewById(R.id.tvPostAmount)
    }


    private fun getRefreshLayout(view: View) {
        view.findViewById<SwipeRefreshLayout>(R.id.srlRoot).apply {
            setOnRefreshListener {
                refreshAll(this)
            }
        }
    }

    /**
     * isRefreshing is reset after a fixed 1000 ms rather than when the requests from onShow
     * finish; because the coroutine runs in lifecycleScope, it is cancelled if the fragment's
     * lifecycle is destroyed first.
     */
    fun refreshAll(srlRoot: SwipeRefreshLayout) {
        onShow()
        lifecycleScope.launch {
            delay(1000L)
            srlRoot.isRefreshing = false
        }
    }


    fun onProfileClick() {
        // Opens BindPhoneActivity when the t_2.j0 check on t_2.O() holds, and ProfileActivity
        // otherwise.
        if (t_2.j0(t_2.O())) {
            startPage(BindPhoneActivity::class.java)
        } else {
            startPage(ProfileActivity::class.java)
        }
    }

    /**
     * Starts clz from the host activity with no extras.
     */
    fun startPage(clz: Class<*>) {
        startActivity(Intent(getActivity(), clz))
    }
}
