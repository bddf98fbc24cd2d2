package com.selvatia.one.ui.plugin.action.floats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.CoverFo;
import com.selvatia.core.bean.fo.EditBallFo;
import com.selvatia.core.bean.fo.LyricFo;
import com.selvatia.core.helper.LyricHelper;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.action.floats.ball.EditBallActivity;
import com.selvatia.one.ui.plugin.action.floats.ball.ShowMusicActivity;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.Drawn;
import testing.ServerRule;

/** Lyric, music ball, edit ball and text floats. */
public class MediaFloatScreensTest extends FloatScreens {
    /** The lyric search of a playing song goes to the server. */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void lyricGravity() {
        LyricActivity a = open(30051);
        choose(a, R.id.float_lyric_gravity_sr, 1);
        int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        assertEquals(gravity, ((LyricFo) shown("lyric")).g);
        click(a, R.id.tv_save_action);
        ActionCo action = result(a);
        leave();
        execute(action);
        // a song starts playing: the lyric window opens with the rule's settings
        LyricHelper.INSTANCE.willSearchLyric("Song", "Singer", "player", 60_000, 0, true);
        idle();
        assertEquals(gravity, ((LyricFo) shown("lyric")).g);
    }

    @Test
    public void musicBallAlignment() {
        ShowMusicActivity a = open(30022);
        // the fill colours come from the cover until that switch is turned off; the ring's never do
        Drawn.assertHidden(a.findViewById(R.id.set_fg_color));
        Drawn.assertShown(a.findViewById(R.id.set_bg_color));
        click(a, R.id.set_show);
        Drawn.assertShown(a.findViewById(R.id.set_fg_color));
        choose(a, R.id.set_align, 1);
        assertEquals(13, ((CoverFo) shown("coverPre")).s);
        click(a, R.id.btn_back);
        assertEquals(13, ((CoverFo) run(result(a), "cover")).s);
    }

    @Test
    public void editBallAlpha() {
        EditBallActivity a = open(30020);
        Spanned text = (Spanned) a.waveView.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals("255")) {
                Drawn.assertShown(a.waveView);
                span.onClick(a.waveView);
            }
        }
        idle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("120");
        Drawn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_input_confirm));
        assertEquals(120, ((EditBallFo) a.ballView.getData()).a);
        click(a, R.id.fab_save);
        assertEquals(120, ((EditBallFo) run(result(a), "editBall2")).a);
    }

    /**
     * The text screen has no action id, result or executor branch yet, and its window view
     * (TextFlotView) is out of the build; what runs is the screen and its scrolling pick.
     */
    @Test
    public void textScrollingPick() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class)
                .putExtra("i", new ActionIo(EVENT, new ActionCo(0)));
        TextActivity a = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        click(a, R.id.btnSetTextAnim);
        Intent animIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        TextAnimSettingActivity anim = Robolectric.buildActivity(TextAnimSettingActivity.class, animIntent).setup().get();
        choose(anim, R.id.sr_text_anim, 2);
        click(anim, R.id.tv_save);
        shadowOf(a).receiveResult(animIntent, Activity.RESULT_OK, shadowOf(anim).getResultIntent());
        assertEquals(2, a.textFo.autoScroll);
    }
}
