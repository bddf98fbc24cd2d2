/*
 * Holds a single HomeFragment reference that is fixed at construction.
 */
package com.selvatia.one.ui.main.home;

/**
 * 持有首页 Fragment 的引用。
 */
public final class HomeFragmentHolder {
    public final HomeFragment fragment;
    public HomeFragmentHolder(HomeFragment fragment) { this.fragment = fragment; }
}
