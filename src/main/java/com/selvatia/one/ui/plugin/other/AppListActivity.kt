/*
 * Shows installed apps in a three-column grid, letting the user search them and preselecting
 * packages passed in the intent. initData loads the list on an IO thread, sorts it, keeps the full
 * list in appList and the non-system subset in shownList, then switches to the main thread to call
 * refreshView. refreshView copies shownList into the adapter and updates the loading overlay and
 * the confirm button text from selectedCount. initView must run before initListener and
 * refreshView, because both read its lateinit views.
 */
package com.selvatia.one.ui.plugin.other

import android.animation.ValueAnimator
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.AppItemComparator
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.po.AppPo
import com.selvatia.one.R
import com.selvatia.one.bean.item.AppItem

import listener.ItemClickListener

import app.prefs.PreferenceStore
import util.LogUtil

import selectapp.SearchTextWatcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.u_2
import kotlinx.coroutines.withContext

import selectapp.AnimationUpdateListener
import selectapp.AppListAdapter
import selectapp.IconScaleListener

import common.CommonUtils

class AppListActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var etSearch: EditText
    lateinit var btSure: TextView
    lateinit var loadingView: FrameLayout
    var searchKey: String? = null
    var selectedCount = 0
    /**
     * The visible subset that refreshView copies into the adapter; initData and filterApps rebuild
     * it.
     */
    val shownList = ArrayList<AppItem>()
    /**
     * The full sorted list, system apps included; it stays empty until a load succeeds, and while
     * empty filterApps does nothing.
     */
    var appList: List<AppItem> = emptyList()
    val appAdapter by lazy {
        AppListAdapter(this)
    }
    /**
     * Stays true until the first load finishes and drives the visibility of loadingView.
     */
    var loading = true

    override fun getLayoutId(): Int = R.layout.activity_app_list

    override fun initData() {
        // lifecycleScope resumes on the main thread after each withContext, so refreshView touches
        // views safely.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // 首先获取记录在本地的app列表
                try {
                    val localCache = u_2.e0(PreferenceStore.diskStore.getString("appList2", ""), AppPo::class.java)
                    var list: List<AppItem> = localCache.map { u_2.a(it) }
                    // 如果本地记录为空，就通过代码获取
                    if (list.isEmpty()) {
                        val apps = CommonUtils.getAppPoList()
                        list = apps.map { u_2.a(it) }
                    }

                    (list as MutableList<AppItem>).sortWith(AppItemComparator())
                    // 更新过滤列表
                    shownList.clear()
                    // System apps are dropped only from the shown list; appList keeps them, and
                    // filterApps filters them again.
                    val shown = list.filter {
                        !it.po.isSystem() // 过滤系统应用
                    }
                    shownList.addAll(shown)
                    // 默认选择
                    val appListData = intent?.getStringExtra("appList")?.let { u_2.l0(it) }
                    // Preselection only touches the filtered list, so system apps are never
                    // marked. selectedCount follows the preselected items.
                    if (appListData != null) {
                        // 更新选中状态
                        val packageNames = appListData.mapNotNull { it.p }
                        // Every shown item's flag is overwritten: with two installed non-system
                        // packages named in the extra, exactly those two are marked and
                        // selectedCount becomes 2.
                        shownList.forEach {
                            it.isSelected = it.po.packageName in packageNames
                        }
                        selectedCount = shownList.count { it.isSelected }
                    }
                    // Set only on success; after an exception appList stays empty and shownList
                    // may be partly filled.
                    appList = list
                } catch (e: Exception) {
                    LogUtil.error("loadAppThread error", e, false, false)
                    u_2.q0(R.string.error_material)
                }
            }
            // The catch block is inside the IO block, so loading is cleared and the view refreshed
            // even after a failure.
            loading = false
            refreshView()
            withContext(Dispatchers.IO) {
                // The result is discarded.
                CommonUtils.getAppPoList()
                Unit
            }
        }
    }

    override fun initListener() {
        // One listener type serves all five buttons, told apart by the codes 0 to 4.
        findViewById<View>(R.id.bt_cancel).setOnClickListener(ButtonClickListener(this, 0))
        findViewById<View>(R.id.bt_opt).setOnClickListener(ButtonClickListener(this, 1))
        findViewById<View>(R.id.bt_clear).setOnClickListener(ButtonClickListener(this, 2))
        findViewById<View>(R.id.bt_back).setOnClickListener(ButtonClickListener(this, 3))
        btSure.setOnClickListener(ButtonClickListener(this, 4))
    }

    override fun initView() {
        btSure = findViewById(R.id.bt_sure)
        loadingView = findViewById(R.id.loading)
        val gridView = findViewById<GridView>(R.id.gridView)
        gridView.numColumns = 3
        gridView.adapter = appAdapter
        gridView.onItemClickListener = ItemClickListener(6, this)
        // 搜索框初始化
        val mEtSearch = findViewById<EditText>(R.id.et_search)
        mEtSearch.addTextChangedListener(SearchTextWatcher(3, this))
        etSearch = mEtSearch
    }

    /** 刷新视图 */
    fun refreshView() {
        // setText fires the field's text watchers, so the text is replaced only when it differs,
        // which avoids re-running the search watcher.
        if (etSearch.text.toString() != searchKey) {
            etSearch.setText(searchKey)
        }
        appAdapter.items.clear()
        appAdapter.items.addAll(shownList)
        appAdapter.notifyDataSetChanged()
        CommonUtils.setVisible(loadingView, loading)
        // With 3 apps selected, need_clear_app is formatted with 3; with none, the plain
        // choose_app text is shown.
        if (selectedCount > 0) {
            CommonUtils.setText(btSure, getString(R.string.need_clear_app, selectedCount))
        } else {
            CommonUtils.setText(btSure, LogUtil.getString(R.string.choose_app))
        }
    }

    /** 显示应用图标动画 */
    fun showItemAnim(view: View) {
        val bg = view.findViewById<View>(R.id.item_app_checked)
        val image = view.findViewById<ImageView>(R.id.app_icon)
        val icon = view.findViewById<TextView>(R.id.app_title)

        // The checked overlay animates from 1 to the adapter's scale over 400 ms, while the icon
        // grows from 1 to 1.3 starting 70 ms later.
        val colorAnimator = ValueAnimator()
        colorAnimator.setDuration(400)
        colorAnimator.setStartDelay(10)
        colorAnimator.setFloatValues(1F, appAdapter.scale)
        colorAnimator.addUpdateListener(AnimationUpdateListener(icon, bg, 0))
        colorAnimator.start()

        val cvAnimator = ValueAnimator()
        cvAnimator.setDuration(400)
        cvAnimator.setStartDelay(80)
        cvAnimator.setFloatValues(1F, 1.3F)
        cvAnimator.addUpdateListener(IconScaleListener(image, 0))
        cvAnimator.start()
    }

    /** 隐藏应用图标动画 */
    fun hideItemAnim(view: View) {
        val bg = view.findViewById<View>(R.id.item_app_checked)
        val image = view.findViewById<ImageView>(R.id.app_icon)
        val icon = view.findViewById<TextView>(R.id.app_title)

        val colorAnimator = ValueAnimator()
        colorAnimator.setDuration(400)
        colorAnimator.setStartDelay(10)
        // This is the reverse of showItemAnim, with mode 1 passed to the same listener types.
        colorAnimator.setFloatValues(appAdapter.scale, 1F)
        colorAnimator.addUpdateListener(AnimationUpdateListener(icon, bg, 1))
        colorAnimator.start()

        val cvAnimator = ValueAnimator()
        cvAnimator.setDuration(400)
        cvAnimator.setStartDelay(80)
        cvAnimator.setFloatValues(1.3F, 1F)
        cvAnimator.addUpdateListener(IconScaleListener(image, 1))
        cvAnimator.start()
    }

    /** 根据关键字更新应用列表 */
    fun filterApps(keyWord: String?) {
        // Until the load succeeds, keywords are ignored and searchKey is not stored.
        if (appList.isEmpty()) {
            return
        }
        searchKey = keyWord
        shownList.clear()
        // A null or blank keyword restores every non-system app. Otherwise the match is a
        // case-insensitive substring test on searchName, so "map" matches "Maps".
        if (keyWord.isNullOrBlank()) {
            val shown = appList.filter {
                !it.po.isSystem() // 过滤系统应用
            }
            shownList.addAll(shown)
        } else {
            appList.forEach {
                val searchName = it.searchName.lowercase()
                if (keyWord.lowercase() in searchName && !it.po.isSystem()) {
                    shownList.add(it)
                }
            }
        }
    }

    override fun onDestroy() {
        shownList.clear()
        val adapter = appAdapter
        adapter.items.clear()
        // The adapter's executor is shut down with shutdownNow, which interrupts running tasks and
        // drops queued ones before the activity is destroyed.
        adapter.items = null
        val executor = adapter.executor
        if (executor != null) {
            executor.shutdownNow()
            adapter.executor = null
        }
        super.onDestroy()
    }

}
