package com.selvatia.one.ui.main.part.base;

/**
 * Wraps one fragment; the final field is fixed at construction.
 */
public final class PartListFragmentHolder {

    public final PartListFragment fragment;

    public PartListFragmentHolder(PartListFragment fragment) {
        this.fragment = fragment;
    }
}
