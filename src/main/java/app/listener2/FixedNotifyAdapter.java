package app.listener2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ad.ActionClickListener;

import com.selvatia.core.bean.bo.FixedNotifyBo;
import com.selvatia.one.R;
import com.selvatia.one.view.PointView;

import java.util.ArrayList;
import java.util.List;

import okio.t_2;

/**
 * ListView adapter of two kinds of rows. Built without a callback it lists the fixed
 * notifications of NotifyFixedActivity (FixedNotifyBo items); built with a callback it lists the
 * colours of a colour editor (Integer items, SetColor and LoveEffectActivity). A colour row's
 * delete button removes the row through app.ad.ActionClickListener, which then runs callback as
 * an ActionCallback.
 */
public final class FixedNotifyAdapter extends BaseAdapter {
    public List items = new ArrayList();
    public final Object callback;

    public FixedNotifyAdapter() {
        this(null);
    }

    public FixedNotifyAdapter(Object callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (callback == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fixed, parent, false);
            FixedNotifyBo item = (FixedNotifyBo) items.get(position);
            ((TextView) view.findViewById(R.id.tv_title)).setText(item.title);
            ((TextView) view.findViewById(R.id.tv_content)).setText(item.content);
            // A hidden notification is shown faded; a click shows it again (ItemClickDispatcher 0).
            view.setAlpha(item.isHide ? 0.5f : 1f);
            return view;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        int color = (Integer) items.get(position);
        ((PointView) view.findViewById(R.id.point_selected)).setColor(color);
        ((TextView) view.findViewById(R.id.txt_value)).setText(t_2.E(color));
        View delete = view.findViewById(R.id.iv_close);
        // The last colour cannot be removed: adding a colour repeats the last one in the list.
        delete.setVisibility(getCount() > 1 ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new ActionClickListener(position, 2, this));
        return view;
    }
}
