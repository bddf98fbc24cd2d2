/*
 * Keeps a separate empty-state view in step with this grid's adapter. The one dataSetObserver is
 * registered on whichever adapter is current, and updateEmptyState shows the empty view while the
 * adapter is empty and hides it otherwise. setAdapter moves that registration from the old adapter
 * to the new one. The window attach callback registers it again and the detach callback drops it,
 * with registeredAdapter recording which adapter holds the observer. The empty view is attached
 * once, to the grandparent of the grid.
 */
package com.selvatia.one.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import observer.EmptyViewObserver;

public class MyGridView extends GridView {

    public final EmptyViewObserver dataSetObserver = new EmptyViewObserver(this, 0);
    public View emptyView;
    /**
     * Adapter that currently holds dataSetObserver, or null when none does. It is kept apart from
     * getAdapter() because the adapter stays set after detach while the observer is removed.
     */
    private ListAdapter registeredAdapter;

    public MyGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    public MyGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGridView(Context context) {
        this(context, null);
    }

    /**
     * Only the first empty view is kept: once emptyView is set, later calls return at once, even
     * when the earlier view was never added to a parent.
     */
    private void setMyEmptyView(View emptyView) {
        if (this.emptyView != null) return;

        this.emptyView = emptyView;
        // The view goes to the grandparent, one level above the direct parent.
        ViewGroup parent = (ViewGroup) getParent().getParent();

        // With no grandparent the view is stored but not added, and no state update runs.
        if (parent == null) return;

        parent.addView(this.emptyView);
        updateEmptyState();
    }

    public void setMyEmptyView(@LayoutRes int layoutId) {
        if (emptyView != null) return;

        // Inflated with a null root, so the XML root's layout params are dropped and addView later
        // supplies default ones.
        View layout = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setMyEmptyView(layout);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregister from the previous adapter first, so it stops notifying this grid once
        // replaced.
        if (registeredAdapter != null) {
            registeredAdapter.unregisterDataSetObserver(dataSetObserver);
            registeredAdapter = null;
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            registeredAdapter = adapter;
            // Applies the empty or non-empty state for the new adapter's current contents at once.
            // A null adapter skips this, leaving the empty view as it was.
            updateEmptyState();
        }
    }

    public final void updateEmptyState() {
        // Needs both an empty view and an adapter, otherwise visibility is left untouched. GONE
        // rather than INVISIBLE means a hidden empty view takes no layout space.
        if (this.emptyView == null || getAdapter() == null) return;

        if (getAdapter().isEmpty()) {
            //noinspection ConstantConditions
            if (emptyView != null) emptyView.setVisibility(VISIBLE);
        } else {
            //noinspection ConstantConditions
            if (emptyView != null) emptyView.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach cleared the registration, because getAdapter() still returns
        // the adapter set before detaching.
        if (registeredAdapter == null && getAdapter() != null) {
            getAdapter().registerDataSetObserver(dataSetObserver);
            registeredAdapter = getAdapter();
            updateEmptyState();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the registration on detach so the adapter holds no observer for an off-screen
        // grid. onAttachedToWindow restores it.
        if (registeredAdapter != null) {
            registeredAdapter.unregisterDataSetObserver(dataSetObserver);
            registeredAdapter = null;
        }
    }
}
