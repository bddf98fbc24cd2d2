/*
 * Stand-in for ViewPager1Delegate (com.angcyo.tablayout.delegate), which only JitPack serves, not a
 * package registry. It links a ViewPager with a DslTabLayout both ways: a clicked tab moves the
 * pager to the same index, and a page the pager settles on selects the tab of that index.
 */
package com.angcyo.tablayout.delegate;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;

public class ViewPager1Delegate implements ViewPager.OnPageChangeListener {

    private final ViewPager viewPager;
    private final DslTabLayout dslTabLayout;
    /** null: scroll smoothly only to a neighbouring page; otherwise always (true) or never (false). */
    private final Boolean forceSmoothScroll;

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout dslTabLayout, Boolean forceSmoothScroll) {
        this.viewPager = viewPager;
        this.dslTabLayout = dslTabLayout;
        this.forceSmoothScroll = forceSmoothScroll;
        viewPager.addOnPageChangeListener(this);
        if (dslTabLayout != null) {
            dslTabLayout.setupViewPager(this);
        }
    }

    public static ViewPager1Delegate install(ViewPager viewPager, DslTabLayout dslTabLayout) {
        return new ViewPager1Delegate(viewPager, dslTabLayout, null);
    }

    public int onGetCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /** Called by the tab layout; only a tab the user chose moves the pager. */
    public void onSetCurrentItem(int fromIndex, int toIndex, boolean fromUser) {
        if (fromUser) {
            boolean smooth = forceSmoothScroll != null
                    ? forceSmoothScroll
                    : Math.abs(toIndex - fromIndex) <= 1;
            viewPager.setCurrentItem(toIndex, smooth);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (dslTabLayout != null) {
            dslTabLayout.setCurrentItem(position, true, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
