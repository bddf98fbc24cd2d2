package com.selvatia.one.ui.plugin.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvatia.one.R;

import app.prefs.PreferenceStore;
import kotlinx.coroutines.v_2;
import okio.t_2;

/**
 * The ten quick-settings tile slots of SelectTileActivity. Each row shows the slot name and, when
 * one was set, the label the slot's tile shows (preference TILE_n). selectedPosition is the marked
 * slot, -1 for none.
 */
public class TileAdapter extends BaseAdapter {
    public static final int TILE_COUNT = 10;
    public int selectedPosition;

    public TileAdapter(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return TILE_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tile, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_tile_name)).setText(v_2.X(position));
        // The label the slot's tile shows, when one was set through the tile name action.
        String label = PreferenceStore.getString("TILE_" + position);
        ((TextView) view.findViewById(R.id.tv_tile_label)).setText(t_2.g0(label) ? label : "");
        ((RadioButton) view.findViewById(R.id.rb_tile)).setChecked(position == selectedPosition);
        return view;
    }
}
