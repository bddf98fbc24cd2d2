package com.selvatia.one.ui.plugin.action.floats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.selvatia.core.bean.fo.BarrageFo;
import com.selvatia.core.bean.fo.BubbleFo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.floats.barrage.BarrageActivity;
import com.selvatia.one.ui.plugin.action.floats.barrage.BarrageSetActivity;
import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActivity;
import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleUnreadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.geometry.BubbleNotificationHelper;

/** Barrage and bubble floats, with the barrage band and unread-count screens. */
public class NotifyFloatScreensTest extends FloatScreens {
    @Test
    public void barrageTextSize() {
        BarrageActivity a = open(30026);
        int size = a.barrageFo.ts + 1;
        plus(a, R.id.textSizeBar);
        assertEquals(size, a.barrageView.renderer.barrage.ts);
        click(a, R.id.tv);
        assertEquals(size, ((BarrageFo) run(result(a), "barrage")).ts);
    }

    @Test
    public void bubbleBackgroundAlpha() {
        BubbleActivity a = open(30033);
        int alpha = a.bubbleFo.bga + 1;
        plus(a, R.id.bubble_alpha);
        click(a, R.id.common_button_bottom);
        assertEquals(alpha, ((BubbleFo) shown("bubblesPre")).bga);
        click(a, R.id.common_tool_bar_title);
        assertEquals(alpha, ((BubbleFo) run(result(a), "bubbles")).bga);
    }

    @Test
    public void barrageBand() {
        BarrageActivity a = open(30026);
        click(a, R.id.notice);
        BarrageSetActivity band = Robolectric.buildActivity(BarrageSetActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        float top = BubbleNotificationHelper.getVerTopOffset() + 1;
        plus(band, R.id.bubble_top_bar);
        assertEquals(top, BubbleNotificationHelper.getVerTopOffset(), 0);
        assertNotNull(shown("area"));
    }

    @Test
    public void unreadBubbleTextSize() {
        BubbleActivity a = open(30033);
        click(a, R.id.edit_bubble);
        BubbleUnreadActivity unread = Robolectric.buildActivity(BubbleUnreadActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        int size = unread.unreadConfig.ts + 1;
        plus(unread, R.id.ssb_ts);
        click(unread, R.id.action_left);
        assertEquals(size, BubbleNotificationHelper.getUnreadInfo().ts);
    }
}
