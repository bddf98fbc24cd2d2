package com.selvatia.one.ui.plugin.action.floats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.CrescentFo;
import com.selvatia.core.bean.fo.GifFo;
import com.selvatia.core.bean.fo.LottieFo;
import com.selvatia.core.bean.fo.LoveFo;
import com.selvatia.core.bean.fo.RingFo;
import com.selvatia.core.bean.fo.SwordFo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.floats.effect.ActionGifActivity;
import com.selvatia.one.ui.plugin.action.floats.effect.ActionLottieActivity;
import com.selvatia.one.ui.plugin.action.floats.effect.CrescentActivity;
import com.selvatia.one.ui.plugin.action.floats.effect.SwordActivity;

import org.junit.Test;

/** Effect floats (ring, love effect, lottie, gif, sword, crescent). */
public class EffectScreensTest extends FloatScreens {
    @Test
    public void ringRadius() {
        RingActivity a = open(30001);
        int radius = a.ring.r + 1;
        plus(a, R.id.float_procbar_sb_radius);
        assertEquals(radius, ((RingFo) shown("ring")).r);
        click(a, R.id.bt_save_action);
        assertEquals(radius, ((RingFo) run(result(a), "ring" + PLUGIN)).r);
    }

    @Test
    public void ringEditedOverItsShownFloatComesBackAfterATurnAndALeave() {
        RingActivity a = open(30001);
        click(a, R.id.bt_save_action);
        ActionCo saved = result(a);
        leave();
        int radius = ((RingFo) run(saved, "ring" + PLUGIN)).r;
        plus(open(saved), R.id.float_procbar_sb_radius);
        turn();
        leave();
        assertEquals(radius, ((RingFo) shown("ring" + PLUGIN)).r);
    }

    @Test
    public void loveEffectSize() {
        LoveEffectActivity a = open(30025);
        int size = a.loveFo.s + 1;
        plus(a, R.id.sk_overall_size);
        click(a, R.id.st_preview);
        assertEquals(size, ((LoveFo) shown("effectPre")).s);
        click(a, R.id.tv_save);
        assertEquals(size, ((LoveFo) run(result(a), "effect")).s);
    }

    @Test
    public void lottieWidth() {
        ActionLottieActivity a = open(30077);
        int width = a.lottieFo.so.w + 1;
        plus(a, R.id.action_floats_page_width);
        assertEquals(width, ((LottieFo) shown("lottie")).so.w);
        click(a, R.id.next_step_btn);
        assertEquals(width, ((LottieFo) run(result(a), "lottie" + PLUGIN)).so.w);
    }

    @Test
    public void gifSpeed() {
        ActionGifActivity a = open(30078);
        float speed = a.gifFo.sp + 1;
        plus(a, R.id.gif_speed);
        assertEquals(speed, ((GifFo) shown("gif")).sp, 0);
        click(a, R.id.next_step_btn);
        assertEquals(speed, ((GifFo) run(result(a), "gif" + PLUGIN)).sp, 0);
    }

    @Test
    public void swordColour() {
        SwordActivity a = open(30061);
        int before = a.swordFo.fco.cs.get(0);
        blue(a, R.id.action_floats_page_fg_color);
        int colour = ((SwordFo) shown("sword")).fco.cs.get(0);
        assertNotEquals(before, colour);
        click(a, R.id.next_step_btn);
        assertEquals(colour, (int) ((SwordFo) run(result(a), "sword" + PLUGIN)).fco.cs.get(0));
    }

    @Test
    public void crescentStrokeWidth() {
        CrescentActivity a = open(30062);
        int stroke = a.crescentFo.sw + 1;
        plus(a, R.id.action_floats_page_stroke_width);
        assertEquals(stroke, ((CrescentFo) shown("crescent")).sw);
        click(a, R.id.next_step_btn);
        assertEquals(stroke, ((CrescentFo) run(result(a), "crescent" + PLUGIN)).sw);
    }
}
