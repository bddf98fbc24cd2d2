/*
 * Edits a cover preview's settings, held in a CoverFo that is parsed from the dataJson of the
 * ActionCo in the intent extra "i", or newly created when there is none. initView binds each
 * setting control to its field and to a CoverListener whose index, 0 to 13 with each used once,
 * identifies the field. A floating preview under the key "coverPre" is added with coverFo on
 * resume and dismissed on pause, so it is shown only while this screen is in the foreground.
 */
package com.selvatia.one.ui.plugin.action.floats.ball;

import android.widget.LinearLayout;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.CoverFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;
import com.selvatia.one.view.set.SetAnimate;
import com.selvatia.one.view.set.SetColor;
import com.selvatia.one.view.set.SetRadio;
import com.selvatia.one.view.set.SetSeekBar;
import com.selvatia.one.view.set.SetSwitch;

import app.prefs.DeviceInfo;

import java.util.Arrays;

import app.ui.floats.FloatOptionHandler;
import floatui.CoverListener;

import kotlinx.coroutines.v_2;

import okio.t_2;

public class ShowMusicActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    public ActionCo actionCo;
    public CoverFo coverFo;
    public LinearLayout container;

    @Override
    public final int getLayoutId() {
        return R.layout.ac_edit_cover;
    }

    @Override
    public final void initParams() {
        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        actionCo = actionIo.getActionCo();

        if (!t_2.i0(actionCo.dataJson)) {
            coverFo = (CoverFo) v_2.j0(actionCo.dataJson, CoverFo.class);
        }

        // Covers both an unparsed value and a parse that returned null, so coverFo is never null
        // in initView.
        if (coverFo == null) {
            coverFo = new CoverFo();
        }
    }

    @Override
    public final void initView() {
        container = findViewById(R.id.container);
        // The back button uses DispatchClickListener kind 4.
        findViewById(R.id.btn_back).setOnClickListener(new DispatchClickListener(4, this));

        SetSeekBar widthSeek = findViewById(R.id.seek_bar_width);
        // Cover size ranges from 10 dp in px up to one fifth of the screen width; on a 1080 px
        // wide screen the maximum is 216.
        widthSeek.bindRange(coverFo.s2, t_2.Q(R.string.c_cover_size), t_2.Q(R.string.unit_px), DeviceInfo.dpToPx(10F), DeviceInfo.getScreenWidth() / 5F, null, new CoverListener(this, 5));

        SetSeekBar widthSeek1 = findViewById(R.id.seek_bar_width1);
        // Padding runs from 0 to 50 dp converted to px.
        widthSeek1.bindRange(coverFo.s1, t_2.Q(R.string.c_padding), t_2.Q(R.string.unit_px), 0F, DeviceInfo.dpToPx(50F), null, new CoverListener(this, 7));

        SetSeekBar widthSeek2 = findViewById(R.id.seek_bar_width2);
        // Bound by value in percent, with no explicit range given here.
        widthSeek2.bindValue(coverFo.s3, t_2.Q(R.string.c_size), t_2.Q(R.string.unit_percent), new CoverListener(this, 8));

        SetSeekBar seekBar = findViewById(R.id.seek_bar_alpha);
        seekBar.bindValue(coverFo.a, t_2.Q(R.string.alpha), t_2.Q(R.string.unit_percent), new CoverListener(this, 9));

        SetColor setFg = findViewById(R.id.set_fg_color);
        setFg.bind(coverFo.fco, false, new CoverListener(this, 10));
        SetColor setBg = findViewById(R.id.set_bg_color);
        setBg.bind(coverFo.bco, false, new CoverListener(this, 11));

        SetAnimate setAnimate = findViewById(R.id.set_animate_show);
        // Only the animation choices in the list 0, 6 and 7 are offered.
        setAnimate.bind(coverFo.ao, Arrays.asList(0, 6, 7), new CoverListener(this, 12));
        SetRadio setAlign = findViewById(R.id.set_align);
        setAlign.bind(t_2.Q(R.string.c_align), coverFo.s, Arrays.asList(0, 13, 16), new FloatOptionHandler(8), new CoverListener(this, 13));

        SetRadio centerRadio = findViewById(R.id.radio_center);
        // The five direction radios share the option list from v_2.N(); their handler indexes run
        // 3 to 7 and their listener indexes 0 to 4, in the same order.
        centerRadio.bind(t_2.Q(R.string.op_center), coverFo.opC, v_2.N(), new FloatOptionHandler(3), new CoverListener(this, 0));
        SetRadio topRadio = findViewById(R.id.radio_top);
        topRadio.bind(t_2.Q(R.string.c_op_top), coverFo.opT, v_2.N(), new FloatOptionHandler(4), new CoverListener(this, 1));

        SetRadio bottomRadio = findViewById(R.id.radio_bottom);
        bottomRadio.bind(t_2.Q(R.string.c_op_bottom), coverFo.opB, v_2.N(), new FloatOptionHandler(5), new CoverListener(this, 2));

        SetRadio leftRadio = findViewById(R.id.radio_left);
        leftRadio.bind(t_2.Q(R.string.c_op_left), coverFo.opL, v_2.N(), new FloatOptionHandler(6), new CoverListener(this, 3));

        SetRadio rightRadio = findViewById(R.id.radio_right);
        rightRadio.bind(t_2.Q(R.string.c_op_right), coverFo.opR, v_2.N(), new FloatOptionHandler(7), new CoverListener(this, 4));

        SetSwitch switchVisible = findViewById(R.id.set_show);
        switchVisible.bind(coverFo.i, t_2.Q(R.string.c_show_music_on), t_2.Q(R.string.c_show_music_off), new CoverListener(this, 6));

        // Called after all bindings with the container and the same i flag the switch shows.
        v_2.b0(container, coverFo.i);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The key must match the one used in onResume, or the preview would stay on screen.
        FloatManager.INSTANCE.dismissOnMain("coverPre");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The preview is re-added with the current coverFo, so returning to the screen shows the
        // latest edits.
        FloatManager.INSTANCE.addOnMain("coverPre", coverFo);
    }
}
