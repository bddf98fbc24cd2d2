/*
 * Adapts the adapter library's attach and detach window callbacks to two shorter methods, so an
 * implementer supplies only onViewAttached and onViewDetached and the defaults forward each holder
 * unchanged.
 */
package app.shared;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

public interface AttachStateListener extends BaseQuickAdapter.OnViewAttachStateChangeListener {

    void onViewAttached(RecyclerView.ViewHolder holder);

    void onViewDetached(RecyclerView.ViewHolder holder);

    @Override
    default void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onViewAttached(holder);
    }

    @Override
    default void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onViewDetached(holder);
    }

}
