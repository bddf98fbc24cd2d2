/*
 * Edits the SwordFo settings of an action and previews them as the "sword" float, which is added
 * in onResume and dismissed in onPause. initParams reads the ActionIo from extra "i", which
 * restoreState may first replace with the retained object, and decodes actionCo.dataJson into
 * swordFo. The controls bound in initView report changes through SwordSettingsListener codes 0–5.
 * pushData sends swordFo to the float. onRetainNonConfigurationInstance writes swordFo back into
 * dataJson so the edits survive recreation.
 */
package com.selvatia.one.ui.plugin.action.floats.effect;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.SwordFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;
import com.selvatia.one.view.set.SetAnimate;
import com.selvatia.one.view.set.SetColor;
import com.selvatia.one.view.set.SetSeekBar;

import app.prefs.DeviceInfo;

import kotlinx.coroutines.v_2;

import app.ui.listener2.SwordSettingsListener;

import okio.t_2;

public class SwordActivity extends BaseActivity {
	public static final int DEFAULT_INDEX = 0;
	public ActionIo actionIo;
	public ActionCo actionCo;
	public SwordFo swordFo;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_action_sword;
	}

	@Override
	public final void initParams() {
		// Must run before extra "i" is read so a recreated activity picks up the retained edits.
		restoreState();
		actionIo = (ActionIo) getIntent().getSerializableExtra("i");
		// Event type 731102 in portrait requests landscape, which can recreate the activity.
		if(actionIo.getEventType() == 731102 && DeviceInfo.isPortrait()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		actionCo = actionIo.getActionCo();
		// dataJson is decoded only when the t_2.i0 check on it is false; otherwise a default
		// SwordFo is used.
		if (!t_2.i0(actionCo.dataJson)) {
			swordFo = (SwordFo) v_2.j0(actionCo.dataJson, SwordFo.class);
		}
		if (swordFo == null) {
			swordFo = new SwordFo();
		}
	}

	@Override
	public final void initView() {
		findViewById(R.id.next_step_btn)
			.setOnClickListener(new DispatchClickListener(9, this));
		SetSeekBar widthBar = findViewById(R.id.action_floats_page_width);
		SetSeekBar yBar = findViewById(R.id.action_floats_page_y);
		SetSeekBar xBar = findViewById(R.id.action_floats_page_x);
		SetSeekBar alphaBar = findViewById(R.id.action_floats_page_alpha);
		widthBar.bind(swordFo.so.w, t_2.Q(R.string.sword_width), t_2.Q(R.string.unit_px), 10f, DeviceInfo.getScreenWidth(), null, new SwordSettingsListener(this, 0));
		// The position bars allow up to 300 px beyond the top or left edge and go up to the screen
		// size; the width is at least 10 px.
		yBar.bind(swordFo.so.y, t_2.Q(R.string.position_y), t_2.Q(R.string.unit_px), -300f, DeviceInfo.getScreenHeight(), null, new SwordSettingsListener(this, 1));
		xBar.bind(swordFo.so.x, t_2.Q(R.string.position_x), t_2.Q(R.string.unit_px), -300f, DeviceInfo.getScreenWidth(), null, new SwordSettingsListener(this, 2));
		alphaBar.bindDefault(swordFo.so.a, t_2.Q(R.string.alpha_title), t_2.Q(R.string.unit_percent), new SwordSettingsListener(this, 3));
		((SetColor)findViewById(R.id.action_floats_page_fg_color)).bind(swordFo.fco, false, new SwordSettingsListener(this, 5));
		((SetAnimate)findViewById(R.id.action_floats_page_animate)).bind(swordFo.ao, null, new SwordSettingsListener(this, 4));
	}

	public final void restoreState() {
		// Puts the retained ActionIo back as extra "i" for a later read in initParams.
		Object retainData = getLastNonConfigurationInstance();
		if (retainData instanceof ActionIo) {
			ActionIo mia = (ActionIo) retainData;
			getIntent().putExtra("i", mia);
		}
	}

	@Override
	public final Object onRetainNonConfigurationInstance() {
		// Serialises the current swordFo into the ActionCo that is retained, so initParams decodes
		// these values after recreation.
		actionCo.dataJson = v_2.E0(swordFo);
		return actionIo;
	}

	public final void pushData() {
		FloatManager.INSTANCE.updateDataOnMain("sword", swordFo);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Intentionally empty: no instance state is saved.
	}

	@Override
	public final void onPause() {
		super.onPause();
		// The float exists only while the activity is in the foreground and is re-added with the
		// current swordFo on resume.
		FloatManager.INSTANCE.dismissOnMain("sword");
	}

	@Override
	public final void onResume() {
		super.onResume();
		FloatManager.INSTANCE.addOnMain("sword", swordFo);
	}

}
