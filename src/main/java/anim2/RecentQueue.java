/*
 * Keeps the most recent items, newest first, in a linked list capped at 80 by dropping the oldest.
 */
package anim2;

import java.util.LinkedList;

public final class RecentQueue {

    public final int capacity = 80;

    public final LinkedList items = new LinkedList();

    public final void add(Object item) {
        LinkedList items = this.items;
        items.addFirst(item);

        while (items.size() > capacity) {
            items.removeLast();
        }
    }
}
