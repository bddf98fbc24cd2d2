/*
 * Hosts three PostPartFragment pages in a ViewPager, linked to a DslTabLayout. onCreate sets the
 * layout and title, then builds pages from MultiTypeFactory with arguments 1, 2 and 3. It then
 * attaches the pages through MyViewPageAdapter, opens on the first page and installs the tab
 * delegate.
 */
package com.selvatia.one.ui.main.part.post

import android.os.Bundle
import androidx.core.view.inputmethod.ScreenCallbackDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.selvatia.one.R
import com.selvatia.one.ui.plugin.post.MyViewPageAdapter
import com.selvatia.one.view.title.TitleView
import app.factory.MultiTypeFactory
import kotlinx.coroutines.e0

class PostPartListActivity : FragmentActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        e0()
        setContentView(R.layout.layout_swipe_viewpager)
        findViewById<com.selvatia.one.view.title.TitleView>(R.id.title_post_part).apply {
            setTitle(R.string.post_part)
            // The title icon is set up with ScreenCallbackDispatcher(10, this activity).
            initIcon(ScreenCallbackDispatcher(10, this@PostPartListActivity))
        }
        val viewPager = findViewById<ViewPager>(R.id.lvp_layout)
        val tabLayout = findViewById<DslTabLayout>(R.id.tabLayout)
        val fragments = ArrayList<Fragment>().apply {
            val checkStatus = PostPartFragment.DEFAULT_STATUS
            // Page order follows these calls: argument 1 is the first tab and 3 the last.
            add(MultiTypeFactory.newPostPartFragment(1))
            add(MultiTypeFactory.newPostPartFragment(2))
            add(MultiTypeFactory.newPostPartFragment(3))
        }
        viewPager.adapter = MyViewPageAdapter(supportFragmentManager, fragments)
        // With three pages, a limit of 2 keeps all of them alive from any position; from page 0,
        // both pages 1 and 2 stay loaded.
        viewPager.offscreenPageLimit = 2
        viewPager.currentItem = DEFAULT_INDEX
        // Installed after the adapter is set, so the tabs and the pager switch pages together.
        ViewPager1Delegate.install(viewPager, tabLayout)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


}
