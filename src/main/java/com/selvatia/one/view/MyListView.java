/*
 * A ListView with the same empty-view handling as the grid variant. dataSetObserver is registered
 * on the current adapter, and updateEmptyState shows the separate empty view while the adapter is
 * empty and hides it otherwise. setAdapter moves the registration between adapters, and attach and
 * detach restore and drop it, with registeredAdapter naming the adapter that holds the observer.
 * attachEmptyView lets the caller place the empty view in the parent or the grandparent.
 */
package com.selvatia.one.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import observer.EmptyViewObserver;

public class MyListView extends ListView {


    public final EmptyViewObserver dataSetObserver = new EmptyViewObserver(this, 1);
    public View emptyView;
    /**
     * Adapter holding dataSetObserver, or null after detach or when no adapter is set.
     */
    private ListAdapter registeredAdapter;

    public MyListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    public MyListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyListView(Context context) {
        this(context, null);
    }


    /**
     * Only the first call takes effect. inFw true adds the view to the grandparent and false to
     * the direct parent; setMyEmptyView always passes true. With no such parent the view is stored
     * but not added.
     */
    public final void attachEmptyView(View emptyView, boolean inFw) {
        if (this.emptyView != null) return;

        this.emptyView = emptyView;
        ViewGroup parent = inFw ?
                (ViewGroup) getParent().getParent() :
                (ViewGroup) getParent();
        if (parent == null) return;

        parent.addView(this.emptyView);
        updateEmptyState();
    }

    public void setMyEmptyView(View emptyView) {
        attachEmptyView(emptyView, true);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregister from the old adapter before replacing it, so it no longer notifies this list.
        if (registeredAdapter != null) {
            registeredAdapter.unregisterDataSetObserver(dataSetObserver);
            registeredAdapter = null;
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            registeredAdapter = adapter;
            // Shows the empty or non-empty state for the new adapter right away.
            updateEmptyState();
        }
    }

    public final void updateEmptyState() {
        // Both the empty view and an adapter are needed. GONE removes the empty view from layout
        // while items exist.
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
        ListAdapter adapter = getAdapter();
        // Registers again after a detach, using the adapter the list still holds.
        if (registeredAdapter == null && adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            registeredAdapter = adapter;
            updateEmptyState();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The observer is removed before super.onDetachedFromWindow() runs, so it is already gone
        // while the list detaches.
        if (registeredAdapter != null) {
            registeredAdapter.unregisterDataSetObserver(dataSetObserver);
            registeredAdapter = null;
        }
        super.onDetachedFromWindow();
    }
}
