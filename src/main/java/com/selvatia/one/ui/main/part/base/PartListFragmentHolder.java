package com.selvatia.one.ui.main.part.base;

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;

/**
 * Wraps one fragment; the final field is fixed at construction.
 * The trailing footer's listener: loading more and retrying both fetch the next page.
 */
public final class PartListFragmentHolder implements TrailingLoadStateAdapter.OnTrailingListener {

    public final PartListFragment fragment;

    public PartListFragmentHolder(PartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad() {
        fragment.loadParts(false);
    }

    @Override
    public void onFailRetry() {
        fragment.loadParts(false);
    }
}
