/*
 * Edits the VideoFo settings of an action and previews them as the "video_f" float, which is added
 * on resume and dismissed on pause. In upload mode (extra "isUpload"), it reuses a retained
 * ActionIo or creates ActionCo(30079) wrapped in ActionIo(1, ...). Otherwise it reads the ActionIo
 * from extra "i". A video picked in onActivityResult sets videoFo.bd and updates the float at
 * once. Before a configuration change, videoFo is serialised into actionCo.dataJson and the
 * ActionIo is retained.
 */
package com.selvatia.one.ui.plugin.action.floats.effect;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.VideoFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActionCallback;
import com.selvatia.one.view.set.SetRadio;
import com.selvatia.one.view.set.SetSeekBar;

import app.prefs.DeviceInfo;

import java.io.File;
import java.util.ArrayList;

import kotlinx.coroutines.v_2;

import app.ui.listener2.VideoPickClickListener;
import app.ui.listener2.VideoSettingsListener;

import okio.t_2;

import app.image.AppUtils;

public class ShowVideoActivity extends BaseActivity {
	public static final int DEFAULT_INDEX = 0;
	public ActionIo actionIo;
	public ActionCo actionCo;
	public VideoFo videoFo;
	public boolean isUpload;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_show_video;
	}

	@Override
	public final void initParams() {
		// Only the non-upload branch reads extra "i"; the upload branch takes the retained object
		// directly below.
		restoreState();
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().containsKey("isUpload")) {
				isUpload = true;
				// A retained ActionIo keeps edits made before recreation, and a fresh ActionCo is
				// created only on first launch.
				Object retainData = getLastNonConfigurationInstance();
				if (retainData instanceof ActionIo) {
					actionIo = (ActionIo) retainData;
					actionCo = actionIo.getActionCo();
				}
				else {
					actionCo = new ActionCo(30079);
					actionIo = new ActionIo(1, actionCo);
				}
			}
			else {
				actionIo = (ActionIo) getIntent().getSerializableExtra("i");
				if(actionIo.getEventType() == 731102 && DeviceInfo.isPortrait()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				actionCo = actionIo.getActionCo();
			}
		}
		// Runs for both modes. It decodes dataJson when the t_2.i0 check on it is false and
		// otherwise falls back to a default VideoFo.
		if (!t_2.i0(actionCo.dataJson)) {
			videoFo = (VideoFo) v_2.j0(actionCo.dataJson, VideoFo.class);
		}
		if (videoFo == null) {
			videoFo = new VideoFo();
		}
	}

	@Override
	public final void initView() {
		TextView nextBt = findViewById(R.id.video_next_btn);
		if (isUpload) nextBt.setText(t_2.Q(R.string.upload_and_next)); else nextBt.setText(t_2.Q(R.string.next_step));
		// The next button and the update-bundle button share VideoPickClickListener, told apart by
		// codes 0 and 1.
		nextBt.setOnClickListener(new VideoPickClickListener(this, 0));
		SetSeekBar widthBar = findViewById(R.id.action_floats_page_width);
		SetSeekBar heightBar = findViewById(R.id.action_floats_page_height);
		SetSeekBar yBar = findViewById(R.id.action_floats_page_y);
		SetSeekBar xBar = findViewById(R.id.action_floats_page_x);
		SetSeekBar alphaBar = findViewById(R.id.action_floats_page_alpha);
		SetSeekBar visibilityBar = findViewById(R.id.action_floats_page_visibility);
		SetSeekBar cornerBar = findViewById(R.id.action_floats_page_corner);
		SetRadio strokeBar = findViewById(R.id.action_floats_page_stroke_option);

		findViewById(R.id.update_bundle_btn).setOnClickListener(new VideoPickClickListener(this, 1));

		// The radio offers these stroke values in this order: 3, 2, 5, 4.
		ArrayList<Integer> strokeOptions = new ArrayList<>();
		strokeOptions.add(3);
		strokeOptions.add(2);
		strokeOptions.add(5);
		strokeOptions.add(4);
		strokeBar.bind(t_2.Q(R.string.video_stroke), videoFo.s, strokeOptions, new BubbleActionCallback(13), new VideoSettingsListener(this, 4));
		cornerBar.bind(videoFo.c, t_2.Q(R.string.corner_radius), t_2.Q(R.string.unit_level), 0f, 10f, new BubbleActionCallback(14), new VideoSettingsListener(this, 5));
		// Visibility, width and height start their ranges at -1, one below the 0 used by the
		// position bars.
		visibilityBar.bind(videoFo.v, t_2.Q(R.string.video_visibility), t_2.Q(R.string.unit_percent), -1f, 100f, new BubbleActionCallback(15), new VideoSettingsListener(this, 6));
		widthBar.bind(videoFo.w, t_2.Q(R.string.video_width), t_2.Q(R.string.unit_px), -1f, DeviceInfo.getScreenWidth(), new BubbleActionCallback(16), new VideoSettingsListener(this, 7));
		heightBar.bind(videoFo.h, t_2.Q(R.string.video_height), t_2.Q(R.string.unit_px), -1f, DeviceInfo.getScreenHeight(), new BubbleActionCallback(12), new VideoSettingsListener(this, 0));
		yBar.bind(videoFo.y, t_2.Q(R.string.video_y), t_2.Q(R.string.unit_px), 0f, DeviceInfo.getScreenHeight(), null, new VideoSettingsListener(this, 1));
		xBar.bind(videoFo.x, t_2.Q(R.string.video_x), t_2.Q(R.string.unit_px), 0f, DeviceInfo.getScreenWidth(), null, new VideoSettingsListener(this, 2));
		alphaBar.bindDefault(videoFo.a, t_2.Q(R.string.alpha_title), t_2.Q(R.string.unit_percent), new VideoSettingsListener(this, 3));
	}

	/**
	 * Puts the retained ActionIo back as extra "i" for a later read in initParams.
	 */
	public final void restoreState() {
		Object retainData = getLastNonConfigurationInstance();
		if (retainData instanceof ActionIo) {
			ActionIo mia = (ActionIo) retainData;
			getIntent().putExtra("i", mia);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Unlike the other handlers, this one calls the base class before its own checks.
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		if (requestCode == 3101) {
			if (resultCode == Activity.RESULT_OK) {
				File file = AppUtils.uriToFile(data.getData());
				// A Uri that yields no File, or a file that does not exist, is ignored without a
				// message.
				if (file != null && file.exists()) {
					long fileSize = file.length();
					// The 30 MiB limit (31,457,280 bytes) applies only in upload mode; otherwise
					// any size is accepted.
					if (isUpload && fileSize > 1024 * 1024 * 30) {
						t_2.J0(R.string.video_pick_failed);
					}
					else {
						videoFo.bd = file.getAbsolutePath();
						// Pushes the new bundle path to the float right away, without waiting for
						// another settings change.
						FloatManager.INSTANCE.updateDataOnMain("video_f", videoFo);
					}
				}
			}
		}
	}

	@Override
	public final Object onRetainNonConfigurationInstance() {
		// The edits travel inside the retained ActionIo and are decoded again in initParams after
		// recreation.
		actionCo.dataJson = v_2.E0(videoFo);
		return actionIo;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Intentionally empty: no instance state is saved.
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Dismissing on pause and re-adding on resume keeps the preview float tied to the
		// foreground activity.
		FloatManager.INSTANCE.dismissOnMain("video_f");
	}

	@Override
	public final void onResume() {
		super.onResume();
		FloatManager.INSTANCE.addOnMain("video_f", videoFo);
	}

}
