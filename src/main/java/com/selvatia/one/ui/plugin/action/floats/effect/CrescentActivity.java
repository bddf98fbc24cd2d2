/*
 * Edits the CrescentFo settings of an action and previews them as the "crescent" float, which is
 * added on resume and dismissed on pause. initParams reads the ActionIo from extra "i" and decodes
 * its dataJson; the controls in initView write changes back through CrescentSettingsListener
 * codes. Across a configuration change, onRetainNonConfigurationInstance serialises crescentFo
 * into actionCo.dataJson and returns actionIo, and restoreState puts that object back as extra "i"
 * so the recreated activity resumes with the edited values.
 */
package com.selvatia.one.ui.plugin.action.floats.effect;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.CrescentFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;
import com.selvatia.one.view.set.SetAnimate;
import com.selvatia.one.view.set.SetColor;
import com.selvatia.one.view.set.SetSeekBar;
import com.selvatia.one.view.set.SetSwitch;

import app.prefs.DeviceInfo;

import kotlinx.coroutines.v_2;

import app.ui.listener2.CrescentSettingsListener;

import okio.t_2;

public class CrescentActivity extends BaseActivity {
	public static final int DEFAULT_INDEX = 0;
	public ActionIo actionIo;
	public ActionCo actionCo;
	public CrescentFo crescentFo;
	public SetAnimate animateView;
	public SetSeekBar rotationBar;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_action_crescent;
	}

	@Override
	public final void initParams() {
		// Must run before extra "i" is read, or a recreated activity would start again from the
		// original Intent data.
		restoreState();
		actionIo = (ActionIo) getIntent().getSerializableExtra("i");
		// For event type 731102 in portrait, landscape is requested. This can recreate the
		// activity, and the retained ActionIo carries the edits across.
		if(actionIo.getEventType() == 731102 && DeviceInfo.isPortrait()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		actionCo = actionIo.getActionCo();
		// dataJson is decoded only when the t_2.i0 check on it is false; otherwise a default
		// CrescentFo is used.
		if (!t_2.i0(actionCo.dataJson)) {
			crescentFo = (CrescentFo) v_2.j0(actionCo.dataJson, CrescentFo.class);
		}
		if (crescentFo == null) {
			crescentFo = new CrescentFo();
		}
	}

	@Override
	public final void initView() {
		findViewById(R.id.next_step_btn)
			.setOnClickListener(new DispatchClickListener(8, this));
		SetSeekBar widthBar = findViewById(R.id.action_floats_page_width);
		SetSeekBar yBar = findViewById(R.id.action_floats_page_y);
		SetSeekBar xBar = findViewById(R.id.action_floats_page_x);
		SetSeekBar alphaBar = findViewById(R.id.action_floats_page_alpha);
		widthBar.bind(crescentFo.so.w, t_2.Q(R.string.sword_width), t_2.Q(R.string.unit_px), 10f, DeviceInfo.getScreenWidth(), null, new CrescentSettingsListener(this, 7));
		// Both position bars allow up to 300 px off the top or left edge and go up to the screen
		// size.
		yBar.bind(crescentFo.so.y, t_2.Q(R.string.position_y), t_2.Q(R.string.unit_px), -300f, DeviceInfo.getScreenHeight(), null, new CrescentSettingsListener(this, 8));
		xBar.bind(crescentFo.so.x, t_2.Q(R.string.position_x), t_2.Q(R.string.unit_px), -300f, DeviceInfo.getScreenWidth(), null, new CrescentSettingsListener(this, 9));
		((SetSeekBar)findViewById(R.id.action_floats_page_stroke_width)).bind(crescentFo.sw, t_2.Q(R.string.stroke_width), t_2.Q(R.string.unit_px), 5f, 100f, null, new CrescentSettingsListener(this, 10));
		alphaBar.bindDefault(crescentFo.so.a, t_2.Q(R.string.alpha_title), t_2.Q(R.string.unit_percent), new CrescentSettingsListener(this, 11));
		((SetSeekBar)findViewById(R.id.action_floats_page_xr)).bind(crescentFo.xr, t_2.Q(R.string.rotation_x), t_2.Q(R.string.unit_degree), 0f, 360f, null, new CrescentSettingsListener(this, 4));
		((SetSeekBar)findViewById(R.id.action_floats_page_yr)).bind(crescentFo.yr, t_2.Q(R.string.rotation_y), t_2.Q(R.string.unit_degree), 0f, 360f, null, new CrescentSettingsListener(this, 5));
		((SetSeekBar)findViewById(R.id.action_floats_page_zr)).bind(crescentFo.zr, t_2.Q(R.string.rotation_z), t_2.Q(R.string.unit_degree), 0f, 360f, null, new CrescentSettingsListener(this, 6));
		((SetColor)findViewById(R.id.action_floats_page_fg_color)).bind(crescentFo.fco, false, new CrescentSettingsListener(this, 0));

		((SetSwitch)findViewById(R.id.action_floats_page_rotation))
			.bind(crescentFo.ao.at != 0, t_2.Q(R.string.crescent_auto_turn), null, new CrescentSettingsListener(this, 1));
		rotationBar = findViewById(R.id.action_floats_page_rotate_max);
		rotationBar.bind(crescentFo.rm, t_2.Q(R.string.rotation_speed), t_2.Q(R.string.unit_degree), 10f, 360f, null, new CrescentSettingsListener(this, 2));
		animateView = findViewById(R.id.action_floats_page_animate);
		animateView.bind(crescentFo.ao, null, new CrescentSettingsListener(this, 3));
		// Runs after binding so the animation and rotation-limit rows start in the state that
		// matches ao.at.
		updateVisibility();
	}

	public final void restoreState() {
		Object retainData = getLastNonConfigurationInstance();
		if (retainData instanceof ActionIo) {
			ActionIo mia = (ActionIo) retainData;
			getIntent().putExtra("i", mia);
		}
	}

	@Override
	public final Object onRetainNonConfigurationInstance() {
		// Stores the current edits in the ActionCo before it is retained, so initParams decodes
		// them after recreation.
		actionCo.dataJson = v_2.E0(crescentFo);
		return actionIo;
	}

	public final void pushData() {
		FloatManager.INSTANCE.updateDataOnMain("crescent", crescentFo);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Intentionally empty: no instance state is saved.
	}

	/**
	 * The animation and rotation-limit rows are hidden while ao.at is 0 (turning off: CrescentView
	 * turns by rm only through the animation).
	 */
	public final void updateVisibility() {
		v_2.b0(animateView, crescentFo.ao.at == 0);
		v_2.b0(rotationBar, crescentFo.ao.at == 0);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// The float is shown only while the activity is in the foreground; onResume adds it again
		// with the current crescentFo.
		FloatManager.INSTANCE.dismissOnMain("crescent");
	}

	@Override
	public final void onResume() {
		super.onResume();
		FloatManager.INSTANCE.addOnMain("crescent", crescentFo);
	}
}
