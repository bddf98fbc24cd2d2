package app.barrage;

import app.callback.ActionTrigger;
import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;

import com.selvatia.core.bean.fo.AreaFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.ui.plugin.action.floats.barrage.BarrageSetActivity;
import com.selvatia.one.view.set.SetSeekBar;

/**
 * Seek bars of BarrageSetActivity: kind 0 stores the portrait band's top edge, 1 its bottom edge,
 * 2 the landscape band's top edge and 3 its bottom edge (px, see BubbleNotificationHelper), then
 * shows the band as the "area" overlay.
 */
public final class BarrageSeekListener implements ActionTrigger {
    public final BarrageSetActivity activity;
    public final SetSeekBar seekBar;
    public final int kind;

    public BarrageSeekListener(BarrageSetActivity activity, SetSeekBar seekBar, int kind) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        int px = (int) ((Float) value).floatValue();
        switch (kind) {
            case 0:
                PreferenceStore.putInt("barrageVerTop", px);
                break;
            case 1:
                PreferenceStore.putInt("barrageVerBottom", px);
                break;
            case 2:
                PreferenceStore.putInt("barrageHorTop", px);
                break;
            default:
                PreferenceStore.putInt("barrageHorBottom", px);
                break;
        }
        if (kind < 2) {
            // The portrait band spans the screen's width between its two edges.
            AreaFo fo = new AreaFo(0, PreferenceStore.getInt("barrageVerTop", 0), DeviceInfo.getScreenWidth(),
                    PreferenceStore.getInt("barrageVerBottom", DeviceInfo.getScreenLongSide() / 3));
            FloatManager.INSTANCE.addOnMain("area", fo);
        } else {
            BarrageSetActivity.showFloatArea();
        }
    }
}
