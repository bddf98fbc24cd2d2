/*
 * Renders a list of NotifyPo notifications as styled rows for a list view. getView inflates a new
 * row on each call and collects its views into a NotifyItemHolder. It then applies the sizes,
 * alphas, colours, spacing, padding and margins from the NotifyClassAo style, and fills in the
 * avatar, app icon, title, content, app name and formatted time. The compact flag decides between
 * text that may wrap over many lines and container margins taken from the style. Because style is
 * read on every getView call, rows built after it is replaced use the new values.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.prefs.DateUtils;
import app.transform.CircleTransformation;
import app.image.ImageRequest;
import com.selvatia.core.bean.ao.NotifyClassAo;
import com.selvatia.core.bean.po.NotifyPo;
import com.selvatia.one.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class NotifyListAdapter extends BaseAdapter {
    public int styleHash = 0;
    public final boolean compact;
    public NotifyClassAo style;
    /**
     * The list is raw, and elements are cast to NotifyPo when read, so an element of any other
     * type throws ClassCastException in getItem or getView.
     */
    public final List notifies;

    public NotifyListAdapter(NotifyClassAo style, List notifies, boolean compact) {
        this.compact = compact;
        this.style = style;
        // A null list becomes an empty ArrayList, so getCount returns 0 instead of throwing.
        if (notifies == null) {
            this.notifies = new ArrayList<>();
        } else {
            this.notifies = notifies;
        }
    }

    @Override
    public final int getCount() {
        return notifies.size();
    }

    @Override
    public final Object getItem(int p1) {
        return (NotifyPo) notifies.get(p1);
    }

    @Override
    public final long getItemId(int p1) {
        // The id is simply the position, so it follows the slot in the list rather than the
        // notification itself.
        return p1;
    }

    @Override
    public final View getView(int index, View vv, ViewGroup parent) {
        final Context context = parent.getContext();
        // The recycled view vv is not used, so every call inflates a fresh row; passing parent
        // with attachToRoot false lets the row get layout params of the parent's type without
        // being added to it yet.
        View view = LayoutInflater.from(context).inflate(com.selvatia.one.R.layout.item_float_list, parent, false);

        NotifyItemHolder holder = new NotifyItemHolder();

        holder.container = view.findViewById(R.id.im_container);
        holder.iconView = view.findViewById(R.id.im_avatar);
        holder.titleView = view.findViewById(R.id.im_title);
        holder.contentView = view.findViewById(R.id.im_content);
        holder.appIconView = view.findViewById(R.id.im_app_icon);
        holder.appNameView = view.findViewById(R.id.im_app_name);
        holder.timeView = view.findViewById(R.id.im_time);

        //背景圆角
        holder.container.setGradientBackground(style.iBco, style.iBa, style.rlt, style.rlb, style.rrt, style.rrb);

        // Alpha fields are transparency percentages: ta 0 gives alpha 1.0, 30 gives 0.7 and 100
        // gives 0, which is invisible.
        holder.titleView.setAlpha((100 - style.ta) / 100f);
        // Sizes are raw pixels rather than sp, so they do not follow the system font scale.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.ts);
        // Letter spacing is stored in hundredths of an em, so tls 5 becomes 0.05; stroke width is
        // stored in tenths, so tsw 15 becomes 1.5.
        holder.titleView.setLetterSpacing(style.tls / 100f);
        holder.titleView.setStrokeWidth(style.tsw / 10f);
        holder.titleView.setColorWo(style.tTco);

        holder.contentView.setAlpha((100 - style.ca) / 100f);
        holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.cs);
        holder.contentView.setLetterSpacing(style.cls / 100f);
        holder.contentView.setStrokeWidth(style.csw / 10f);
        holder.contentView.setColorWo(style.cTco);

        holder.appNameView.setAlpha((100 - style.aa) / 100f);
        holder.appNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.as);
        holder.appNameView.setLetterSpacing(style.als / 100f);
        holder.appNameView.setStrokeWidth(style.asw / 10f);
        holder.appNameView.setColorWo(style.aTco);

        holder.timeView.setAlpha((100 - style.ma) / 100f);
        holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.ms);
        holder.timeView.setLetterSpacing(style.mls / 100f);
        holder.timeView.setStrokeWidth(style.msw / 10f);
        holder.timeView.setColorWo(style.mTco);

        // hp pads both the left and the right side, while tp and bp pad the top and the bottom.
        holder.container.setPadding(style.hp, style.tp, style.hp, style.bp);

        // Compact rows let the title and content wrap up to 50 lines and keep the container's
        // margins from the layout. Other rows take their side margins from hm and their bottom
        // margin from bm.
        if (compact) {
            holder.contentView.setMaxLines(50);
            holder.titleView.setSingleLine(false);
            holder.titleView.setMaxLines(50);
        } else {
            // The cast requires the container to sit directly inside a FrameLayout in
            // item_float_list; any other parent type throws ClassCastException.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.container.getLayoutParams();
            lp.rightMargin = lp.leftMargin = style.hm;
            lp.bottomMargin = style.bm;
            holder.container.setLayoutParams(lp);
        }

        // The icons and the content view must be direct children of a LinearLayout for these casts
        // to succeed. Each icon is a square of side tis or ais, with sbt or sia as the gap to its
        // right.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.iconView.getLayoutParams();
        lp.width = lp.height = style.tis;
        lp.rightMargin = style.sbt;
        holder.iconView.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) holder.appIconView.getLayoutParams();
        lp.width = lp.height = style.ais;
        lp.rightMargin = style.sia;
        holder.appIconView.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) holder.contentView.getLayoutParams();
        lp.topMargin = style.stc;
        lp.bottomMargin = style.sca;
        holder.contentView.setLayoutParams(lp);

        // The holder is attached to the row as its tag, but this method never reads tags back,
        // since every call builds its row from scratch.
        view.setTag(holder);

        NotifyPo notifyPo = (NotifyPo) notifies.get(index);
        // The avatar is loaded from the notification's bitmap and the small icon from icon. Both
        // are cropped to a circle and show im_avatar as their placeholder.
        ImageRequest imageRequest = new ImageRequest(notifyPo.bitmap);
        imageRequest.placeholder = R.mipmap.im_avatar;
        imageRequest.transform(new CircleTransformation());
        imageRequest.into(holder.iconView);
        holder.titleView.setText(notifyPo.title);
        holder.contentView.setText(notifyPo.content);

        ImageRequest appIconRequest = new ImageRequest(notifyPo.icon);
        appIconRequest.placeholder = R.mipmap.im_avatar;
        appIconRequest.transform(new CircleTransformation());
        appIconRequest.into(holder.appIconView);

        // per-thread cache of date formats keyed by pattern
        Map map = (Map) DateUtils.formatCache.get();
        // A missing entry is created once and stored, so later rows on the same thread reuse it;
        // SimpleDateFormat instances must not be shared between threads.
        DateFormat format = (SimpleDateFormat) map.get("yyyy-MM-dd HH:mm:ss");
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            map.put("yyyy-MM-dd HH:mm:ss", format);
        }
        // time is read as epoch milliseconds and formatted in the default time zone, so 0 shows as
        // 1970-01-01 00:00:00 under UTC.
        holder.timeView.setText(format.format(new Date(notifyPo.time)));
        holder.appNameView.setText(notifyPo.appName);

        return view;
    }

}
