/*
 * Adapts a list of rules for a ListView and builds each row from a recycled ViewHolder. A row has
 * two layouts. In normal mode it shows an active switch and a more button. In edit mode it hides
 * both and shows an icon only on the row at selectedIndex. Every bind also parses the rule's JSON
 * config, collects the permission types it needs, and shows a warning text when any of them is not
 * granted.
 */
package com.selvatia.one.ui.plugin.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatia.core.bean.co.RuleCo;
import com.selvatia.one.R;
import com.selvatia.repo.model.one.dto.RuleDto;
import com.selvatia.widget.view.CustomSwitch;
import com.selvatia.widget.view.ThreeDotView;

import java.util.ArrayList;

import listener.ItemClickListener;

import app.ui.main.PluginSwitchListener;

import permission.PermissionUtils;
import permission.RuleText;

import app.util.StringUtils;
import app.util.ViewUtils;

public final class RuleAdapter extends BaseAdapter {
    public static final int defaultValue = 0;
    /**
     * Final and created empty in the constructor; getItem indexes it directly, so positions must
     * be within its size.
     */
    public final ArrayList<RuleDto> rules;
    public boolean editMode;
    /**
     * Only read in edit mode, where the one row whose position equals it shows the icon.
     */
    public int selectedIndex;
    public RuleListener listener;

    @Override
    public final int getCount() {
        return rules.size();
    }

    @Override
    public final RuleDto getItem(int position) {
        return rules.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids shift when rules are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup target) {
        ViewHolder holder;
        // Inflate a row and cache its views in the tag only when there is none to recycle;
        // recycled rows reuse the cached holder.
        if (view == null) {
            view = androidx.core.content.a_2.a(target, R.layout.item_rule_set, target, false);
            holder = new ViewHolder();
            holder.titleView = view.findViewById(R.id.title);
            holder.descView = view.findViewById(R.id.desc);
            holder.moreView = view.findViewById(R.id.btn_more);
            holder.switchView = view.findViewById(R.id.ceb);
            holder.iconView = view.findViewById(R.id.iv_left_icon);
            holder.extraView = view.findViewById(R.id.extra_info);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RuleDto ruleDto = this.getItem(position);
        if (this.editMode) {
            ViewUtils.setGone(holder.switchView, true);
            ViewUtils.setGone(holder.moreView, true);
            // For example, with selectedIndex 2 only row 2 shows its icon; with -1 every icon is
            // hidden.
            ViewUtils.setGone(holder.iconView, selectedIndex != position);
        } else {
            ViewUtils.setGone(holder.switchView, false);
            ViewUtils.setGone(holder.moreView, false);
            ViewUtils.setGone(holder.iconView, true);
            // Listeners are replaced on every bind because a recycled row may now show a different
            // rule and position.
            holder.switchView.setOnCheckedChangeListener(new PluginSwitchListener(this, ruleDto, position, 1));

            holder.moreView.setOnClickListener(new ItemClickListener(this, position, 0));
            // Only an active value of exactly 1 shows as checked; any other value shows unchecked.
            holder.switchView.setChecked(ruleDto.getActive() == 1);
        }
        // The fallback is the rule label plus a 1-based number, so row 0 gets the label followed
        // by " 1".
        holder.titleView.setText(StringUtils.orDefault(ruleDto.getTitle(), StringUtils.getString(R.string.rule) + " " + (position + 1)));
        holder.descView.setText(ruleDto.getRuleDesc());
        RuleCo ruleCo = (RuleCo) StringUtils.fromJson(ruleDto.getConfig(), RuleCo.class);
        ArrayList list = RuleText.collectRuleTypes(ruleCo);
        // The warning line is hidden when every collected permission is granted; otherwise it
        // shows the built message.
        if (PermissionUtils.isAllPermissionsGranted(list)) {
            holder.extraView.setVisibility(View.GONE);
        } else {
            holder.extraView.setVisibility(View.VISIBLE);
            holder.extraView.setText(PermissionUtils.buildPermissionMessage(list));
        }
        return view;
    }

    public RuleAdapter() {
        this.rules = new ArrayList<>();
        // -1 matches no row, so no icon shows until a row is selected.
        this.selectedIndex = -1;
    }

    public static final class ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView descView;
        public TextView extraView;
        public ThreeDotView moreView;
        public CustomSwitch switchView;
    }

    /**
     * Has no methods; it only gives the adapter a typed slot for a listener.
     */
    public interface RuleListener {

    }
}
