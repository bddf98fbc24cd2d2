/*
 * Turns rows of a notification history cursor into styled list items. newView inflates item_notify
 * for each new row view and applies sizes, colours, alpha, margins and padding from the
 * NotifyClassAo style. It then stores a ViewHolder as the view's tag. bindView only fills in text,
 * images and the formatted time from the current row. getItem rebuilds a full NotifyPo from the
 * row at a position. The adapter starts without a cursor, and one is supplied later through
 * changeCursor.
 */
package notifyhistory;

import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.ImageRequest;
import app.prefs.DateUtils;
import app.transform.CircleTransformation;

import com.selvatia.core.bean.ao.NotifyClassAo;
import com.selvatia.core.bean.po.NotifyPo;
import com.selvatia.one.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okio.t_2;

public final class NotifyCursorAdapter extends CursorAdapter {
    /**
     * Read only in newView, so style changes made after views exist reach only newly inflated
     * items.
     */
    public final NotifyClassAo notifyClass;

    public NotifyCursorAdapter(Context context, NotifyClassAo notifyClass) {
        // Flags 0 means no auto-requery and no content observer; the cursor arrives later.
        super(context, null, 0);
        this.notifyClass = notifyClass;
    }

    @Override
    public NotifyPo getItem(int position) {
        // CursorAdapter returns its cursor moved to the position, or null when no valid cursor is
        // set, and that null is what this method returns.
        final Cursor cursor = (Cursor) super.getItem(position);
        final NotifyPo po = new NotifyPo();
        if (cursor != null) {
            // getColumnIndex gives -1 for a missing column, so every column read here must be in
            // the query.
            po.bitmap = cursor.getString(cursor.getColumnIndex("bitmap"));
            po.title = cursor.getString(cursor.getColumnIndex("title"));
            po.content = cursor.getString(cursor.getColumnIndex("content"));
            po.icon = cursor.getString(cursor.getColumnIndex("icon"));
            po.time = cursor.getLong(cursor.getColumnIndex("time"));
            po.appName = cursor.getString(cursor.getColumnIndex("appName"));
            po.sbn = cursor.getString(cursor.getColumnIndex("sbn"));
            po.packageName = cursor.getString(cursor.getColumnIndex("packageName"));
            po.sbnKey = cursor.getString(cursor.getColumnIndex("sbnKey"));
            po.id = cursor.getLong(cursor.getColumnIndex("_id"));
            return po;
        }
        return null;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The holder comes from the tag set in newView, which CursorAdapter runs before binding a
        // freshly created view.
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        final String bitmap = cursor.getString(cursor.getColumnIndex("bitmap"));
        final String notifyTitle = cursor.getString(cursor.getColumnIndex("title"));
        final String notifyContent = cursor.getString(cursor.getColumnIndex("content"));
        final String icon = cursor.getString(cursor.getColumnIndex("icon"));
        final long notifyTime = cursor.getLong(cursor.getColumnIndex("time"));
        final String appName = cursor.getString(cursor.getColumnIndex("appName"));
        // Each image request shows the round logo until it loads and is cropped to a circle; the
        // bitmap column fills appIcon and the icon column fills bigIcon.
        ImageRequest requestApp = t_2.o0(kotlinx.coroutines.v_2.v(bitmap));
        requestApp.placeholder = R.mipmap.ic_logo_round;
        requestApp.transform(new CircleTransformation());
        requestApp.into(viewHolder.appIcon);
        viewHolder.titleView.setText(notifyTitle);
        viewHolder.contentView.setText(notifyContent);
        ImageRequest request = t_2.o0(kotlinx.coroutines.v_2.v(icon));
        request.placeholder = R.mipmap.ic_logo_round;
        request.transform(new CircleTransformation());
        request.into(viewHolder.bigIcon);
        final TextView timeView = viewHolder.timeView;
        // Per-thread cache of date formats keyed by pattern
        Map map = (Map) DateUtils.formatCache.get();
        // SimpleDateFormat instances are not thread-safe; this one is built on first use of the
        // pattern and reused for later rows.
        DateFormat format = (SimpleDateFormat) map.get("yyyy-MM-dd HH:mm:ss");
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            map.put("yyyy-MM-dd HH:mm:ss", format);
        }
        // time is read as epoch milliseconds and formatted in the default time zone; with a
        // four-digit year the pattern gives a 19-character string.
        timeView.setText(format.format(new Date(notifyTime)));
        viewHolder.appNameView.setText(appName);

    }

    @Override
    public View newView(Context viewGroup, Cursor view, ViewGroup parent) {
        // attachToRoot false lets the list attach the row itself, while parent still supplies the
        // layout params.
        final View v = LayoutInflater.from(viewGroup)
                .inflate(R.layout.item_notify, parent, false);

        final ViewHolder holder = new ViewHolder();
        holder.root = v.findViewById(R.id.root);
        holder.root.setGradientBackground(notifyClass.iBco, notifyClass.iBa, notifyClass.rlt, notifyClass.rlb, notifyClass.rrt, notifyClass.rrb);
        holder.appIcon = v.findViewById(R.id.app_icon);
        holder.titleView = v.findViewById(R.id.title_view);
        holder.contentView = v.findViewById(R.id.content_view);
        holder.bigIcon = v.findViewById(R.id.big_icon);
        holder.appNameView = v.findViewById(R.id.app_name_view);
        holder.timeView = v.findViewById(R.id.time_view);


        // Style alpha values are transparency percentages, so ta 30 gives (100 - 30) / 100 = 0.7.
        // Letter spacing is stored in hundredths and stroke width in tenths, so tls 5 gives 0.05
        // and tsw 15 gives 1.5.
        holder.titleView.setAlpha((100 - notifyClass.ta) / 100.0f);
        // Sizes are raw pixels, so no density scaling is applied.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, notifyClass.ts);
        holder.titleView.setLetterSpacing(notifyClass.tls / 100.0f);
        holder.titleView.setStrokeWidth(notifyClass.tsw / 10.0f);
        holder.titleView.setColorWo(notifyClass.tTco);


        // The content, app name and time views use the same conversions, each with its own style
        // fields.
        holder.contentView.setAlpha((100 - notifyClass.ca) / 100.0f);
        holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, notifyClass.cs);
        holder.contentView.setLetterSpacing(notifyClass.cls / 100.0f);
        holder.contentView.setStrokeWidth(notifyClass.csw / 10.0f);
        holder.contentView.setColorWo(notifyClass.cTco);

        holder.appNameView.setAlpha((100 - notifyClass.aa) / 100.0f);
        holder.appNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, notifyClass.as);
        holder.appNameView.setLetterSpacing(notifyClass.als / 100.0f);
        holder.appNameView.setStrokeWidth(notifyClass.asw / 10.0f);
        holder.appNameView.setColorWo(notifyClass.aTco);

        holder.timeView.setAlpha((100 - notifyClass.ma) / 100.0f);
        holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, notifyClass.ms);
        holder.timeView.setLetterSpacing(notifyClass.mls / 100.0f);
        holder.timeView.setStrokeWidth(notifyClass.msw / 10.0f);
        holder.timeView.setColorWo(notifyClass.mTco);

        // Horizontal padding hp applies to both sides, while top and bottom use separate values.
        holder.root.setPadding(notifyClass.hp, notifyClass.tp, notifyClass.hp, notifyClass.bp);

        // These casts require root's parent in item_notify to be a FrameLayout, and the parents of
        // the icon and content views to be LinearLayouts; otherwise newView throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.root.getLayoutParams();
        layoutParams.leftMargin = notifyClass.hm;
        layoutParams.rightMargin = notifyClass.hm;
        layoutParams.bottomMargin = notifyClass.bm;
        holder.root.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) holder.appIcon.getLayoutParams();
        // The icon is square: tis sets both width and height.
        layoutParams3.width = notifyClass.tis;
        layoutParams3.height =notifyClass.tis;
        layoutParams3.rightMargin = notifyClass.sbt;
        holder.appIcon.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) holder.bigIcon.getLayoutParams();
        layoutParams4.width = notifyClass.ais;
        layoutParams4.height =notifyClass.ais;
        layoutParams4.rightMargin = notifyClass.sia;
        holder.bigIcon.setLayoutParams(layoutParams4);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) holder.contentView.getLayoutParams();
        layoutParams5.topMargin = notifyClass.stc;
        layoutParams5.bottomMargin = notifyClass.sca;
        holder.contentView.setLayoutParams(layoutParams5);
        // The tag must be set before returning so bindView can read the holder.
        v.setTag(holder);
        return v;
    }
}
