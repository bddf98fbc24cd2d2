/*
 * Edits a LyricFo through seek bars, radios and color pickers, and hands the object to
 * FloatManager under the key "lyric" after each change. initParams builds actionIo and actionCo
 * and fills lyric from actionCo.dataJson when there is one; initView, which reads lyric, binds
 * each control to a LyricListener or LyricPositionListener. Those listeners write the new value
 * straight into the public lyric field and call refreshFloat. onResume and onPause add and dismiss
 * the float. Across a rotation, onRetainNonConfigurationInstance puts v_2.E0(lyric) into dataJson
 * and returns actionIo, and restoreActionExtra puts that object back under "i" before initParams
 * reads it.
 */
package com.selvatia.one.ui.plugin.action.floats;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import app.prefs.DeviceInfo;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.LyricFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.action.config.ConfigDescFormatter;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;
import com.selvatia.one.view.set.SetColor;
import com.selvatia.one.view.set.SetRadio;
import com.selvatia.one.view.set.SetSeekBar;
import com.selvatia.one.view.set.SetSingleColor;

import java.util.Arrays;

import kotlinx.coroutines.v_2;

import okio.t_2;

/**
 * 悬浮歌词配置界面。
 */
public class LyricActivity extends BaseActivity {
	/**
	 * Either built fresh in upload mode or taken from the "i" extra. actionCo is always its
	 * ActionCo.
	 */
	public ActionIo actionIo;
	public ActionCo actionCo;
	/**
	 * True when the extras merely contain the "isUpload" key, whatever its value. It picks the
	 * initParams branch and the save button label.
	 */
	public boolean isUpload;
	public static final int NO_ACTION = 0;
	@Override
	public int getLayoutId() {return R.layout.dialog_float_lyric;}

	/**
	 * The shared, mutable settings object: listeners assign its fields directly and refreshFloat
	 * passes it on. It is never null once initParams returns.
	 */
	public LyricFo lyric;

	/**
	 * Kept as fields, with lineSpacingBar and offsetBar, because refreshFloat adjusts them after
	 * every edit. initView must assign them before its closing refreshFloat call.
	 */
	public SetSingleColor singleColorPicker;
	public SetSeekBar lineSpacingBar, offsetBar;

	@Override
	public void initParams() {
		// Must run before the extras are read. After a rotation, "i" then holds the retained,
		// edited ActionIo instead of the one the screen was opened with.
		restoreActionExtra();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isUpload = extras.containsKey("isUpload");
			// In upload mode with no retained ActionIo, a new ActionCo(30051) is made and lyric
			// stays null until the default below. With a retained one, the else branch reads the
			// replaced "i", so edits survive rotation even in upload mode.
			if (isUpload && !(getLastNonConfigurationInstance() instanceof ActionIo)) {
				actionCo = new ActionCo(30051);
				actionIo = new ActionIo(1, actionCo);
			} else {
				actionIo = ((ActionIo) getIntent().getSerializableExtra("i"));
				if (actionIo.getEventType() == 731102 && DeviceInfo.isPortrait()) {
					// 竖屏强制横屏触发
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				actionCo = actionIo.getActionCo();
				// lyric is only read from dataJson when t_2.i0(dataJson) is false; otherwise it
				// stays null.
				if (!t_2.i0(actionCo.dataJson)) {
					lyric = (LyricFo) v_2.j0(actionCo.dataJson, LyricFo.class);
				}
			}
		}

		// Reached with null lyric when the extras are missing, in fresh upload mode, or when
		// dataJson was skipped.
		if (lyric == null) {
			lyric = new LyricFo();
		}

		// lrc and p are overwritten on every start, including after a rotation, so values stored
		// in dataJson for them never reach the float.
		lyric.lrc = t_2.Q(R.string.float_lyric_hint);
		lyric.p = true;

	}

	@Override
	public void initView() {

		TextView btnValid = findViewById(R.id.tv_save_action);
		if (isUpload) {
			btnValid.setText(t_2.Q(R.string.download));
		} else {
			btnValid.setText(t_2.Q(R.string.valid));
		}
		btnValid.setOnClickListener(new DispatchClickListener(2, this));

		// --------- 显示窗口尺寸 --------------
		SetSeekBar setWidth = findViewById(R.id.float_lyric_width_sb);
		SetSeekBar setHeight = findViewById(R.id.float_lyric_height_sb);
		SetSeekBar setTopValue = findViewById(R.id.float_lyric_top_sb);
		offsetBar = findViewById(R.id.float_lyric_offset_sb);

		SetRadio setGravity = findViewById(R.id.float_lyric_gravity_sr);
		SetRadio setPosition = findViewById(R.id.float_lyric_slide_sr);
		// Offers three top gravities. refreshFloat compares lyric.sg with two of them to set up
		// offsetBar, and changing this choice resets offsetBar through LyricListener EVENT_SLIDE.
		setPosition.bind(
			t_2.Q(R.string.symbol_position),
			lyric.sg,
			Arrays.asList(Gravity.START | Gravity.TOP, Gravity.CENTER_HORIZONTAL | Gravity.TOP, Gravity.END | Gravity.TOP),
			new ConfigDescFormatter(21),
			new LyricListener(this, 26)
		);

		SetSeekBar lyricAlpha = findViewById(R.id.sk_alpha_value);
		lyricAlpha.bindDefault(lyric.a, t_2.Q(R.string.lyric_alpha), t_2.Q(R.string.unit_percent), new LyricListener(this, 27));

		// Both upper bounds are read from DeviceInfo at bind time, so the ranges follow the
		// orientation the screen had when initView ran.
		setWidth.bind(
			lyric.w, t_2.Q(R.string.lyric_width), t_2.Q(R.string.unit_px),
			0, DeviceInfo.getScreenWidth(), new ConfigDescFormatter(23), new LyricListener(this, 28));
		setHeight.bind(
			lyric.h, t_2.Q(R.string.lyric_height), t_2.Q(R.string.unit_px),
			0, DeviceInfo.getScreenHeight(), new ConfigDescFormatter(24), new LyricListener(this, 29));

		// These two bars report through LyricPositionListener, not LyricListener, and they pass no
		// formatter.
		setTopValue.bind(lyric.y, t_2.Q(R.string.lyric_top), t_2.Q(R.string.unit_px),
			0, DeviceInfo.getScreenHeight(), null, new LyricPositionListener(this, LyricPositionListener.EVENT_Y));

		// This title only lasts until the refreshFloat call at the end of initView, which sets
		// adapt_y when lyric.sg is START|TOP and lyric_offset otherwise.
		offsetBar.bind(lyric.x, t_2.Q(R.string.adapt_y), t_2.Q(R.string.unit_px),
			0, DeviceInfo.getScreenWidth(), null, new LyricPositionListener(this, LyricPositionListener.EVENT_X));

		setGravity.bind(
			t_2.Q(R.string.symbol_localtion),
			lyric.g,
			Arrays.asList(Gravity.CENTER, Gravity.START | Gravity.CENTER_VERTICAL, Gravity.END | Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL | Gravity.TOP, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
				Gravity.START | Gravity.TOP, Gravity.START | Gravity.BOTTOM, Gravity.END | Gravity.TOP, Gravity.END | Gravity.BOTTOM),
			new ConfigDescFormatter(25),
			new LyricListener(this, 24)
		);

		// ----------- 动画类型 ------------
		SetRadio setAnim = findViewById(R.id.float_lyric_anim_sr);
		// The radio lists its values in this order, not numerically. The chosen integer goes to
		// EVENT_ANIM_TYPE, which also rewrites lyric.lrc.
		setAnim.bind(t_2.Q(R.string.symbol_action), lyric.at, Arrays.asList(0, 1, 2, 5, 6, 3),
			new ConfigDescFormatter(22), new LyricListener(this, 25));

		// ------------ 文本外观 -------------
		SetSeekBar lyricsize = findViewById(R.id.float_lyric_text_size_sb);
		lyricsize.bind(lyric.ts, t_2.Q(R.string.text_size),
			t_2.Q(R.string.unit_px), 8, 150, null, new LyricListener(this, LyricListener.EVENT_TEXT_SIZE));
		SetSeekBar lyricspacing = findViewById(R.id.float_lyric_text_letterspacing_sb);
		lyricspacing.bindDefault(lyric.ls, t_2.Q(R.string.floating_letter_spacing), t_2.Q(R.string.unit_percent), new LyricListener(this, LyricListener.EVENT_LETTER_SPACING));


		lineSpacingBar = findViewById(R.id.float_lyric_text_linespacing_sb);
		// refreshFloat passes this bar to v_2.b0 together with whether lyric.lt is 0, so the
		// EVENT_LINE_TOP radio below affects it.
		lineSpacingBar.bindDefault(lyric.lh, t_2.Q(R.string.text_line_spacing), t_2.Q(R.string.unit_px), new LyricListener(this, LyricListener.EVENT_LINE_HEIGHT));

		SetRadio setLineTop = findViewById(R.id.float_lyric_text_lineTop_sr);
		setLineTop.bind(
			t_2.Q(R.string.text_line_top),
			lyric.lt,
			Arrays.asList(0, 1),
			new ConfigDescFormatter(19),
			new LyricListener(this, LyricListener.EVENT_LINE_TOP)
		);
		SetRadio pointIndex = findViewById(R.id.float_lyric_text_big_index_sr);
		pointIndex.bind(t_2.Q(R.string.floating_big_index), lyric.bi, Arrays.asList(0, 1, 2, 3),
			new ConfigDescFormatter(20), new LyricListener(this, LyricListener.EVENT_BIG_INDEX));

		SetColor textColor = findViewById(R.id.float_lyric_text_color_se);
		textColor.bind(lyric.tco, false, new LyricListener(this, LyricListener.EVENT_TEXT_COLOR));

		SetSeekBar textStrokeWidth = findViewById(R.id.float_lyric_text_stroke_width_sb);
		textStrokeWidth.bind(lyric.tsw, t_2.Q(R.string.lyric_stroke_width),
			t_2.Q(R.string.unit_px), 0, 200, null, new LyricListener(this, LyricListener.EVENT_TEXT_STROKE_WIDTH));
		SetColor textStrokeColor = findViewById(R.id.float_lyric_text_stroke_color_se);
		textStrokeColor.bind(lyric.tSco, false, new LyricListener(this, LyricListener.EVENT_TEXT_STROKE_COLOR));

		// ------------------ 阴影 ---------------------
		SetSeekBar textShadowLevel = findViewById(R.id.float_lyric_text_shadow_radius_sb);
		textShadowLevel.bindDefault(lyric.sr, t_2.Q(R.string.shadow_radius), null,
			new LyricListener(this, LyricListener.EVENT_TEXT_SHADOW_RADIUS));
		SetSeekBar textShadowDx = findViewById(R.id.float_lyric_text_shadow_dx_sb);
		// The range runs from -50 to 100, so negative offsets are allowed; EVENT_TEXT_SHADOW_DX
		// truncates, for example -3.5 becomes -3.
		textShadowDx.bind(lyric.sx, t_2.Q(R.string.horizontal_offset), t_2.Q(R.string.unit_px),
			-50, 100, null, new LyricListener(this, LyricListener.EVENT_TEXT_SHADOW_DX));
		SetSeekBar textShadowDy = findViewById(R.id.float_lyric_text_shadow_dy_sb);
		textShadowDy.bind(lyric.sy, t_2.Q(R.string.vertical_offset), t_2.Q(R.string.unit_px),
			-50, 100, null, new LyricListener(this, LyricListener.EVENT_TEXT_SHADOW_DY));

		singleColorPicker = findViewById(R.id.float_lyric_text_shadow_color_ss);
		// Its tip depends on lyric.tco.gt: no tip when gt is 0, and the color_un_open string
		// otherwise.
		singleColorPicker.bind(lyric.sc, t_2.Q(R.string.shadow_color), new LyricListener(this, LyricListener.EVENT_TEXT_SHADOW_COLOR));

		SetSeekBar back_alpha = findViewById(R.id.float_lyric_back_sb_alpha);
		back_alpha.bind(lyric.ba, t_2.Q(R.string.bg_alpha), t_2.Q(R.string.unit_percent), 0, 100, null, new LyricListener(this, LyricListener.EVENT_ALPHA));

		SetSeekBar leftTopRadius = findViewById(R.id.float_lyric_back_sb_lt);
		leftTopRadius.bind(lyric.rlt, t_2.Q(R.string.lt_radius), t_2.Q(R.string.unit_px), 0, 500, null, new LyricListener(this, LyricListener.EVENT_LT));

		SetSeekBar leftBottomRadius = findViewById(R.id.float_lyric_back_sb_lb);
		leftBottomRadius.bind(lyric.rlb, t_2.Q(R.string.lb_radius), t_2.Q(R.string.unit_px), 0, 500, null, new LyricListener(this, LyricListener.EVENT_LB));

		SetSeekBar rightTopRadius = findViewById(R.id.float_lyric_back_sb_rt);
		rightTopRadius.bind(lyric.rrt, t_2.Q(R.string.rt_radius), t_2.Q(R.string.unit_px), 0, 500, null, new LyricListener(this, LyricListener.EVENT_RT));

		SetSeekBar rightBottomRadius = findViewById(R.id.float_lyric_back_sb_rb);
		rightBottomRadius.bind(lyric.rrb, t_2.Q(R.string.rb_radius), t_2.Q(R.string.unit_px), 0, 500, null, new LyricListener(this, LyricListener.EVENT_RB));

		// --------------- 背景 / 描边 ---------------
		SetColor backColor = findViewById(R.id.sc_back_color);
		backColor.bind(lyric.bco, false, new LyricListener(this, LyricListener.EVENT_BACK_COLOR));

		SetSeekBar borderStrokeWidth = findViewById(R.id.float_ring_border_stroke_width);
		borderStrokeWidth.bind(lyric.bsw, t_2.Q(R.string.border_stroke_width),
			t_2.Q(R.string.unit_px), 0, 50, null, new LyricListener(this, LyricListener.EVENT_BORDER_STROKE_WIDTH));
		SetColor borderStrokeColor = findViewById(R.id.float_ring_border_stroke_color);
		borderStrokeColor.bind(lyric.bSco, false, new LyricListener(this, LyricListener.EVENT_BORDER_STROKE_COLOR));
		// ------------------- 间距 --------------
		SetSeekBar paddingLeft = findViewById(R.id.float_lyric_padding_left_sb);
		paddingLeft.bind(lyric.lp, t_2.Q(R.string.symbol_padding_left), t_2.Q(R.string.unit_px), 0, 70, null, new LyricListener(this, LyricListener.EVENT_PADDING_LEFT));
		SetSeekBar paddingRight = findViewById(R.id.float_lyric_padding_right_sb);
		paddingRight.bind(lyric.rp, t_2.Q(R.string.symbol_padding_right), t_2.Q(R.string.unit_px), 0, 70, null, new LyricListener(this, LyricListener.EVENT_PADDING_RIGHT));
		SetSeekBar paddingBottom = findViewById(R.id.float_lyric_padding_bottom_sb);
		paddingBottom.bind(lyric.bp, t_2.Q(R.string.indent_top_down), t_2.Q(R.string.unit_px), 0, 70, null, new LyricListener(this, LyricListener.EVENT_PADDING_BOTTOM));
		SetSeekBar paddingTop = findViewById(R.id.float_lyric_padding_top_sb);
		paddingTop.bind(lyric.tp, t_2.Q(R.string.padding_up_down), t_2.Q(R.string.unit_px), 0, 70, null, new LyricListener(this, LyricListener.EVENT_PADDING_TOP));
		// Runs once after every control is bound, so the float and the dependent controls match
		// the loaded values before any edit.
		refreshFloat();
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Called on a configuration change. Writing lyric into dataJson lets the next instance's
		// initParams rebuild it from the retained ActionIo.
		actionCo.dataJson = v_2.E0(lyric);
		return actionIo;
	}

	/**
	 * Leaves the intent untouched when nothing was retained or the retained object is not an
	 * ActionIo.
	 */
	public void restoreActionExtra() {
		final Object restoreData = getLastNonConfigurationInstance();
		if (restoreData instanceof ActionIo) {
			// Afterwards the "i" extra that initParams reads holds the retained, edited ActionIo.
			getIntent().putExtra("i", (ActionIo) restoreData);
		}
	}

	/**
	 * Pushes lyric first and then adjusts the dependent controls. Every listener event ends here,
	 * so it runs after each single edit.
	 */
	void refreshFloat() {
		FloatManager.INSTANCE.updateDataOnMain("lyric", lyric);
		v_2.b0(lineSpacingBar, lyric.lt == 0);
		if(lyric.tco.gt == 0){
			singleColorPicker.setTip(null);
		}else {
			singleColorPicker.setTip(t_2.Q(R.string.color_un_open));
		}
		// v_2.b0 is given true only for CENTER_HORIZONTAL|TOP; the START|TOP check below changes
		// only the bar's title.
		v_2.b0(offsetBar, lyric.sg == (Gravity.CENTER_HORIZONTAL | Gravity.TOP));
		if(lyric.sg == (Gravity.START | Gravity.TOP)){
			offsetBar.setTitle(t_2.Q(R.string.adapt_y));
		}else {
			offsetBar.setTitle(t_2.Q(R.string.lyric_offset));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume: each pause dismisses the float under "lyric" and each resume adds
		// it again with the current lyric.
		FloatManager.INSTANCE.dismissOnMain("lyric");
	}

	@Override
	protected void onResume() {
		super.onResume();
		FloatManager.INSTANCE.addOnMain("lyric", lyric);
	}

	/**
	 * Because super is skipped, state reaches the next instance only through
	 * onRetainNonConfigurationInstance.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 有意不调用 super，不保存界面状态
	}
}
