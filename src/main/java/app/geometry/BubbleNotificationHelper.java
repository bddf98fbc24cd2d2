package app.geometry;

import com.selvatia.core.bean.fo.BubbleUnreadFo;
import com.selvatia.core.bean.wo.Int2Wo;

import app.prefs.PreferenceStore;

import kotlinx.coroutines.v_2;
import okio.t_2;

/**
 * Saved places of the notification floats: window positions, the barrage band and the style of
 * the unread-bubble counter.
 */
public final class BubbleNotificationHelper {

    private BubbleNotificationHelper() {
    }

    /**
     * The position saved for a float window in the current orientation, or null.
     */
    public static Int2Wo getPositionWo(String tag) {
        return t_2.H(tag);
    }

    /**
     * The unread counter's style as BubbleUnreadActivity saved it ("UnreadFo1"), or the defaults.
     */
    public static BubbleUnreadFo getUnreadInfo() {
        BubbleUnreadFo fo = v_2.j0(PreferenceStore.getString("UnreadFo1"), BubbleUnreadFo.class);
        return fo == null ? new BubbleUnreadFo() : fo;
    }

    /** Barrage band, portrait: top edge in px. */
    public static float getVerTopOffset() {
        return t_2.z();
    }

    /** Barrage band, portrait: bottom edge in px. */
    public static float getVerBottomOffset() {
        return t_2.y();
    }

    /** Barrage band, landscape: top edge in px. */
    public static float getHorTopOffset() {
        return t_2.x();
    }

    /** Barrage band, landscape: bottom edge in px. */
    public static float getHorBottomOffset() {
        return t_2.w();
    }
}
