package app.bubble;

import android.widget.ImageView;
import android.widget.TextView;

import com.selvatia.core.widgets.RoundImageView;

/**
 * Caches the item_bubble child views. It is stored as the row's tag so recycled rows skip the
 * lookups.
 */
public final class BubbleViewHolder {
    /**
     * <h3 zh-cn>头像</h3>
     */
    public RoundImageView avatar;
    /**
     * <h3 zh-cn>关闭按钮</h3>
     */
    public ImageView closeButton;
    /**
     * <h3 zh-cn>开启按钮</h3>
     */
    public ImageView openButton;
    /**
     * <h3 zh-cn>昵称</h3>
     */
    public TextView nickname;
    /**
     * <h3 zh-cn>内容</h3>
     */
    public TextView content;

}
