/*
 * Callback that receives a List of items in one call.
 */
package notification;

import java.util.List;

public interface ListCallback {
    void onItems(List items);
}
