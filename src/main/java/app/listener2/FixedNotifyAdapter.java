package app.listener2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatia.core.bean.bo.FixedNotifyBo;
import com.selvatia.one.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ad.ActionClickListener;
import kotlinx.coroutines.v_2;

/**
 * List adapter of two kinds of rows. Without a callback it shows fixed notifications
 * (FixedNotifyBo: app icon, title, content; a snoozed one is dimmed). With a callback it shows
 * colours (Integer) with a delete button; ActionClickListener(position, 2, adapter) removes the
 * colour and then runs the callback, which must be an ActionCallback.
 */
public final class FixedNotifyAdapter extends BaseAdapter {
    /**
     * The rows; callers fill it in place or replace it with their own list.
     */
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
            return getFixedView(position, convertView, parent);
        }
        return getColorView(position, convertView, parent);
    }

    private View getFixedView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fixed, parent, false);
        }
        FixedNotifyBo item = (FixedNotifyBo) items.get(position);
        ImageView iconView = view.findViewById(R.id.app_icon);
        Drawable icon = null;
        if (item.packageName != null && !item.packageName.isEmpty()) {
            try {
                icon = v_2.o(item.packageName);
            } catch (Exception e) {
                // An uninstalled app keeps the app logo.
                icon = null;
            }
        }
        if (icon != null) {
            iconView.setImageDrawable(icon);
        } else {
            iconView.setImageResource(R.mipmap.logo);
        }
        ((TextView) view.findViewById(R.id.title_view)).setText(item.title);
        ((TextView) view.findViewById(R.id.content_view)).setText(item.content);
        // A snoozed notification is shown dimmed; tapping it brings it back.
        view.setAlpha(item.isHide ? 0.5F : 1.0F);
        return view;
    }

    private View getColorView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        }
        int color = (Integer) items.get(position);
        view.findViewById(R.id.color_preview).setBackgroundColor(color);
        ((TextView) view.findViewById(R.id.color_input)).setText(String.format(Locale.ROOT, "#%08X", color));
        view.findViewById(R.id.delete).setOnClickListener(new ActionClickListener(position, 2, this));
        return view;
    }
}
