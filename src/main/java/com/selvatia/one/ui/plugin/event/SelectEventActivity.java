/*
 * Lists a fixed set of event type ids through an EventAdapter and highlights the one passed in the
 * int extra "a", scrolling to it. Item taps and the reset button go to shared listener classes,
 * told apart by their integer codes. onResume redraws the list when needRefresh is set.
 */
package com.selvatia.one.ui.plugin.event;

import android.content.Intent;
import android.widget.ListView;

import app.action.ActionClickListener;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;

import events.EventAdapter;

import java.util.ArrayList;

import list.ItemClickListener;

public class SelectEventActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public boolean needRefresh;
    public EventAdapter adapter;

    @Override
    public final void initView() {
        ListView listView = (ListView) findViewById(R.id.event_lv);
        // The order in which ids are added is the order they appear in the list.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(731021);
        ids.add(731031);
        ids.add(731033);
        ids.add(731051);
        ids.add(731052);
        ids.add(731053);
        ids.add(731086);
        ids.add(731083);
        ids.add(731085);
        ids.add(731001);
        ids.add(731002);
        ids.add(731003);
        ids.add(731005);
        ids.add(731006);
        ids.add(731101);
        ids.add(731102);
        ids.add(731007);
        ids.add(731008);
        ids.add(731009);
        ids.add(731103);
        ids.add(731081);
        ids.add(731082);
        ids.add(731011);
        ids.add(731012);
        ids.add(731013);
        ids.add(731087);
        ids.add(731088);
        ids.add(731089);
        ids.add(731090);

        adapter = new EventAdapter(ids);
        listView.setAdapter(adapter);

        // Code 13 selects this screen's handling inside the shared ItemClickListener.
        listView.setOnItemClickListener(new ItemClickListener(13, this));

        this.findViewById(R.id.btn_reset).setOnClickListener(new ActionClickListener(this, 2));

        Intent intent = this.getIntent();

        if (intent == null) {
            return;
        }

        int index = -1;
        // With no extra the value is -1, which matches none of the listed ids, so nothing is
        // preselected.
        int eventType = intent.getIntExtra("a", -1);
        EventAdapter eventAdapter = this.adapter;

        // select the event passed in and scroll to it
        for (int i = 0; i < eventAdapter.events.size(); ++i) {
            // The first matching id wins; it is marked selected and the list redrawn before the
            // loop stops.
            if (eventType != eventAdapter.events.get(i).intValue())
                continue;
            eventAdapter.selectedIndex = i;
            eventAdapter.notifyDataSetChanged();
            index = eventAdapter.selectedIndex;
            break;
        }
        // index stays -1 when nothing matched, so there is no scroll.
        if (index >= 0) {
            listView.smoothScrollToPosition(index);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_event;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws the list without rebuilding it when the flag is set, then clears the flag.
        if (this.needRefresh) {
            this.adapter.notifyDataSetChanged();
            this.needRefresh = false;
        }
    }


}
