/*
 * Stand-in for DslTabLayout (com.angcyo.tablayout), which only JitPack serves, not a package
 * registry. It has only the members the app calls (its view constructors and addView) and the ones
 * ViewPager1Delegate needs. Each child view is one tab: a click on it selects it, the selected child
 * is marked with View.setSelected, and a bound ViewPager1Delegate moves the pager to that page.
 */
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.angcyo.tablayout.delegate.ViewPager1Delegate;

public class DslTabLayout extends LinearLayout {

    private int currentItemIndex = -1;
    private ViewPager1Delegate viewPagerDelegate;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A new child becomes a tab; the first one is selected until another is chosen. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setCurrentItem(indexOfChild(v), true, true));
        if (currentItemIndex < 0) {
            currentItemIndex = 0;
        }
        updateSelection();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (currentItemIndex >= getChildCount()) {
            currentItemIndex = getChildCount() - 1;
        }
        updateSelection();
    }

    /** Index of the selected tab, -1 while there is none. */
    public int getCurrentItemIndex() {
        return currentItemIndex;
    }

    /**
     * Selects the tab at index (ignored when out of range). With notify, a bound delegate is told;
     * fromUser says the user clicked the tab, which is when the delegate moves the pager.
     */
    public void setCurrentItem(int index, boolean notify, boolean fromUser) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        int fromIndex = currentItemIndex;
        currentItemIndex = index;
        updateSelection();
        if (notify && viewPagerDelegate != null) {
            viewPagerDelegate.onSetCurrentItem(fromIndex, index, fromUser);
        }
    }

    /** Binds the pager delegate and selects the tab of the pager's current page. */
    public void setupViewPager(ViewPager1Delegate delegate) {
        viewPagerDelegate = delegate;
        setCurrentItem(delegate.onGetCurrentItem(), false, false);
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == currentItemIndex);
        }
    }
}
