/*
 * Binds a list of arbitrary items to list rows. Each row shows a label made by the mapper and an
 * icon that is visible only when the item is also in the checked list. getView inflates a row only
 * when no recycled view is offered. It keeps the row's two child views in an IconRowHolder set as
 * the view's tag, so a rebind reads them from the tag instead of looking them up again.
 */
package app.dialog;

import com.selvatia.one.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.Mapper;

import java.util.List;

public final class CheckableListAdapter extends BaseAdapter {
    /**
     * Both lists are stored as given, so each bind reads whatever the caller's lists hold at that
     * moment.
     */
    public final List items;
    public final List checkedItems;
    public final Mapper labelMapper;

    public CheckableListAdapter(List items, List checkedItems, Mapper labelMapper) {
        this.items = items;
        this.checkedItems = checkedItems;
        this.labelMapper = labelMapper;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The row position serves as the id.
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconRowHolder holder;
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_dialog_icon_row, parent, false);
            holder = new IconRowHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title_view);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon_view);
            convertView.setTag(holder);
        } else {
            holder = (IconRowHolder) convertView.getTag();
        }
        Object item = items.get(position);
        // Membership uses List.contains, so any checked entry equal to the item marks it, not only
        // the same instance.
        if (checkedItems.contains(item)) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so titles line up between checked
            // and unchecked rows.
            holder.icon.setVisibility(View.INVISIBLE);
        }
        // The mapper's result is cast to CharSequence, so a mapper returning any other type fails
        // here with ClassCastException.
        holder.title.setText((CharSequence) labelMapper.apply(item));
        return convertView;
    }
}
