/*
 * Edits a RingFo and pushes each change to FloatManager under pluginKey. initParams builds
 * actionIo and the pointer choices in ptOptions, and loads ring from dataJson, or in upload mode
 * from a retained ActionIo. If a float is already showing for this plugin id, it takes that float
 * over and keeps existingRing. initView binds the controls to RingActivityCallback codes and ends
 * with refreshFloat. onDestroy either dismisses the float or, for a taken-over one, puts
 * existingRing back unless skipSave is set. Across a rotation, ring travels in dataJson and
 * existingRing under the "p" extra.
 */
package com.selvatia.one.ui.plugin.action.floats;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import app.prefs.DeviceInfo;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.RingFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.action.config.ConfigDescFormatter;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;
import com.selvatia.one.view.set.SetAnimate;
import com.selvatia.one.view.set.SetColor;
import com.selvatia.one.view.set.SetRadio;
import com.selvatia.one.view.set.SetSeekBar;
import com.selvatia.one.view.set.SetSwitch;

import java.util.ArrayList;

import kotlinx.coroutines.v_2;

import okio.t_2;

import app.image.AppUtils;

import notification.NotifyVars;

/**
 * 圆环悬浮窗配置界面。
 */
public class RingActivity extends BaseActivity {
	/**
	 * Starts as "ring" and gets the plugin id appended when an existing float is taken over. Every
	 * FloatManager call here uses it.
	 */
	public String pluginKey = "ring";
	/**
	 * Pointer choices for the radio. When built in initParams, the list ends with 832001 and then
	 * ZERO_VALUE.
	 */
	public final ArrayList<Integer> ptOptions = new ArrayList<>();
	public SetSeekBar orientationBar;
	/**
	 * existingRing stays null unless initParams found a float already showing; onDestroy branches
	 * on it.
	 */
	public RingFo ring, existingRing;
	public ActionIo actionIo;
	public ActionCo actionCo;
	public boolean isUpload;
	/**
	 * Read only in onDestroy. When it is true and existingRing is set, the float keeps whatever
	 * the last refreshFloat gave it.
	 */
	public boolean skipSave;
	/**
	 * Used both as the "no pointer" option and as index 0 and size 0 in initParams.
	 */
	public final static int ZERO_VALUE = 0;
	@Override
	public int getLayoutId() {return R.layout.dialog_float_ring;}

	@Override
	public void initParams() {
		restoreActionExtra();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isUpload = extras.containsKey("isUpload");
			// Unlike LyricActivity, upload mode always builds a new ActionCo(30001), even after a
			// rotation. Only ring is taken from the retained dataJson, and ptOptions stays empty
			// until the size check below.
			if (isUpload) {
				actionCo = new ActionCo(30001);
				actionIo = new ActionIo(1, actionCo);
				if (getLastNonConfigurationInstance() instanceof ActionIo) {
					this.ring = (RingFo) v_2.j0(((ActionIo) getLastNonConfigurationInstance()).getActionCo().dataJson, RingFo.class);
				}
			} else {
				actionIo = ((ActionIo) getIntent().getSerializableExtra("i"));
				if (actionIo.getEventType() == 731102 && DeviceInfo.isPortrait()) {
					// 竖屏强制横屏触发
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				int eventType = actionIo.getEventType();
				actionCo = actionIo.getActionCo();
				// The loop keeps non-zero pointers whose NotifyVars.getVarType is 1. For example,
				// options [0, 5, 7] where only 7 has var type 1 give vs [7] and then ptOptions [7,
				// 832001, 0].
				ArrayList<Integer> pointerOptions = AppUtils.getPointerOptions(eventType);
				ArrayList<Integer> vs = new ArrayList<>();
				if (t_2.h0(pointerOptions)) {
					for (int pointer : pointerOptions) {
						if (pointer == ZERO_VALUE || NotifyVars.getVarType(pointer) != 1) {
							continue;
						}
						vs.add(pointer);
					}
				}
				vs.add(832001);
				ptOptions.addAll(vs);
				ptOptions.add(ZERO_VALUE);
				if (!t_2.i0(actionCo.dataJson)) {
					this.ring = (RingFo) v_2.j0(actionCo.dataJson, RingFo.class);

					// For pt 732001 or 832001, the stored p is replaced by v_2.A().
					if (this.ring.pt == 732001 || this.ring.pt == 832001) {
						this.ring.p = v_2.A();
					}
					// A float already showing for this plugin id is taken over. A second copy of
					// the stored settings (or of what a rotation handed on under "p"), with the
					// same p, is kept so onDestroy can put it back.
					if (FloatManager.INSTANCE.isViewShow(pluginKey + actionIo.getPluginId())) {
						pluginKey = pluginKey + actionIo.getPluginId();
						final String shown = getIntent().getStringExtra("p");
						existingRing = (RingFo) v_2.j0(shown != null ? shown : actionCo.dataJson, RingFo.class);
						existingRing.p = this.ring.p;
					}
				}
			}
		}
		// A new ring's pt becomes the first option, for example 7 from [7, 832001, 0], or
		// ZERO_VALUE when t_2.k0(ptOptions) is true.
		if (this.ring == null) {
			this.ring = new RingFo();
			if (t_2.k0(ptOptions)) {
				this.ring.pt = ZERO_VALUE;
			} else {
				this.ring.pt = ptOptions.get(ZERO_VALUE);
			}
		}
		// Guarantees the pointer radio at least one choice; in upload mode ptOptions becomes [0].
		if (ptOptions.size() == ZERO_VALUE) {
			ptOptions.add(ZERO_VALUE);
		}
		// A pt above 732000 that is not offered is reset to 0, for example 832001 in upload mode.
		// A pt of 732000 or less is kept even when absent.
		if (!ptOptions.contains(this.ring.pt) && this.ring.pt > 732000) {
			this.ring.pt = ZERO_VALUE;
		}
	}

	@Override
	public void initView() {
		TextView btnValid = findViewById(R.id.bt_save_action);
		if (isUpload) {
			btnValid.setText(t_2.Q(R.string.download));
		} else {
			btnValid.setText(t_2.Q(R.string.valid));
		}
		btnValid.setOnClickListener(new DispatchClickListener(3, this));

		// ---------- 显示控制 ---------------
		orientationBar = findViewById(R.id.float_ring_vb_pointer);
		SetRadio setPointer = findViewById(R.id.float_setup_sr_pointer);
		setPointer.bind(t_2.Q(R.string.adapt_pointer), ring.pt, ptOptions,
			new ConfigDescFormatter(26), new RingActivityCallback(this, 6));

		orientationBar.bindDefault(
			ring.p, t_2.Q(R.string.adapt_pointer_middle_value),
			t_2.Q(R.string.unit_percent), new RingActivityCallback(this, 7));

		// --------- 位置控制 ---------
		SetSeekBar setWidth = findViewById(R.id.float_procbar_sb_width);
		SetSeekBar setHeight = findViewById(R.id.float_procbar_sb_height);
		SetSeekBar setTopValue = findViewById(R.id.float_procbar_sb_top);
		SetSeekBar setOffsetValue = findViewById(R.id.float_procbar_sb_offset);
		SetSeekBar setAlpha = findViewById(R.id.sk_alpha_value);
		// Width and height start at 1, unlike the position bars, which start at 0.
		setWidth.bind(
			ring.so.w, t_2.Q(R.string.ring_width),
			t_2.Q(R.string.unit_px), 1, DeviceInfo.getScreenWidth(),
			null,
			new RingActivityCallback(this, 12));
		setHeight.bind(
			ring.so.h, t_2.Q(R.string.ring_height),
			t_2.Q(R.string.unit_px), 1, DeviceInfo.getScreenWidth(),
			null,
			new RingActivityCallback(this, 13));
		setTopValue.bind(
			ring.so.y, t_2.Q(R.string.float_attr_y),
			t_2.Q(R.string.unit_px), 0, DeviceInfo.getScreenHeight(),
			null,
			new RingActivityCallback(this, 14));
		setOffsetValue.bind(ring.so.x,
			t_2.Q(R.string.float_attr_x),
			t_2.Q(R.string.unit_px), 0, DeviceInfo.getScreenWidth(),
			null,
			new RingActivityCallback(this, 15));
		setAlpha.bindDefault(ring.so.a, t_2.Q(R.string.alpha_title), t_2.Q(R.string.unit_percent), new RingActivityCallback(this, 16));

		// --------- 外观描述 ---------
		SetSeekBar setStrokeWidth = findViewById(R.id.float_procbar_sb_stroked);
		// The upper bound is half the screen width as a float, for example 540.0 on a 1080 px
		// screen.
		setStrokeWidth.bind(ring.sw,
			t_2.Q(R.string.ring_stroke_width),
			t_2.Q(R.string.unit_px), 1, DeviceInfo.getScreenWidth() / 2f,
			null,
			new RingActivityCallback(this, 8));
		SetSeekBar setRadius = findViewById(R.id.float_procbar_sb_radius);
		setRadius.bind(ring.r, t_2.Q(R.string.radius), t_2.Q(R.string.unit_degree),
			0, 360, null,
			new RingActivityCallback(this, 9));
		SetSeekBar setSwRadius = findViewById(R.id.float_procbar_sb_radius_sw);
		setSwRadius.bind(ring.rx, t_2.Q(R.string.start_angle), t_2.Q(R.string.unit_degree),
			0, 360, null,
			new RingActivityCallback(this, 10));
		SetSeekBar setScale = findViewById(R.id.float_procbar_sb_sc);
		setScale.bind(ring.ry, t_2.Q(R.string.zoom), t_2.Q(R.string.unit_degree),
			0, 360, null,
			new RingActivityCallback(this, 11));

		SetColor setStrokeColor = findViewById(R.id.sc_back_color);
		SetColor setCirlecolor = findViewById(R.id.float_procbar_sc_qbCo);
		setStrokeColor.bind(ring.bco, false, new RingActivityCallback(this, 17));
		setCirlecolor.bind(ring.fco, false, new RingActivityCallback(this, 18));

		// ---------- 动画设置 -----------
		SetSwitch setAnimate = findViewById(R.id.float_procbar_switch_animating);
		SetSwitch setA = findViewById(R.id.float_procbar_switch_a);
		SetSwitch setZoom = findViewById(R.id.float_procbar_switch_scale);
		SetSwitch setAngle = findViewById(R.id.float_procbar_switch_angle);
		SetSwitch setPosition = findViewById(R.id.float_procbar_switch_position);
		SetAnimate anim = findViewById(R.id.float_procbar_animate);

		// ring.ao.at holds one bit per switch: 1, 2, 4, 8 and 0x10, reported as codes 0 to 4. For
		// example, at = 5 turns on the water and scaling switches only.
		setAnimate.bind((ring.ao.at & 1) != 0, t_2.Q(R.string.water_animation),
			null,
			new RingActivityCallback(this, 0));

		setA.bind((ring.ao.at & 2) != 0, t_2.Q(R.string.alpha_animation),
			null,
			new RingActivityCallback(this, 1));

		setZoom.bind((ring.ao.at & 4) != 0, t_2.Q(R.string.scaling_animation),
			null,
			new RingActivityCallback(this, 2));

		setAngle.bind((ring.ao.at & 8) != 0, t_2.Q(R.string.rotation_animation),
			null,
			new RingActivityCallback(this, 3));

		setPosition.bind((ring.ao.at & 0x10) != 0, t_2.Q(R.string.location_animation),
			null,
			new RingActivityCallback(this, 4));


		anim.bind(ring.ao,
			null,
			new RingActivityCallback(this, 5));

		// The pointer bar's state is set after the push, based on whether a pointer other than
		// ZERO_VALUE is selected.
		refreshFloat();
		v_2.b0(orientationBar, ring.pt != ZERO_VALUE);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Serializes the edited ring into dataJson so the retained ActionIo carries the current
		// settings; the ones onDestroy puts back go along under "p".
		actionCo.dataJson = v_2.E0(ring);
		// "p" is only written when a float was taken over. initParams prefers it to dataJson when
		// it rebuilds existingRing.
		if (existingRing != null) {
			getIntent().putExtra("p", v_2.E0(existingRing));
		}
		return actionIo;
	}

	public void restoreActionExtra() {
		final Object restoreData = getLastNonConfigurationInstance();
		if (restoreData instanceof ActionIo) {
			getIntent().putExtra("i", (ActionIo) restoreData);
		}
	}

	void refreshFloat() {
		// Unlike LyricActivity, it only pushes data and adjusts no controls.
		FloatManager.INSTANCE.updateDataOnMain(pluginKey, ring);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// There is no onPause or onResume override, so the float is only removed or restored here.
		if (existingRing == null) {
			FloatManager.INSTANCE.dismissOnMain(pluginKey);
		} else if (!skipSave) {
			FloatManager.INSTANCE.updateDataOnMain(pluginKey, existingRing);
		}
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
