/*
 * Lists the exported activities of a target app and marks the one whose class name was passed in.
 * initData reads the package and preselected class from the intent, and initView sets up the
 * RecyclerView and its click handlers. loadData queries PackageManager, fills the adapter and sets
 * selectedPosition.
 */
package com.selvatia.one.ui.plugin.action.config

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import androidx.core.view.inputmethod.ScreenCallbackDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.CallbackItem
import app.ui.click.ClickDispatcher
import com.selvatia.base.core.BaseActivity
import com.selvatia.core.bean.bo.ActivityBo
import com.selvatia.one.R

class SelectDetailPageActivity : BaseActivity() {

    companion object {
        private const val FLAG_NONE = 0
    }

    lateinit var targetPackageName: String
    lateinit var className: String
    @get:JvmName("pageAdapterLazy") private val pageAdapter: AppPageAdapter by lazy {
        AppPageAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_detail_page
    }

    override fun initData() {
        // Missing extras become empty strings: an empty page means nothing is preselected, and an
        // empty package makes the lookup in loadData fail.
        targetPackageName = this.intent.getStringExtra("app") ?: ""
        className = this.intent.getStringExtra("page") ?: ""
    }

    override fun initView() {
        val rvPage: RecyclerView = findViewById(R.id.rv_select_page)
        rvPage.adapter = getPageAdapter()
        rvPage.layoutManager = LinearLayoutManager(this)

        // Row clicks and clicks on the row's iv_select_page child go to separate handlers, each
        // given this activity.
        getPageAdapter().setOnItemClickListener(ScreenCallbackDispatcher(12, this)::onItemClick)
        getPageAdapter().addOnItemChildClickListener(R.id.iv_select_page, CallbackItem(1, this))

        val btnSelectNone: View = findViewById(R.id.tv_select_confirm)
        btnSelectNone.setOnClickListener(ClickDispatcher(23, this))
    }

    fun getPageAdapter(): AppPageAdapter {
        return pageAdapter
    }

    override fun loadData() {
        try {
            val packageInfo =
                packageManager.getPackageInfo(targetPackageName, PackageManager.GET_ACTIVITIES)
            // activities is null when the package declares none; the list is then left untouched.
            val activityArray: Array<ActivityInfo>? = packageInfo.activities
            if (activityArray != null) {
                val activityList = ArrayList<ActivityBo>()
                for (activityInfo in activityArray) {
                    // Non-exported activities are skipped, so adapter positions count only
                    // exported ones and can differ from array indexes.
                    if (activityInfo.exported) {
                        val name: String = activityInfo.name
                        val label: String = activityInfo.loadLabel(packageManager).toString()

                        val activityBo = ActivityBo(name, label)
                        activityList.add(activityBo)
                    }
                }
                getPageAdapter().submitList(activityList)

                val selectClassName: String? = className
                val appAdapter = getPageAdapter()
                // With no preselected class, selectedPosition is NO_POSITION. Otherwise the first
                // item whose c equals it is selected and redrawn; for example, a match on the
                // third item gives position 2. When nothing matches, selectedPosition stays
                // unchanged.
                if (selectClassName.isNullOrEmpty()) {
                    appAdapter.selectedPosition = RecyclerView.NO_POSITION
                } else {
                    var position = FLAG_NONE
                    for (appBo in appAdapter.items) {
                        if (appBo.c == selectClassName) {
                            appAdapter.selectedPosition = position
                            appAdapter.notifyItemChanged(position)
                            break
                        }
                        position++
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
}
