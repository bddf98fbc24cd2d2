package app.geometry;

import app.prefs.PreferenceStore;

import com.selvatia.core.bean.fo.BubbleUnreadFo;
import com.selvatia.core.bean.wo.Int2Wo;

import kotlinx.coroutines.v_2;

import okio.t_2;

/**
 * Stored layout of the barrage band and the unread-count bubble. The band edges are the
 * "barrageVerTop"/"barrageVerBottom" (portrait) and "barrageHorTop"/"barrageHorBottom" (landscape)
 * preferences in px; the unread bubble's style is the "UnreadFo1" preference (BubbleUnreadActivity
 * saves it).
 */
public final class BubbleNotificationHelper {

    private BubbleNotificationHelper() {
    }

    public static float getVerTopOffset() {
        return t_2.z();
    }

    public static float getVerBottomOffset() {
        return t_2.y();
    }

    public static float getHorTopOffset() {
        return t_2.x();
    }

    public static float getHorBottomOffset() {
        return t_2.w();
    }

    /** The unread bubble's style; a fresh default when none was saved or it cannot be read. */
    public static BubbleUnreadFo getUnreadInfo() {
        BubbleUnreadFo fo = null;
        String json = PreferenceStore.getString("UnreadFo1");
        if (!t_2.i0(json)) {
            fo = v_2.j0(json, BubbleUnreadFo.class);
        }
        return fo != null ? fo : new BubbleUnreadFo();
    }

    /** Saved position of the float window tagged tag for the current orientation, or null. */
    public static Int2Wo getPositionWo(String tag) {
        return t_2.H(tag);
    }
}
