package app.touch;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener;

/**
 * Forwards drag moves, swipes and selection-state changes for RecyclerView holders.
 * QuickDragAndSwipe reports a drag as start, moving and end; they arrive here as
 * onSelectedChanged, onMove and onSwipe.
 */
public interface ItemActionCallback extends OnItemDragListener {
    void onMove(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target);

    void onSwipe(RecyclerView.ViewHolder holder, int direction);

    void onSelectedChanged(int actionState);

    @Override
    default void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        onSelectedChanged(pos);
    }

    @Override
    default void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        onMove(source, target);
    }

    @Override
    default void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        onSwipe(viewHolder, pos);
    }
}
