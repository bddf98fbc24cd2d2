/*
 * On a list item click, passes the item at the clicked position in its own list to the callback,
 * then dismisses the dialog, which must be a PopupDialog. Every index value leads to these same
 * steps.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import app.callback.ResultConsumer;

import java.util.List;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int index;
    public final Dialog dialog;
    public final ResultConsumer callback;
    public final List items;

    public ItemClickListener(Dialog dialog, ResultConsumer callback, List items, int index) {
        this.index = index;
        this.dialog = dialog;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (index) {
            case 0:
                PopupDialog d = (PopupDialog) dialog;
                // position indexes this listener's list, so that list must be in the adapter's
                // order; the callback runs before the dismiss.
                callback.accept(items.get(position));
                d.dismiss();
                break;
            default:
                d = (PopupDialog) dialog;
                callback.accept(items.get(position));
                d.dismiss();
                break;
        }
    }
}
