/*
 * Shows each VibrationAo.Ao of a list as a row with two seek bars and writes slider changes
 * straight back into that row's item. The items list is public and shared: VibrationClickListener
 * adds to it, clears it and reads it, then calls notifyDataSetChanged.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvatia.core.bean.ao.VibrationAo;
import com.selvatia.one.R;
import com.selvatia.one.view.set.SetSeekBar;

import java.util.ArrayList;
import java.util.List;

public final class VibrationAdapter extends BaseAdapter {

    public static final int DEFAULT_MODE = 0;

    public final List items;

    public VibrationAdapter(List list) {
        // A null list becomes a new empty ArrayList, so getCount returns 0. Any other list is kept
        // as the same object, so changes made through items reach the caller's list.
        if (list == null) {
            this.items = new ArrayList();
        } else {
            this.items = list;
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return (VibrationAo.Ao) this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        VibrationItemHolder holder;
        // A row is inflated only when no recycled view is offered, and its two bars are cached in
        // the view's tag.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vibration, parent, false);
            holder = new VibrationItemHolder();
            holder.intervalBar = (SetSeekBar) view.findViewById(R.id.action_vibration_item_interval_bar);
            holder.strengthBar = (SetSeekBar) view.findViewById(R.id.action_vibration_item_strength_bar);
            view.setTag(holder);
        } else {
            holder = (VibrationItemHolder) view.getTag();
        }
        VibrationAo.Ao ao = (VibrationAo.Ao) this.items.get(position);
        // The interval bar edits t from 10 to 5000 with an ms unit, and the strength bar edits v
        // from 0 to 256 with ConfigDescFormatter(12). Each bind receives a new
        // VibrationValueConsumer tied to this position's item, so a recycled row writes to the
        // item it now shows.
        holder.intervalBar.bind(ao.t, okio.t_2.Q(R.string.vibration_interval), okio.t_2.Q(R.string.unit_ms), 10.0f, 5000.0f, null, new VibrationValueConsumer(ao, 0));
        holder.strengthBar.bind(ao.v, okio.t_2.Q(R.string.vibration_strength), null, 0.0f, 256.0f, new ConfigDescFormatter(12), new VibrationValueConsumer(ao, 1));
        return view;
    }
}
