/*
 * Single-method callback that receives the adapter, the clicked item view and its position.
 */
package app.shared;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

public interface ItemClickListener {

    void onItemClick(BaseQuickAdapter adapter, View view, int position);

}
