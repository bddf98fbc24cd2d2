/*
 * ListView adapter for app picker rows, filled through the public items list of AppItem. getView
 * reuses rows through an AppViewHolder tag, shows a placeholder icon, and submits a MultiTask for
 * the row's package to a three-thread pool. Selected items get an enlarged check view and icon
 * plus a different title colour. The check scale is learned from measured heights and shared by
 * all rows through the scale field.
 */
package selectapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.db.MultiTask;

import com.selvatia.one.R;
import com.selvatia.one.bean.item.AppItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.v_2;

public final class AppListAdapter extends BaseAdapter {

    /**
     * Held weakly, so the adapter alone does not keep the Activity from being garbage-collected.
     */
    public final WeakReference<Activity> activityRef;
    public ArrayList items = new ArrayList();
    /**
     * Not final; getView submits tasks only while it is non-null.
     */
    public ExecutorService executor;
    /**
     * Scale for a selected row's check view. It starts at 4 and is replaced only by a measured
     * value above 5.
     */
    public float scale = 4;
    public int selectedIndex = -1;
    public static final int DEFAULT_TYPE = 0;

    public AppListAdapter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.executor = Executors.newFixedThreadPool(3);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Elements must be AppItem; any other element throws ClassCastException here.
        return (AppItem) this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items is reordered or filtered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        // A null convertView means a new row: the layout is inflated and its three views are
        // cached in a holder stored as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_select_app, parent, false);
            holder = new AppViewHolder();
            holder.icon = convertView.findViewById(R.id.app_icon);
            holder.title = convertView.findViewById(R.id.app_title);
            holder.check = convertView.findViewById(R.id.item_app_checked);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        AppItem item = (AppItem) this.items.get(position);
        holder.title.setText(item.po.getAppName());
        // The placeholder is set on every bind, so a recycled row does not keep the previous app's
        // image.
        holder.icon.setImageResource(R.drawable.ic_generic_icon);

        String packageName = item.po.getPackageName();
        ImageView icon = holder.icon;

        ExecutorService executorService = this.executor;
        if (executorService != null) {
            // One task is submitted per bind, including rebinds of the same row; it gets this
            // adapter, the package name and the row's ImageView.
            executorService.execute(new MultiTask(this, packageName, icon, 5));
        }
        // Measured height is zero until layout has run, so early binds keep the current scale. For
        // example, a 120 px row with a 30 px check gives 120 × 1.5 / 30 = 6, which is above 5, so
        // scale becomes 6. A 40 px check gives 4.5 and is ignored.
        int h2 = holder.check.getMeasuredHeight();
        if (h2 > 0) {
            int h1 = convertView.getMeasuredHeight();
            float scale = h1 * 1.5f / h2;
            if (scale > 5) {
                this.scale = scale;
            }
        }
        if (item.isSelected) {
            holder.check.setScaleX(this.scale);
            holder.check.setScaleY(this.scale);
            holder.icon.setScaleX(1.3f);
            holder.icon.setScaleY(1.3f);
            holder.title.setTextColor(v_2.O());
        } else {
            // Unselected rows are reset to 1 because a recycled view keeps the scale left by its
            // previous item.
            holder.check.setScaleX(1f);
            holder.check.setScaleY(1f);
            holder.icon.setScaleX(1f);
            holder.icon.setScaleY(1f);
            holder.title.setTextColor(v_2.P());
        }
        return convertView;
    }

}
