/*
 * Hosts three post-plugin list fragments, built by MultiTypeFactory with arguments 1, 2 and 3, in
 * a ViewPager tied to a DslTabLayout. onCreate calls v_2.e0 on the activity before setContentView.
 * It then sets the title's icon handler, the pager adapter and the tab binding.
 */
package com.selvatia.one.ui.plugin.post

import android.os.Bundle
import androidx.core.view.inputmethod.ScreenCallbackDispatcher
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.selvatia.one.R
import com.selvatia.one.view.title.TitleView
import kotlinx.coroutines.v_2
import androidx.fragment.app.Fragment
import app.factory.MultiTypeFactory

class PostPluginActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        v_2.e0(this)
        setContentView(R.layout.activity_post_plugin)

        findViewById<TitleView>(R.id.post_title).apply {
            initIcon(ScreenCallbackDispatcher(18, this@PostPluginActivity))
        }

        val viewPage = findViewById<ViewPager>(R.id.viewpager)
        val tabLayout = findViewById<DslTabLayout>(R.id.tab_layout)
        // List order is page order: index 0 holds the fragment built with argument 1.
        val fragments = ArrayList<Fragment>()
        fragments.add(MultiTypeFactory.newPostPluginFragment(1))
        fragments.add(MultiTypeFactory.newPostPluginFragment(2))
        fragments.add(MultiTypeFactory.newPostPluginFragment(3))
        viewPage.adapter = MyViewPageAdapter(supportFragmentManager, fragments)
        // With three pages, a limit of 2 keeps the pages on either side of the current one, so
        // from any page all three stay alive instead of being destroyed and restored.
        viewPage.offscreenPageLimit = 2
        viewPage.currentItem = 0

        //绑定
        MultiTypeFactory.bindTabLayout(viewPage, tabLayout)
    }
}
