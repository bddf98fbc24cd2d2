/*
 * Builds the home screen: a header with a greeting, a signature and an avatar read from
 * PreferenceStore, and a list of the user's plugins that can be reordered by dragging after a long
 * press. initViews wires the list, its drag helper, the add button in the state view and the
 * header click targets. It then shows the list cached under myPluginV2 and, after three seconds,
 * requests fresh plugins from OneRepo. onShow reloads the plugins, redraws the header or refreshes
 * the adapter only when the matching flag is set, and it clears each flag after use.
 * HomeFragmentListener and HomeClickListener objects, built with different integers, receive the
 * clicks and the repository callbacks.
 */
package com.selvatia.one.ui.main.home

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.selvatia.base.core.BaseFragment
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.add.SavePluginActivity
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.model.one.dto.PluginDto
import com.selvatia.repo.model.one.vo.SortPluginVo
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.image.ImageRequest
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.v_2
import okio.t_2
import app.prefs.PreferenceStore
import app.transform.CircleTransformation
import app.account.PermissionUtils

/**
 * 首页Fragment：头部展示问候语、签名与头像，下方为可拖拽排序的我的插件列表。
 */
class HomeFragment : BaseFragment() {

    val pluginAdapter by lazy { MyPluginAdapter(false) }

    /**
     * onShow reads this flag, calls notifyDataSetChanged once and clears it again.
     */
    var needsRefresh = false

    lateinit var ivAvatar: ImageView
    lateinit var tvWelUser: TextView
    lateinit var tvSaying: TextView
    lateinit var srlMyPlugin: SwipeRefreshLayout

    /**
     * 上次使用的头像。
     */
    var avatarUrl = "1"

    override fun getLayoutId(): Int {
        return R.layout.f1
    }

    override fun initViews(rootView: View) {
        val rvMyPlugin = rootView.findViewById<RecyclerView>(R.id.rvMyPlugin)
        rvMyPlugin.adapter = pluginAdapter
        rvMyPlugin.layoutManager = LinearLayoutManager(activity)

        val dragSwipe = QuickDragAndSwipe()
        // Drag works only vertically; swipe directions are set, but swiping is disabled on the
        // next line, so rows cannot be swiped away.
        dragSwipe.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        dragSwipe.setSwipeMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        dragSwipe.setItemViewSwipeEnabled(false)
        dragSwipe.setLongPressDragEnabled(true)
        // The adapter is the data callback, so a drag moves the item inside the adapter's own
        // list.
        dragSwipe.attachToRecyclerView(rvMyPlugin).setDataCallback(pluginAdapter)
        val dragTouchListener = PluginDragCallback(this)
        dragSwipe.setItemDragListener(dragTouchListener)
        // 여기서 fragment(this)를 인자로 넘겨줍니다.
        val homeHost = HomeFragmentHolder(this)
        pluginAdapter.host = homeHost
        // A plain tap is routed to the listener's onItemLongClick handler.
        pluginAdapter.setOnItemClickListener(HomeFragmentListener(this, 0)::onItemLongClick)
        // The cached list is shown at once, before any network result arrives.
        pluginAdapter.submitList(
            v_2.i0(PreferenceStore.getString("myPluginV2"), PluginDto::class.java)
        )

        // 添加HeaderView
        pluginAdapter.setStateViewLayout(requireActivity(), R.layout.a38)
        // The add-plugin button lives in this state view, which is null-checked before its click
        // listener is attached.
        val headerLayout = pluginAdapter.stateView
        if (headerLayout != null) {
            headerLayout.findViewById<View>(R.id.ivAddPlugin)
                .setOnClickListener(HomeClickListener(this, 0))
        }

        ivAvatar = rootView.findViewById(R.id.ivAvatar)
        tvWelUser = rootView.findViewById(R.id.tvWelUser)
        tvSaying = rootView.findViewById(R.id.tvSaying)
        // 顶部动作入口
        rootView.findViewById<View>(R.id.homeItemRefuseClock)
            .setOnClickListener(HomeClickListener(this, 1))
        rootView.findViewById<View>(R.id.homeItemIntrustClock)
            .setOnClickListener(HomeClickListener(this, 2))
        rootView.findViewById<View>(R.id.homeItemAppeal)
            .setOnClickListener(HomeClickListener(this, 3))
        rootView.findViewById<View>(R.id.homeItemPrivateAssistant)
            .setOnClickListener(HomeClickListener(this, 4))

        srlMyPlugin = rootView.findViewById(R.id.srlMyPlugin)
        srlMyPlugin.setOnRefreshListener(HomeFragmentListener(this, 1))

        // lifecycleScope cancels this delayed load if the fragment's lifecycle is destroyed within
        // the three seconds.
        lifecycleScope.launch {
            delay(3000L)
            loadMyPlugins(false)
        }
        updateHeader()
    }

    override fun onShow() {
        // Each flag is reset after it is handled, so the next onShow does not repeat the reload or
        // the header redraw.
        if (t_2.d || PermissionUtils.overlayFlag) {
            t_2.d = false
            PermissionUtils.overlayFlag = false
            loadMyPlugins(false)
        }
        if (t_2.c) {
            updateHeader()
            t_2.c = false
        }
        if (needsRefresh) {
            pluginAdapter.notifyDataSetChanged()
            needsRefresh = false
        }
    }

    override fun initView() {
        loadMyPlugins(false)
    }

    /**
     * 打开保存插件页，若未登录则弹出登录提示。
     */
    fun openSavePlugin() {
        if (t_2.e0()) {
            val intent = Intent(activity, SavePluginActivity::class.java)
            startActivity(intent)
        } else {
            DialogUtils.showNoLoginDialog(requireActivity())
        }
    }

    /**
     * 加载当前用户保存的插件列表。
     */
    fun loadMyPlugins(needClear: Boolean) {
        // needClear and DEFAULT_INDEX (0) go to the result handler, and separate
        // HomeFragmentListener objects (2 and 3) are passed as the other two callbacks.
        OneRepo.getMyPlugins(
            HomeFragmentListener(this, 2),
            HomeResultHandler(DEFAULT_INDEX, needClear),
            HomeFragmentListener(this, 3)
        )
    }

    /**
     * 刷新头部个性化信息：签名/问候语/用户名/头像。
     */
    fun updateHeader() {
        val sign = PreferenceStore.getString("one_sign")
        v_2.G0(
            tvSaying,
            if (t_2.i0(sign))
                t_2.Q(R.string.m299) else sign
        )
        var welcome = PreferenceStore.getString("one_welcome")
        // A stored greeting wins; otherwise the hour picks one. For example, 12:30 gives hour 12
        // and string l87, and 23:00 falls to else, so hours 0 to 4 and 22 to 23 share string l82.
        if (welcome.isNullOrBlank()) {
            when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                in 0..4 -> {
                    welcome = t_2.Q(R.string.l82)
                }

                in 5..8 -> {
                    welcome = t_2.Q(R.string.l86)
                }

                in 9..11 -> {
                    welcome = t_2.Q(R.string.l85)
                }

                12 -> {
                    welcome = t_2.Q(R.string.l87)
                }

                in 13..17 -> {
                    welcome = t_2.Q(R.string.l83)
                }

                in 18..21 -> {
                    welcome = t_2.Q(R.string.l84)
                }

                else -> {
                    welcome = t_2.Q(R.string.l82)
                }
            }
        }
        // welcome cannot be null here, because it was either non-blank or assigned by the when; a
        // space and a second string follow it.
        v_2.G0(tvWelUser, welcome!! + " " + t_2.L())
        val curUr = PreferenceStore.getText("ue")
        // The image loads only when the stored value differs from the last one used. avatarUrl
        // starts as "1", so the first call loads the avatar unless the stored value is exactly
        // "1".
        if (curUr != avatarUrl) {
            avatarUrl = curUr
            val request = ImageRequest(avatarUrl)
            request.placeholder = R.drawable.biq
            request.transform(CircleTransformation())
            request.into(ivAvatar)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * 保存插件排序
         */
        fun sortPlugin(fragment: HomeFragment, start: Int, end: Long) {
            // Both values must be positive; start 3 and end 7, for example, send SortPluginVo(3,
            // 7), while a zero in either value saves nothing.
            if (start > 0 && end > 0) {
                val sortPluginVo = SortPluginVo(start, end)
                OneRepo.sortPlugin(sortPluginVo, HomeFragmentListener(fragment, 4), null, null)
            }
        }
    }
}
