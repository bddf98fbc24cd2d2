package androidx.core.content.res;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.selvatia.base.BaseApp;
import com.selvatia.core.bean.po.FreezeAppPo;
import com.selvatia.one.R;

/**
 * Loads an app's icon off the main thread and shows it in the row, if the row still shows that
 * app when the icon is ready.
 */
public final class IconLoadTask implements Runnable {
    public final int kind;
    public final FreezeAppPo item;
    public final QuickViewHolder holder;

    public IconLoadTask(int kind, FreezeAppPo item, QuickViewHolder holder) {
        this.kind = kind;
        this.item = item;
        this.holder = holder;
        holder.itemView.setTag(item.p);
    }

    @Override
    public final void run() {
        Drawable icon;
        try {
            icon = BaseApp.instance.getPackageManager().getApplicationIcon(item.p);
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled app keeps the default icon.
            icon = null;
        }
        Drawable loaded = icon;
        holder.itemView.post(() -> {
            if (item.p != null && item.p.equals(holder.itemView.getTag())) {
                if (loaded != null) {
                    holder.setImageDrawable(R.id.app_icon, loaded);
                } else {
                    holder.setImageResource(R.id.app_icon, R.mipmap.logo);
                }
            }
        });
    }
}
