/*
 * Feeds a ViewPager from a fixed fragment list: page i is fragments[i], and the page count is the
 * list's size.
 */
package com.selvatia.one.ui.plugin.post

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MyViewPageAdapter(fragmentManager: FragmentManager, private val fragments: ArrayList<Fragment>) :
        FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(i: Int): Fragment = fragments[i]
    override fun getCount(): Int = fragments.size
}
