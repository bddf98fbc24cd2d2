/*
 * Binds four seek bars to the vertical and horizontal bubble offsets of BubbleNotificationHelper,
 * each with a BarrageSeekListener that carries an index from 0 to 3. The static showFloatArea adds
 * an "area" overlay on the main thread, and onPause removes it under the same key.
 */
package com.selvatia.one.ui.plugin.action.floats.barrage;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.fo.AreaFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.view.set.SetSeekBar;

import app.barrage.BarrageSeekListener;
import app.geometry.BubbleNotificationHelper;
import app.prefs.DeviceInfo;
import app.util.StringUtils;

public class BarrageSetActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;

    public static void showFloatArea() {
        // The horizontal bounds are screen width minus each horizontal offset, with the full
        // height from 0. For example, width 1080, bottom offset 200 and top offset 50 give 880 as
        // the first argument and 1030 as the third.
        AreaFo fo = new AreaFo(DeviceInfo.getScreenWidth() - (int) BubbleNotificationHelper.getHorBottomOffset(), 0, DeviceInfo.getScreenWidth() - (int) BubbleNotificationHelper.getHorTopOffset(), DeviceInfo.getScreenHeight());
        FloatManager.INSTANCE.addOnMain("area", fo);
    }

    @Override
    public final void initView() {
        SetSeekBar btSeekBar = findViewById(R.id.bubble_top_bar);
        SetSeekBar bbSeekBar = findViewById(R.id.bottom_bar);
        SetSeekBar blSeekBar = findViewById(R.id.bubble_left_bar);
        SetSeekBar brSeekBar = findViewById(R.id.bubble_right_bar);

        // Vertical offsets are limited by the screen's long side and horizontal offsets by its
        // short side.
        btSeekBar.bind(BubbleNotificationHelper.getVerTopOffset(), StringUtils.getString(R.string.top_offset), StringUtils.getString(R.string.px), 0.0F, DeviceInfo.getScreenLongSide(), null, new BarrageSeekListener(this, btSeekBar, 0));
        bbSeekBar.bind(BubbleNotificationHelper.getVerBottomOffset(), StringUtils.getString(R.string.bottom_offset), StringUtils.getString(R.string.px), 0.0F, DeviceInfo.getScreenLongSide(), null, new BarrageSeekListener(this, bbSeekBar, 1));
        blSeekBar.bind(BubbleNotificationHelper.getHorTopOffset(), StringUtils.getString(R.string.top_offset), StringUtils.getString(R.string.px), 0.0F, DeviceInfo.getScreenShortSide(), null, new BarrageSeekListener(this, blSeekBar, 2));
        brSeekBar.bind(BubbleNotificationHelper.getHorBottomOffset(), StringUtils.getString(R.string.bottom_offset), StringUtils.getString(R.string.px), 0.0F, DeviceInfo.getScreenShortSide(), null, new BarrageSeekListener(this, brSeekBar, 3));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The overlay is removed with the same "area" key used in showFloatArea, so it does not
        // stay on screen after this screen is left.
        FloatManager.INSTANCE.dismissOnMain("area");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_barrage_set;
    }
}
