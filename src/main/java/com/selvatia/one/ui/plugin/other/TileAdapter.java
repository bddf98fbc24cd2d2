package com.selvatia.one.ui.plugin.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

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
        CheckedTextView view = (CheckedTextView) convertView;
        if (view == null) {
            view = (CheckedTextView) LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        String label = PreferenceStore.getString("TILE_" + position);
        view.setText(t_2.g0(label) ? v_2.X(position) + " · " + label : v_2.X(position));
        view.setChecked(position == selectedPosition);
        return view;
    }
}
