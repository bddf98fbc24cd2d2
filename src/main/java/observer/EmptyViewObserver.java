package observer;

import android.database.DataSetObserver;

import com.selvatia.one.view.MyGridView;
import com.selvatia.one.view.MyListView;

/**
 * Keeps the empty view of a MyGridView (kind 0) or MyListView (kind 1) in step with its adapter.
 */
public final class EmptyViewObserver extends DataSetObserver {
    public final Object view;
    public final int kind;

    public EmptyViewObserver(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onInvalidated() {
        update();
    }

    private void update() {
        if (kind == 0) {
            ((MyGridView) view).updateEmptyState();
        } else {
            ((MyListView) view).updateEmptyState();
        }
    }
}
