package app.choice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvatia.one.R;
import com.selvatia.one.bean.item.EmojiRadioItem;

import java.util.List;

/**
 * Single-choice rows of PopupDialog's radio lists. Kind 1 rows are EmojiRadioItem (emoji and
 * description), kind 2 rows are plain labels. selectedPosition is the checked row, -1 for none.
 */
public final class ChoiceAdapter extends BaseAdapter {
    public final int kind;
    public final List items;
    public int selectedPosition = -1;

    public ChoiceAdapter(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
        View view = convertView;
        if (kind == 1) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_radio, parent, false);
            }
            EmojiRadioItem item = (EmojiRadioItem) items.get(position);
            ((TextView) view.findViewById(R.id.tv_emoji)).setText(item.emoji);
            ((TextView) view.findViewById(R.id.tv_emoji_desc)).setText(item.desc);
            ((RadioButton) view.findViewById(R.id.rb_emoji_radio)).setChecked(position == selectedPosition);
        } else {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio, parent, false);
            }
            ((TextView) view.findViewById(R.id.tv_radio_label)).setText((String) items.get(position));
            ((RadioButton) view.findViewById(R.id.rb_radio)).setChecked(position == selectedPosition);
        }
        return view;
    }
}
