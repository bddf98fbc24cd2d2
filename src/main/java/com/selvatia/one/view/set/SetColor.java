/*
 * A settings panel for a ColorWo. Its cs list feeds a ListView through a FixedNotifyAdapter, and a
 * seek bar bound to r runs over 0..360 with degree units. refresh updates the gradient-type title,
 * sets the visibility flags for the bar and the action view from gt, resizes the list when the row
 * count changes, and then runs the listener. bind stores the object and refreshes with the
 * listener cleared, so the first refresh reports nothing. bindColor wraps a Consumer that receives
 * the current colorWo.
 */
package com.selvatia.one.view.set;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.callback.ActionCallback;

import com.selvatia.core.bean.wo.ColorWo;
import com.selvatia.one.R;

import app.listener2.FixedNotifyAdapter;
import app.listener2.ItemClickDispatcher;

import app.action2.CallbackDispatcher;

import setting.ColorClickListener;
import setting.ColorItemFactory;

import app.image.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlinx.coroutines.v_2;

import okio.t_2;

public class SetColor extends FrameLayout {

    public FixedNotifyAdapter adapter;
    public ListView listView;
    public ColorWo colorWo;
    public TextView titleView, actionView;
    public SetSeekBar alphaBar;
    @Nullable
    public ActionCallback listener;
    /**
     * Row count at the last height calculation, so the list is remeasured only when the number of
     * colors changes. It starts at 0, so a first bind with no colors skips remeasuring.
     */
    public int itemCount;
    public boolean alphaEnabled;

    public SetColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        LayoutInflater.from(getContext()).inflate(R.layout.view_set_color, this, true);
        titleView = findViewById(R.id.tv_color_title);
        LinearLayout layout = findViewById(R.id.ll_color_set);

        layout.setOnClickListener(new ColorClickListener(this, 0));

        listView = findViewById(R.id.listView);

        adapter = new FixedNotifyAdapter(new ColorItemFactory(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(8, this));

        actionView = findViewById(R.id.tv_action);
        actionView.setOnClickListener(new ColorClickListener(this, 1));
        alphaBar = findViewById(R.id.bar_alpha);
    }

    public SetColor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetColor(Context context) {
        this(context, null);
    }

    /**
     * Sizes the ListView to show every row at once: the measured row heights are summed and
     * dividers between rows added. Three 48 px rows with a 2 px divider give 3*48 + 2*2 = 148 px,
     * and no rows give 0.
     */
    private void setListViewHeightBasedOnItems(ListView listView) {
        android.widget.Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // AT_MOST with the current width lets rows wrap to the list's width. Before the first
        // layout getWidth() is 0.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // A fresh row view for each position, measured with a height spec of 0, which is
            // UNSPECIFIED.
            view = listAdapter.getView(i, null, listView);
            view.measure(width, 0);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() *
                Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public final void bind(ColorWo colorWo, boolean alphaEnabled, ActionCallback listener) {

        this.alphaEnabled = alphaEnabled;
        this.colorWo = colorWo;

        List<Integer> colors = colorWo.cs;
        if (colors == null) {
            colors = new ArrayList<>();
        }
        // The adapter gets the same list object, so changes made through adapter.items also change
        // colorWo.cs. When cs is null, the new empty list is not written back to colorWo.
        adapter.items = colors;
        adapter.notifyDataSetChanged();
        alphaBar.bind(colorWo.r,
                t_2.Q(R.string.gradient_angle),
                t_2.Q(R.string.unit_degree), 0F, 360F, null,
                new CallbackDispatcher(27, this, colorWo));
        // Cleared so this refresh does not call the caller; the new listener is set only
        // afterwards.
        this.listener = null;
        refresh();

        this.listener = listener;
    }

    /**
     * Kotlin-side binding: the listener gets the edited ColorWo after every change.
     */
    public final void bindColor(ColorWo colorWo, boolean alphaEnabled, Consumer<ColorWo> listener) {
        // The lambda reads this.colorWo when it runs, so it passes whichever object is bound at
        // that moment.
        bind(colorWo, alphaEnabled, () -> listener.accept(this.colorWo));
    }

    public final void refresh() {
        v_2.G0(titleView, AppUtils.getGradientTypeText(colorWo.gt));
        adapter.notifyDataSetChanged();

        // The flag for alphaBar is false when gt is 1 or 2. The flag for actionView is true only
        // when gt is 0.
        v_2.b0(alphaBar, colorWo.gt != 1 && colorWo.gt != 2);
        v_2.b0(actionView, colorWo.gt == 0);

        // Remeasures only when the count has changed, since measuring builds a view for every row.
        if (adapter.getCount() != itemCount) {
            itemCount = adapter.getCount();
            setListViewHeightBasedOnItems(listView);
        }

        if (listener != null) {
            listener.run();
        }
    }
}
