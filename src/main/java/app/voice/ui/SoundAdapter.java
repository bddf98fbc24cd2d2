/*
 * Lists SoundDto entries in rows that reuse views through SoundViewHolder and highlights the row
 * at selectedPosition. Each row's icon gets a SoundItemClickListener for its entry.
 */
package app.voice.ui;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActionCallback;
import com.selvatia.repo.model.one.dto.SoundDto;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.v_2;

public final class SoundAdapter extends BaseAdapter {
    public final List items;
    public BubbleActionCallback callback;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    public int selectedPosition = -1;

    public SoundAdapter(final ArrayList list) {
        this.items = list;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int n) {
        // Items are cast to SoundDto, so the list must hold only SoundDto objects.
        return (SoundDto) this.items.get(n);
    }

    @Override
    public final long getItemId(final int n) {
        // The position itself serves as the id.
        return n;
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        SoundViewHolder tag;
        // A row is inflated and its holder stored as the tag only when no recycled view is passed
        // in; otherwise the cached views are reused.
        if (inflate == null) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_item_rule_layout, viewGroup, false);
            inflate.setTag(tag = new SoundViewHolder());
            tag.title = (TextView) inflate.findViewById(R.id.title);
            tag.icon = (ImageView) inflate.findViewById(R.id.icon);
        } else {
            tag = (SoundViewHolder) inflate.getTag();
        }
        final SoundDto soundDto = (SoundDto) this.items.get(n);
        tag.title.setText(soundDto.name);
        // The call gets true only for the first row.
        v_2.b0(tag.icon, n == 0);
        tag.icon.setOnClickListener((View.OnClickListener) new SoundItemClickListener(this, n, soundDto));
        // Both branches set the background and colours, because a recycled row may still carry the
        // other state.
        if (this.selectedPosition == n) {
            inflate.setBackgroundResource(R.drawable.bg_spinner_selected);
            tag.title.setTextColor(v_2.O());
            tag.icon.setImageTintList(ColorStateList.valueOf(v_2.O()));
        } else {
            inflate.setBackgroundResource(R.drawable.common_bg_item);
            tag.title.setTextColor(v_2.P());
            tag.icon.setImageTintList(ColorStateList.valueOf(v_2.P()));
        }
        return inflate;
    }
}
