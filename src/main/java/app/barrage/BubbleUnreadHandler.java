package app.barrage;

import app.callback.ActionCallback;
import app.callback.ActionTrigger;

import com.selvatia.core.bean.fo.BubbleUnreadFo;
import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleUnreadActivity;

/**
 * Controls of BubbleUnreadActivity. Seek bars (a Float, stored truncated): 0 vp, 1 lp, 2 rp, 3 vm,
 * 4 lm, 5 rm, 6 ts, 7 tls, 9 tsw, 10 bga, 11 blr, 12 brr. Kinds 8 (text colour) and 13 (bubble
 * colour) are colour panels whose ColorWo was edited in place. Every change redraws the preview.
 */
public final class BubbleUnreadHandler implements ActionTrigger, ActionCallback {
    public final BubbleUnreadActivity activity;
    public final int kind;

    public BubbleUnreadHandler(BubbleUnreadActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        BubbleUnreadFo fo = activity.unreadConfig;
        int v = (int) ((Float) value).floatValue();
        switch (kind) {
            case 0: fo.vp = v; break;
            case 1: fo.lp = v; break;
            case 2: fo.rp = v; break;
            case 3: fo.vm = v; break;
            case 4: fo.lm = v; break;
            case 5: fo.rm = v; break;
            case 6: fo.ts = v; break;
            case 7: fo.tls = v; break;
            case 9: fo.tsw = v; break;
            case 10: fo.bga = v; break;
            case 11: fo.blr = v; break;
            default: fo.brr = v; break;
        }
        activity.refreshView();
    }

    @Override
    public void run() {
        activity.refreshView();
    }
}
