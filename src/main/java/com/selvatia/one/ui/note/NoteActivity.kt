/*
 * Builds a tab bar and a pager of tag pages. An "unlimited" tag with id -1 comes first, then one
 * tab and one fragment per entry of t_2.e0(999999), in the same order so tab i matches page i.
 * MultiTypeFactory.bindTabLayout links the pager to the DslTabLayout. The add button gets a
 * PagerClickListener holding the pager and the tag list. OneRepo.getTagList is called last, after
 * the views are built.
 */
package com.selvatia.one.ui.note

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.post.MyViewPageAdapter
import com.selvatia.repo.model.one.dto.TagDto
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
import app.factory.MultiTypeFactory
import common.CommonUtils
import handlers.PagerClickListener
import util.LogUtil
import okio.t_2
import pages.PagerHelper

class NoteActivity : FragmentActivity() {

    /**
     * Horizontal padding for every tag view, converted from 12 dp once on first use.
     */
    val dp12 by lazy {
        CommonUtils.dpToPx(12f)
    }

    /**
     * Each tag view is a centred 14sp label padded dp12 on the left and right and not at all on
     * the top or bottom.
     */
    fun createTagView(dto: TagDto): TextView {
        return TextView(this).apply {
            text = dto.name
            textSize = 14f
            setPadding(dp12, 0, dp12, 0)
            gravity = Gravity.CENTER
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // CommonUtils.initActivity runs before setContentView.
        CommonUtils.initActivity(this)


        setContentView(R.layout.activity_note)

        val dslTabLayout = findViewById<DslTabLayout>(R.id.tab)

        // This entry is added first, so it becomes tab 0 and page 0, which currentItem selects
        // below.
        val tagNoLimit = TagDto(-1, LogUtil.getString(R.string.unlimited))
        dslTabLayout.addView(createTagView(tagNoLimit))
        val tagList = t_2.e0(999999)
        val fragment = arrayListOf(PagerHelper.createTagFragment(tagNoLimit.id))
        // Each tag adds a tab and a fragment in the same iteration, which keeps both lists
        // aligned. An empty list leaves only the unlimited tab.
        tagList.forEach {
            dslTabLayout.addView(createTagView(it))
            fragment.add(PagerHelper.createTagFragment(it.id))
        }

        val viewpager = findViewById<ViewPager>(R.id.viewpager)

        viewpager.adapter = MyViewPageAdapter(supportFragmentManager, fragment)
        // The ViewPager keeps up to two pages on each side of the current one alive.
        viewpager.offscreenPageLimit = 2
        viewpager.currentItem = 0

        MultiTypeFactory.bindTabLayout(viewpager, dslTabLayout)


        // tagList does not contain the unlimited entry, while the pager positions do.
        findViewById<View>(R.id.btn_add).setOnClickListener(
            PagerClickListener(viewpager, tagList, this, 1)
        )

        OneRepo.getTagList(999999)
    }


}
