/*
 * Shows a list of SoundDto items as rows, each with the sound's name and an icon button. Row views
 * are reused through a ViewHolder kept in the view's tag. The row whose index equals
 * selectedPosition gets the accent color and another background, and the highlight changes only
 * when rows are bound again.
 */
package com.selvatia.one.ui.plugin.action.voice;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatia.one.R;
import com.selvatia.repo.model.one.dto.SoundDto;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtils;

import app.action.DialogClickListener;

import theme.Logger;

public final class SoundListAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, so the caller's later changes appear on the next bind.
     */
    public final List<SoundDto> sounds;

    public static final class ViewHolder {
        public TextView title;
        public ImageView icon;
    }

    public interface SelectListener {
    }

    /**
     * -1 matches no position, so no row is highlighted.
     */
    public int selectedPosition = -1;

    public SelectListener listener;

    public SoundListAdapter(ArrayList<SoundDto> sounds) {
        this.sounds = sounds;
    }

    @Override
    public int getCount() {
        return this.sounds.size();
    }

    @Override
    public Object getItem(int position) {
        return this.sounds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and looked up; reused rows get their holder back from the
        // tag.
        if (convertView == null) {
            convertView = androidx.core.content.a_2.a(parent, R.layout.list_select_sound, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.text_title);
            holder.icon = convertView.findViewById(R.id.button_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SoundDto sound = this.sounds.get(position);

        holder.title.setText(sound.name);

        // Hides the icon on row 0 only; every other row shows it.
        ViewUtils.setGone(holder.icon, position == 0);
        // Set on every bind, so a reused row never keeps a listener for another position or sound.
        holder.icon.setOnClickListener(new DialogClickListener(this, position, sound));
        // Both branches set background, text color and tint, so a reused row never keeps another
        // row's highlight.
        if (selectedPosition == position) {
            convertView.setBackgroundResource(R.drawable.bg2_ripple);
            holder.title.setTextColor(Logger.accentColor());
            holder.icon.setImageTintList(ColorStateList.valueOf(Logger.accentColor()));
        } else {
            convertView.setBackgroundResource(R.drawable.bg1_ripple);
            holder.title.setTextColor(Logger.textColor());
            holder.icon.setImageTintList(ColorStateList.valueOf(Logger.textColor()));
        }
        return convertView;
    }
}
