/*
 * Adapter for plugin rows with two modes. In normal mode each row has an enable switch, status
 * text and a clickable card. In select mode those controls are hidden and the icon of the selected
 * row is highlighted. Rows are recycled through a ViewHolder stored in the view tag. Each bind
 * asks CoreManager for the plugin's denied permissions and shows either the plugin content or a
 * permission message. updatePlugins replaces the data only when the list's hash changes.
 */
package com.selvatia.one.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatia.core.CoreManager;
import com.selvatia.one.R;
import com.selvatia.repo.model.one.dto.PluginDto;
import com.selvatia.widget.view.CustomSwitch;

import java.util.ArrayList;
import java.util.List;

import app.ui.main.PluginCardClickListener;
import app.ui.main.PluginSwitchListener;
import image.ImageRequest;
import permission.PermissionUtils;
import app.image.transform.RoundedBitmapTransformation;
import app.util.ScreenUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

public final class PluginAdapter extends BaseAdapter {

    public interface PluginAdapterCallback {
    }

    public       PluginAdapterCallback listener;
    /**
     * Holds PluginDto items in display order. getItem casts each entry back to PluginDto.
     */
    public final ArrayList             plugins = new ArrayList<>();
    /**
     * The value -1 means no row is selected. It is used only for the icon highlight in select
     * mode.
     */
    public       int                   selectedPosition = -1;
    public final boolean               selectMode;
    /**
     * Hash of the last list applied by updatePlugins. It starts at -1, so the first call goes
     * through even for an empty list, whose hash is 1.
     */
    public       int                   lastListHash = -1;

    public PluginAdapter() {
        this.selectMode = false;
    }

    /**
     * Stops at the first plugin whose id equals activeId. If none matches, selectedPosition stays
     * -1 and no icon is highlighted.
     */
    public PluginAdapter(int activeId,List<PluginDto> allPlugs) {
        this.selectMode = true;
        plugins.clear();
        plugins.addAll(allPlugs);
        for(int index=0;index<allPlugs.size();index++) {
            if(allPlugs.get(index).getId() == activeId) {
                selectedPosition = index;
                break;
            }
        }
    }

    public void updatePlugins(List<PluginDto> plugins) {
        if(plugins == null) {
            plugins = new ArrayList<>();
        }
        // List.hashCode combines the element hashes in order. An equal hash skips the clear, copy
        // and redraw, so a repeated empty list is ignored after the first.
        int newHash = plugins.hashCode();
        if(newHash == lastListHash) {
            return ;
        }else{
            this.lastListHash = newHash;
        }
        this.plugins.clear();
        this.plugins.addAll(plugins);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return plugins.size();
    }

    @Override
    public Object getItem(int position) {
        return (PluginDto) plugins.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the view lookups happen only for new rows. Recycled rows reuse the holder
        // stored in their tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_plugin,parent,false);
            holder = new ViewHolder();
            holder.coverView = convertView.findViewById(R.id.coverImage);
            holder.iconView = convertView.findViewById(R.id.iconView);
            holder.titleView = convertView.findViewById(R.id.pluginTitle);
            holder.contentView = convertView.findViewById(R.id.contentView);
            holder.switchView = convertView.findViewById(R.id.switchView);
            holder.statusView = convertView.findViewById(R.id.statusView);
            holder.actionLayout = convertView.findViewById(R.id.actionLayout);
            holder.permissionView = convertView.findViewById(R.id.permissionView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        PluginDto plugin = (PluginDto) getItem(position);
        CoreManager coreManager = CoreManager.INSTANCE;

        List<Integer> denied = coreManager.getPermissionList(plugin.getId());
        // The denied list drives every permission-dependent branch below: the card listener, and
        // whether content or the permission message is visible.
        boolean allPer = PermissionUtils.isAllPermissionsGranted(denied);
        // Select mode never sets the card or switch listeners. Normal mode sets new ones on every
        // bind, because a recycled row still carries the listeners of its previous plugin.
        if(selectMode) {
            ViewUtils.setGone(holder.switchView,true);
            ViewUtils.setGone(holder.statusView,true);
            ViewUtils.setSelected(holder.iconView,selectedPosition == position);
        }else{
            // An active value of 1 means enabled, and any other value shows as disabled.
            holder.statusView.setText(plugin.getActive() == 1 ? R.string.plugin_enabled : R.string.plugin_disabled);
            holder.actionLayout.setOnClickListener(new PluginCardClickListener(this,allPer,plugin,holder,denied));
            holder.switchView.setChecked(plugin.getActive() == 1);
            holder.switchView.setOnCheckedChangeListener(new PluginSwitchListener(this,plugin,position,0));
        }

        ImageRequest request = new ImageRequest(plugin.getCover());
        // The corner radius is 5 dp, converted to pixels for the current screen.
        request.transform(new RoundedBitmapTransformation(ScreenUtils.dpToPx(5.0F)));
        request.into(holder.coverView);
        holder.titleView.setText(plugin.getTitle());
        holder.contentView.setText(StringUtils.format(R.string.plugin_idx,plugin.getContent()));
        // The content and permission views are mutually exclusive: content shows only when every
        // permission is granted.
        ViewUtils.setGone(holder.contentView,!allPer);
        ViewUtils.setGone(holder.permissionView,allPer);
        if(!allPer) {
            // The message text is built only when it will be visible.
            holder.permissionView.setText(PermissionUtils.buildPermissionMessage(denied));
        }
        return convertView;
    }

    public static final class ViewHolder {
        public ImageView coverView;
        public ImageView iconView;
        public TextView titleView;
        public TextView contentView;
        public TextView permissionView;
        public TextView statusView;
        public CustomSwitch switchView;
        public LinearLayout actionLayout;
    }
}
