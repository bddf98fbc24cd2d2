/*
 * Backs a list in one of two modes fixed at construction: mode 0 shows bubble records with avatar,
 * nickname, content and open and close buttons, and mode 1 shows integer items whose text comes
 * from a mapper, numbered from 01, with one highlighted row. The owner field holds a new Handler
 * in mode 0 and the given MineResultHandler in mode 1, and getView casts it to Mapper only in mode
 * 1. Rows reuse convertView through a holder stored in its tag, so the holder type must match the
 * layout it was inflated with.
 */
package app.bubble;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.Mapper;
import app.db.MultiTask;
import app.prefs.DeviceInfo;
import app.ui.click.ClickDispatcher;

import com.selvatia.core.CoreManager;
import com.selvatia.core.R;
import com.selvatia.core.bean.fo.BubbleFo;
import com.selvatia.core.widgets.RoundImageView;
import com.selvatia.one.ui.main.mine.MineResultHandler;
import com.selvatia.one.ui.plugin.action.config.TextViewPair;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.v_2;

/**
 * <p>
 * 气泡列表与序号文本列表共用的适配器
 **/
public final class BubbleListAdapter extends BaseAdapter {
    /**
     * <h3 zh-cn>数据集合</h3>
     */
    public final List items;

    /**
     * <h3>持有者</h3>
     * 气泡模式下为 Handler, 文本模式下为文本映射器
     */
    public final Object owner;
    /**
     * 0 selects bubble rows and any other value selects text rows; getItem and getView cast items
     * by mode, so the list contents must match it.
     */
    public final int mode;

    /**
     * Bubble mode owns an empty BubbleFo list for callers to fill, and the no-argument Handler
     * binds to the constructing thread's looper.
     */
    public BubbleListAdapter() {
        this.mode = 0;
        this.items = new ArrayList<BubbleFo>();
        this.selectedPosition = DeviceInfo.dpToPx(26f);

        this.owner = new Handler();
    }

    /**
     * Text mode stores the given list itself and expects Integer items; selectedPosition -1000
     * matches no row, so nothing starts highlighted.
     */
    public BubbleListAdapter(MineResultHandler ctx, List items) {
        this.mode=1;
        this.owner = ctx;
        this.items = items;
        this.selectedPosition = -1000;
    }

    public static final int TYPE_BUBBLE;

    static {
        TYPE_BUBBLE = 0;
    }

    /**
     * Compared with the position on every text-mode bind to choose the checked or normal style.
     */
    public int selectedPosition;

    @Override
    public int getCount() {
        switch (this.mode){
            case 0:
            {
                return items.size();
            }
            default:{
                return items.size();
            }
        }

    }

    @Override
    public Object getItem(int position) {
        // A list item of the wrong type for the mode makes these casts throw ClassCastException.
        switch (mode) {
            case 0: {
                return (BubbleFo) this.items.get(position);
            }
            default: {
                return (Integer) this.items.get(position);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions in both modes, so they shift when items are inserted or removed.
        switch (mode) {
            case 0: {
                return position;
            }
            default: {
                return position;
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0: {

                BubbleViewHolder holder;
                // Child views are looked up only when a row is first inflated; recycled rows take
                // the holder back from the tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bubble, parent, false);
                    holder = new BubbleViewHolder();

                    holder.avatar = (RoundImageView) convertView.findViewById(R.id.iv_avatar);
                    holder.closeButton = (ImageView) convertView.findViewById(R.id.iv_close);
                    holder.openButton = (ImageView) convertView.findViewById(R.id.iv_open);

                    holder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
                    holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                    // The avatar radius is set once at inflation and kept by recycled rows.
                    holder.avatar.setRadius(100f);
                    convertView.setTag(holder);

                } else {
                    holder = (BubbleViewHolder) convertView.getTag();
                }
                final BubbleFo fo = (BubbleFo) this.items.get(position);
                // Avatar work is handed to CoreManager as a MultiTask of type 3, carrying this
                // adapter, the item and the holder it should fill.
                CoreManager.INSTANCE.execute(new MultiTask(this, fo, holder, 3));

                holder.nickname.setText(fo.td);
                holder.content.setText(fo.cd);

                // Both click listeners are replaced on every bind, so a recycled row never keeps
                // the previous item's handlers.
                holder.openButton.setOnClickListener(new ClickDispatcher(3, fo));

                holder.closeButton.setOnClickListener(new ActionClickListener(0, this, fo));

                return convertView;
            }
            default: {
                TextViewPair pair;

                if (convertView == null) {

                    convertView = LayoutInflater.from(parent.getContext()).inflate(com.selvatia.one.R.layout.item_single_text_with_num, parent, false);

                    pair = new TextViewPair();

                    pair.firstText = (TextView) convertView.findViewById(com.selvatia.one.R.id.action_item_num);
                    pair.secondText = (TextView) convertView.findViewById(com.selvatia.one.R.id.tv_function_description);
                    convertView.setTag(pair);
                } else {
                    pair = (TextViewPair) convertView.getTag();
                }


                // The mapper turns the row's Integer into its description; owner must implement
                // Mapper in this mode or the cast throws.
                final CharSequence msg = (CharSequence) ((Mapper) owner).apply(((Integer) this.items.get(position)));


                //描述
                pair.secondText.setText(msg);

                //序号
                pair.firstText.setText(String.format("%02d", position + 1));

                //选择样式
                if (this.selectedPosition == position) {
                    // Both branches set background and text color because rows are recycled;
                    // position 4 shows "05" and is checked only when selectedPosition is 4.
                    convertView.setBackgroundResource(com.selvatia.one.R.drawable.selector_item_bg_checked);

                    pair.secondText.setTextColor(v_2.O());
                } else {
                    convertView.setBackgroundResource(com.selvatia.one.R.drawable.selector_item_bg);

                    pair.secondText.setTextColor(v_2.P());
                }
                return convertView;
            }
        }

    }
}
