/*
 * Single-method callback for long presses, receiving the adapter, the item view and its position.
 */
package app.shared;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

public interface ItemLongClickListener {

    void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

}
