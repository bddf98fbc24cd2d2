/*
 * Builds the plugin screen as a tab strip over a ViewPager. It starts with one tab whose id is -1,
 * then adds one tab per tag in the list returned by t_2.S. Each tab is paired with a
 * TagPluginFragment that receives that tag id as its TAG_ID argument. Tabs and pages are added in
 * the same order, so tab n and page n always refer to the same tag.
 */
package com.selvatia.one.ui.main.plugin

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.selvatia.base.core.BaseFragment
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.post.MyViewPageAdapter
import com.selvatia.repo.model.one.dto.TagDto
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import okio.t_2
import app.prefs.DeviceInfo
import app.factory.MultiTypeFactory

class PluginFragment : BaseFragment() {
    private val dp12 = lazy { DeviceInfo.dpToPx(12f) }


    override fun getLayoutId() = R.layout.frag_cloud

    override fun initView() {

        OneRepo.getTagList(88888888)
    }

    override fun initViews(view: View) {
        val tabLayout = view.findViewById<DslTabLayout>(R.id.tab_layout)

        val tagAll = TagDto(-1, t_2.Q(R.string.item_6))
        tabLayout.addView(createTabView(tagAll))

        val tags = t_2.S(88888888)

        val fragments = arrayListOf<Fragment>()

        TagPluginFragment().let {
            it.arguments = Bundle().apply { putInt(TagPluginFragment.TAG_ID, tagAll.id) }
            fragments.add(it)
        }

        tags.forEach { item ->
            tabLayout.addView(createTabView(item))
            TagPluginFragment().let {
                it.arguments = Bundle().apply { putInt(TagPluginFragment.TAG_ID, item.id) }
                fragments.add(it)
            }
        }

        val pager = view.findViewById<ViewPager>(R.id.vp_content)
        pager.adapter = MyViewPageAdapter(childFragmentManager, fragments)

        // Keeps up to two pages on each side of the current one created.
        pager.offscreenPageLimit = 2
        pager.currentItem = 0
        // Runs after the adapter is set, so the pager already holds every page when it is passed
        // in.
        MultiTypeFactory.bindTabLayout(pager, tabLayout)
    }

    fun createTabView(tagBean: TagDto): TextView {
        val t = TextView(activity)
        t.text = tagBean.name
        t.textSize = 14f
        // Uses the same 12 dp on both sides, computed once through the lazy field and shared by
        // every tab.
        t.setPadding(dp12.value, 0, dp12.value, 0)
        // a tab is tapped: at least a finger high
        t.minHeight = DeviceInfo.dpToPx(48f)
        t.gravity = Gravity.CENTER
        return t
    }
}
