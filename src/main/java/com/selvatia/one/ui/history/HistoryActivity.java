/*
 * Shows a history menu built locally from two entry types, 1 and 3, each given a title and an
 * emoji, in a ListView backed by a HistorySelection adapter with click and long-click listeners.
 * loadData posts a HistoryLoadTask to the shared HistoryStore, and its results go to a
 * HistoryCallback that holds this activity. When pendingReload is set, the next onResume runs
 * loadData once and then clears the flag.
 */
package com.selvatia.one.ui.history;

import android.widget.ListView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.po.HistoryPo;
import com.selvatia.one.R;

import java.util.ArrayList;

import historylist.HistoryCallback;
import historylist.HistoryLongClickListener;
import historylist.HistorySelection;
import app.ui.list.ItemClickListener;
import app.history.HistoryLoadTask;
import app.history.HistoryStore;
import app.util.StringUtils;

public class HistoryActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Holds every entry built in initView. The adapter is handed visibleItems, a separate list
     * filled as a copy of this one.
     */
    public final ArrayList<HistoryPo> items = new ArrayList<>();

    public final ArrayList<HistoryPo> visibleItems = new ArrayList<>();

    public HistorySelection adapter;

    public boolean pendingReload;

    @Override
    public void loadData() {
        HistoryStore store = HistoryStore.getInstance();
        HistoryCallback callback = new HistoryCallback(this);
        // The load runs through the store's post queue. Its results reach this activity only
        // through the callback it holds.
        store.post(new HistoryLoadTask(store, callback, 0));
    }

    @Override
    public void initView() {
        ArrayList<Integer> types = new ArrayList<>();
        types.add(1);
        types.add(3);

        for (int i = 0; i < types.size(); i ++) {
            HistoryPo item = new HistoryPo();
            item.type = types.get(i);
            int type = types.get(i);
            // Type 1 takes the title string and type 3 the summary string. Because the types list
            // holds only 1 and 3, the fallback literal is never reached in this loop.
            item.title = type != 1 ? type != 3 ? "getActionOpDesc" : StringUtils.getString(R.id.id_summary)
                    : StringUtils.getString(R.id.id_title);
            int emojiType = types.get(i);
            // The emoji is chosen by type in the same way as the title, and its fallback literal
            // is likewise unreachable here.
            item.emoji = emojiType != 1 ? emojiType != 3 ? "getHistoryEmoji" : "\ud83d\udccc" : "\ud83d\udcd7";
            items.add(item);
        }

        // visibleItems is rebuilt from items, so the adapter starts with both entries, type 1
        // first.
        this.visibleItems.clear();
        this.visibleItems.addAll(items);
        this.adapter = new HistorySelection(visibleItems, false);

        ListView listView = findViewById(R.id.history_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(1, this));
        listView.setOnItemLongClickListener(new HistoryLongClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return 2131099674;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the flag after loading means each set of pendingReload causes exactly one
        // reload on resume.
        if (pendingReload) {
            loadData();
            pendingReload = false;
        }
    }

}
