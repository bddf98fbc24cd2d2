package app.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards drag moves, swipes and selection-state changes for RecyclerView holders.
 */
public interface ItemActionCallback {
    void onMove(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target);

    void onSwipe(RecyclerView.ViewHolder holder, int direction);

    void onSelectedChanged(int actionState);
}
