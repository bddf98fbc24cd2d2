package com.selvatia.core.floats.bubble;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.UnreadListFo;
import com.selvatia.core.floats.base.BaseFrameLayout;

import app.bubble.BubbleListAdapter;
import app.floatwindow.FloatFoProvider;
import app.ui.click.ActionClickListener;

/**
 * 未读气泡列表（窗口 "UnreadList"）：列出 BubbleHelper 中的未读气泡，可逐条打开或移除，或全部清空。
 */
public class UnreadListView extends BaseFrameLayout {

	public final ListView listView;
	public final BubbleListAdapter adapter;

	public UnreadListView(@NonNull Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_unread_list, this, true);
		listView = findViewById(R.id.rv_bubble);
		adapter = new BubbleListAdapter();
		listView.setAdapter(adapter);
		// Clear empties the unread list and closes; the dimmed background and close only close.
		findViewById(R.id.tv_clear).setOnClickListener(new ActionClickListener(7));
		findViewById(R.id.tv_close).setOnClickListener(new ActionClickListener(8));
		findViewById(R.id.v_bg).setOnClickListener(new ActionClickListener(8));
	}

	@Override
	public void setData(FloatFoProvider floatFoProvider) {
		super.setData(floatFoProvider);
		if (!(floatFoProvider instanceof UnreadListFo)) return;
		// A snapshot: rows removed here are removed from BubbleHelper by their close button.
		adapter.items.clear();
		adapter.items.addAll(BubbleHelper.unreadList);
		adapter.notifyDataSetChanged();
	}
}
