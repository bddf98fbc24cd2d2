package app.ui.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvatia.core.bean.ao.StringAo;
import com.selvatia.one.R;

import java.util.ArrayList;
import java.util.List;

import okio.t_2;

import app.about.ItemHolder;

/**
 * 元素 适配器。
 *
 */
public final class ItemAdapter extends BaseAdapter {

    /**
     * 0 means editable StringAo rows and 1 means Integer rows shown as labels. The mode is fixed
     * by the constructor.
     */
    public final int mode;

    /**
     * 列表项。
     * - 模式 0 时为 StringAo，在 `getView()` 中显示为可编辑文本。
     * - 模式 1 时为 Integer，在 `getView()` 中显示为对应的文字说明。
     */
    public final List items;

    public ItemAdapter(final ArrayList<Integer> source) {
        super();
        this.mode = 1;
        // The given list is used directly as items, not copied.
        this.items = source;
    }

    public ItemAdapter(final String text) {
        super();
        this.mode = 0;
        this.items = new ArrayList<>();
        if (t_2.g0(text)) {
            // String.split drops trailing empty strings, so "a#@#b" gives two rows and "a#@#"
            // gives one.
            final String[] split = text.split("#@#");
            for (String s : split) {
                this.items.add(new StringAo(s));
            }
        }
        // There is always at least one row, so the editor never shows an empty list.
        if (this.items.size() <= 0) {
            this.items.add(new StringAo(""));
        }
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0: {
                return this.items.size();
            }
            default: {
                return this.items.size();
            }
        }
    }

    @Override
    public final Object getItem(final int position) {
        switch (this.mode) {
            case 0: {
                return (StringAo) this.items.get(position);
            }
            default: {
                return this.items.get(position);
            }
        }
    }

    @Override
    public final long getItemId(final int position) {
        switch (this.mode) {
            case 0: {
                return position;
            }
            default: {
                return position;
            }
        }
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        switch (this.mode) {
            case 0: {
                final EditTextHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_random_text, parent, false);
                    holder = new EditTextHolder();
                    holder.editText = convertView.findViewById(R.id.edit);
                    // The tag is set on reuse too, so the watcher writes to the row this view now
                    // shows.
                    holder.editText.setTag(position);
                    // The watcher is attached only when the view is created, so a recycled view
                    // keeps exactly one watcher.
                    holder.editText.addTextChangedListener(new EditTextWatcher(this, holder));
                    convertView.setTag(holder);
                } else {
                    holder = (EditTextHolder) convertView.getTag();
                    holder.editText.setTag(position);
                }
                // The tag is set before setText, because setText fires the watcher, which writes
                // into the tagged row.
                holder.editText.setText(((StringAo) this.items.get(position)).text);
                holder.editText.setSelection(((StringAo) this.items.get(position)).text.length());
                // The last row takes focus, and the other rows clear it. This matters because
                // views are recycled.
                if (position == this.items.size() - 1) {
                    holder.editText.requestFocus();
                } else {
                    holder.editText.clearFocus();
                }
            } break;

            default: {
                final ItemHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_about, parent, false);
                    holder = new ItemHolder();
                    holder.titleView = convertView.findViewById(R.id.label);
                    holder.contentView = convertView.findViewById(R.id.linear);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemHolder) convertView.getTag();
                }

                // 在这里根据 mode 和 position 设置 holder 中的其他视图元素
                holder.titleView.setText(switch ((int) getItem(position)) {
                    case 6 -> t_2.Q(R.string.about_item_feedback);
                    case 3 -> t_2.Q(R.string.about_item_app_settings);
                    case 2 -> t_2.Q(R.string.about_item_guide);
                    default -> t_2.Q(R.string.update_title);
                });
                // The last row hides contentView. Other rows must reset it to visible, because
                // recycled views keep the old state.
                if (position == this.items.size() - 1) {
                    holder.contentView.setVisibility(View.GONE);
                } else {
                    holder.contentView.setVisibility(View.VISIBLE);
                }
            } break;
        }
        return convertView;
    }
}
