/*
 * Builds a tab bar and a ViewPager for one part type, taken from the intent's partType extra. A
 * default tab with tag id -1 comes first, then one tab per tag in the list from t_2.S(partType).
 * Each tab gets a PartListFragment whose arguments carry its tagId and the shared partType. Tabs
 * and fragments are appended together, so tab index and page index match. On destroy, a floating
 * view keyed by the part type is dismissed through FloatManager.
 */
package com.selvatia.one.ui.main.part.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.selvatia.base.core.BaseFragmentActivity
import com.selvatia.core.floats.FloatManager.INSTANCE as FloatManager
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.post.MyViewPageAdapter
import com.selvatia.repo.model.one.dto.TagDto
import app.prefs.DeviceInfo
import app.ui.click.ClickDispatcher
import app.factory.MultiTypeFactory
import okio.t_2

class PartViewPageActivity : BaseFragmentActivity() {
    /**
     * Stays -1 when the extra is absent. initData and onDestroy both read it, so initView must
     * have run before initData.
     */
    var partType: Int = -1
    private val dp12 by lazy {
        DeviceInfo.dpToPx(12f)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_part_view_page
    }

    override fun initView() {
        partType = intent.getIntExtra("partType", -1)
    }

    override fun initData() {
        findViewById<View>(R.id.headback).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.btn_upload_part).setOnClickListener(ClickDispatcher(9, this))
        val tabLayout = findViewById<DslTabLayout>(R.id.tabFragment)
        val defaultTag = TagDto(
            -1, t_2.Q(R.string.default_tag_default)
        )
        // The default tab is added before the loop so it sits at index 0, matching fragmentDefault
        // at page 0.
        tabLayout.addView(createTabView(defaultTag))

        val tags = t_2.S(partType)
        val fragments = arrayListOf<Fragment>()
        val fragmentDefault = PartListFragment()
        val defaultArgs = Bundle()
        defaultArgs.putInt("tagId", defaultTag.id)
        defaultArgs.putInt("partType", partType)
        fragmentDefault.arguments = defaultArgs
        fragments.add(fragmentDefault)

        tags.forEach {
            tabLayout.addView(createTabView(it))
            val fragment = PartListFragment()
            val args = Bundle()
            args.putInt("tagId", it.id)
            args.putInt("partType", partType)
            fragment.arguments = args
            fragments.add(fragment)
        }
        val myPager = findViewById<ViewPager>(R.id.fragmentPager)
        myPager.adapter =
            MyViewPageAdapter(supportFragmentManager, fragments)
        // ViewPager keeps two pages on each side of the current one alive, so neighbouring tag
        // lists are not rebuilt on every swipe.
        myPager.offscreenPageLimit = 2
        myPager.currentItem = 0

        // 将 ViewPager 与标签栏联动
        MultiTypeFactory.bindTabLayout(myPager, tabLayout)
    }

    private fun createTabView(it: TagDto): TextView {
        return TextView(this).also { tabView ->
            tabView.text = it.name
            tabView.textSize = 14f
            tabView.setPadding(dp12, 0, dp12, 0)
            tabView.gravity = Gravity.CENTER
        }
    }

    override fun onDestroy() {
        // The key depends only on partType; codes with no key here, such as 30070 and 30080, go to
        // the else branch.
        FloatManager.dismissOnMain(
            when (partType) {
                30001 -> "ring"
                30021 -> "image_f"
                30033 -> "bubbles"
                30051 -> "lyric"
                30077 -> "lottie"
                30079 -> "video_f"
                30025 -> "effectPre"
                30026 -> "barrage"
                else -> ""
            }
        )
        super.onDestroy()
    }
}
