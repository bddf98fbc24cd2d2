package app.touch;

import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback;

/**
 * Receives an item move as from/to positions, then a clear call. QuickDragAndSwipe hands its data
 * moves here.
 */
public interface ItemMoveCallback extends DragAndSwipeDataCallback {
    void onItemMoved(int from, int to);

    void onItemClear();

    @Override
    default void dataMove(int fromPosition, int toPosition) {
        onItemMoved(fromPosition, toPosition);
    }

    /** The lists here only drag; a swiped-away row just ends the move. */
    @Override
    default void dataRemoveAt(int position) {
        onItemClear();
    }
}
