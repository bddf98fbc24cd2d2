package com.selvatia.one.ui.plugin.action.floats.effect;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.GifFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;
import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActionCallback;
import com.selvatia.one.view.set.SetRadio;
import com.selvatia.one.view.set.SetSeekBar;

import app.image.AppUtils;
import app.prefs.DeviceInfo;
import app.prefs.FileHelper;
import app.ui.listener2.GifSettingsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import kotlinx.coroutines.v_2;

import okio.t_2;

/**
 * Editor screen for the "gif" float (action 30078). It edits gifFo, previews it as the float
 * "gif" while the screen is up, and returns the action under "k" (DispatchClickListener 6).
 * GifSettingsListener writes the controls' values into gifFo.
 */
public class ActionGifActivity extends BaseActivity {
	public ActionCo action;
	public GifFo gifFo;
	public SetRadio typeSelection, ptRadio;
	public SetSeekBar yBar, xBar, dxBar, dyBar;
	public ArrayList ptList;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_action_gif;
	}

	@Override
	public final void initParams() {
		ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
		action = actionIo.getActionCo();
		// The point types offered depend on the event type of the action being edited.
		ptList = AppUtils.getPointerOptions(actionIo.getEventType());
		if (!t_2.i0(action.dataJson)) {
			gifFo = (GifFo) v_2.j0(action.dataJson, GifFo.class);
		}
		// New settings start on the first offered point type, or on -1 when there is none.
		if (gifFo == null) {
			gifFo = new GifFo();
			gifFo.pt = t_2.h0(ptList) ? (int) ptList.get(0) : -1;
		}
		// A point type the event does not offer falls back to -1 (absolute position).
		if (gifFo.pt != -1 && (ptList == null || !ptList.contains(gifFo.pt))) {
			gifFo.pt = -1;
		}
	}

	@Override
	public final void initView() {
		TextView nextBt = findViewById(R.id.next_step_btn);
		nextBt.setText(t_2.Q(R.string.next_step));
		nextBt.setOnClickListener(new DispatchClickListener(6, this));

		// 0 is the bundled GIF, 1 a picked file (see GifSettingsListener 0 and onActivityResult).
		typeSelection = findViewById(R.id.action_floats_page_bundle_type);
		typeSelection.bind(t_2.Q(R.string.gif_type), gifFo.bt, Arrays.asList(0, 1), new BubbleActionCallback(6), new GifSettingsListener(this, 0));

		// sp is a percentage of the normal speed, du the restart interval in seconds (0: never).
		SetSeekBar speedBar = findViewById(R.id.gif_speed);
		speedBar.bind(gifFo.sp, t_2.Q(R.string.speed), t_2.Q(R.string.unit_percent), 10f, 500f, null, new GifSettingsListener(this, 1));
		SetSeekBar durationBar = findViewById(R.id.gif_duration);
		durationBar.bind(gifFo.du, t_2.Q(R.string.duration), t_2.Q(R.string.unit_second), 0f, 300f, null, new GifSettingsListener(this, 2));

		ptRadio = findViewById(R.id.action_floats_page_pt_option);
		ptRadio.bind(t_2.Q(R.string.position_type), gifFo.pt, ptList, new BubbleActionCallback(9), new GifSettingsListener(this, 3));
		// The point type radio is hidden when the event offers no point type.
		v_2.b0(ptRadio, !t_2.h0(ptList));

		dxBar = findViewById(R.id.action_floats_page_dx);
		dxBar.bind(gifFo.dx, t_2.Q(R.string.offset_x), t_2.Q(R.string.unit_px), -500f, 500f, null, new GifSettingsListener(this, 4));
		dyBar = findViewById(R.id.action_floats_page_dy);
		dyBar.bind(gifFo.dy, t_2.Q(R.string.offset_y), t_2.Q(R.string.unit_px), -500f, 500f, null, new GifSettingsListener(this, 5));

		int screenWidth = DeviceInfo.getScreenWidth();
		int screenHeight = DeviceInfo.getScreenHeight();
		SetSeekBar widthBar = findViewById(R.id.action_floats_page_width);
		widthBar.bind(gifFo.so.w, t_2.Q(R.string.size_width), t_2.Q(R.string.unit_px), 10f, screenWidth, null, new GifSettingsListener(this, 6));
		SetSeekBar heightBar = findViewById(R.id.action_floats_page_height);
		heightBar.bind(gifFo.so.h, t_2.Q(R.string.size_height), t_2.Q(R.string.unit_px), 10f, screenHeight, null, new GifSettingsListener(this, 7));
		yBar = findViewById(R.id.action_floats_page_y);
		yBar.bind(gifFo.so.y, t_2.Q(R.string.position_y), t_2.Q(R.string.unit_px), 0f, screenHeight, null, new GifSettingsListener(this, 8));
		xBar = findViewById(R.id.action_floats_page_x);
		xBar.bind(gifFo.so.x, t_2.Q(R.string.position_x), t_2.Q(R.string.unit_px), 0f, screenWidth, null, new GifSettingsListener(this, 9));
		SetSeekBar alphaBar = findViewById(R.id.action_floats_page_alpha);
		alphaBar.bindDefault(gifFo.so.a, t_2.Q(R.string.alpha_title), t_2.Q(R.string.unit_percent), new GifSettingsListener(this, 10));

		updateControlVisibility();
	}

	/**
	 * With no point type (-1) the float sits at the absolute x and y; with a point type it is
	 * centred on the variable's area at run time (RuleExecutor), shifted by dx and dy.
	 */
	public final void updateControlVisibility() {
		// v_2.b0 hides the view when its flag is true.
		v_2.b0(xBar, gifFo.pt != -1);
		v_2.b0(yBar, gifFo.pt != -1);
		v_2.b0(dxBar, gifFo.pt == -1);
		v_2.b0(dyBar, gifFo.pt == -1);
	}

	/** Redraws the preview float with the current gifFo. */
	public final void updateGifFloat() {
		FloatManager.INSTANCE.updateDataOnMain("gif", gifFo);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) return;
		if (requestCode == 3101 && resultCode == Activity.RESULT_OK) {
			File file = t_2.G(requestCode, resultCode, data);
			if (file == null) {
				t_2.J0(R.string.open_failed);
				DeviceInfo.reportError("gif 无法读取文件，请换个文件选择器", new NullPointerException(""), false, true);
				return;
			}
			// Only GIF files are taken; their path goes into bd and the type becomes 1.
			if (!FileHelper.getFileType(file).contains("gif")) {
				t_2.J0(R.string.gif_file_invalid);
				return;
			}
			gifFo.bd = file.getAbsolutePath();
			gifFo.bt = 1;
			typeSelection.setValue(1);
			updateGifFloat();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		FloatManager.INSTANCE.addOnMain("gif", gifFo);
	}

	@Override
	public final void onDestroy() {
		FloatManager.INSTANCE.dismissOnMain("gif");
		super.onDestroy();
	}
}
