package app.touch;

/**
 * Receives an item move as from/to positions, then a clear call.
 */
public interface ItemMoveCallback {
    void onItemMoved(int from, int to);

    void onItemClear();
}
