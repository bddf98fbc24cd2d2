/*
 * Click handler for the app picker, with mode choosing an action on SelectAppActivity's presenter.
 * Mode 1 flips showSelected and rebuilds the visible list. Mode 0 notifies the adapter and applies
 * a PluginEventHandler to every loaded item, then clears the search and refreshes. Any other mode
 * confirms the choice.
 */
package selectapp;

import android.view.View;

import app.plugin.save.PluginEventHandler;

import com.selvatia.one.R;
import com.selvatia.one.bean.item.AppItem;
import com.selvatia.one.ui.plugin.app.SelectAppActivity;

import java.util.ArrayList;
import java.util.Iterator;

import okio.t_2;

public final class SelectAppClickListener implements View.OnClickListener {

    public final int mode;
    public final SelectAppActivity activity;

    public SelectAppClickListener(SelectAppActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SelectAppActivity activity = this.activity;
        switch (mode) {
            case 1: {
                int i = SelectAppActivity.DEFAULT_FLAG;
                SelectAppPresenter presenter = (SelectAppPresenter) activity.presenter;
                // Before the app list is loaded, appItems is null and the click does nothing,
                // leaving showSelected unchanged.
                if (presenter.appItems == null) {
                    return;
                }
                SelectAppModel model = (SelectAppModel) presenter.item;
                model.showSelected = !model.showSelected;
                model.visibleItems.clear();
                if (model.showSelected) {
                    t_2.J0(R.string.select_filter_checked);
                    // After this fill, filter("") clears searchText and rebuilds visibleItems
                    // again from the new showSelected value.
                    model.visibleItems.addAll(presenter.appItems);
                } else {
                    t_2.J0(R.string.select_filter_unchecked);
                    model.visibleItems.addAll(t_2.r(new PluginEventHandler(7)::apply, presenter.appItems));
                }
                presenter.filter("");
                presenter.notifyListener();
                break;
            }
            default: {
                int i = SelectAppActivity.DEFAULT_FLAG;
                ((SelectAppPresenter) activity.presenter).confirm();
                break;
            }
            case 0: {
                activity.adapter.notifyDataSetChanged();
                SelectAppPresenter presenter = (SelectAppPresenter) activity.presenter;
                ArrayList items = presenter.appItems;
                PluginEventHandler call = new PluginEventHandler(4);
                // The loop runs only when t_2.k0(items) is false; each item is passed to
                // PluginEventHandler(4).
                if (!t_2.k0(items)) {
                    Iterator iterator = items.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Object obj = iterator.next();
                        call.accept((AppItem) obj);
                    }
                }
                presenter.filter("");
                // refresh recomputes the title and header from the changed items, sets the header
                // text and then notifies the view.
                presenter.refresh();
                break;
            }
        }
    }

}
