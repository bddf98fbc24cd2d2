/*
 * Edits the LottieFo settings of an action and previews them in a floating window registered under
 * the key "lottie" through FloatManager. initParams fills actionCo, ptList and lottieFo from the
 * launch Intent, and initView reads lottieFo, so it relies on initParams having run first. Each
 * control is bound to a LottieSettingsListener with its own code, and most seek bars get one code
 * for changes and one for stop. pushData sends the current lottieFo to the float. A Lottie file
 * picked in onActivityResult becomes lottieFo.bd. The float is added on every onResume and
 * dismissed in onDestroy.
 */
package com.selvatia.one.ui.plugin.action.floats.effect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.TwoValueRunnable;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.LottieFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;
import com.selvatia.one.ui.plugin.action.floats.barrage.BubbleActionCallback;
import com.selvatia.one.view.set.SetAnimate;
import com.selvatia.one.view.set.SetClick;
import com.selvatia.one.view.set.SetRadio;
import com.selvatia.one.view.set.SetSeekBar;

import app.prefs.DeviceInfo;
import app.prefs.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import kotlinx.coroutines.v_2;

import app.ui.listener2.LottieSettingsListener;

import okio.t_2;

import app.image.AppUtils;

public class ActionLottieActivity extends BaseActivity {
	public static final int DEFAULT_INDEX = 0;
	public ActionCo actionCo;
	public LottieFo lottieFo;
	public SetRadio ptRadio, btRadio;
	public SetSeekBar yBar, xBar, dxBar, dyBar;
	public final Rect bounds = new Rect();
	public ArrayList ptList;
	public boolean isUpload;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_action_lottie;
	}

	@Override
	public final void initParams() {
		// With no extras, actionCo stays null and ptList stays null, so the block below gives
		// lottieFo a default with pt -1.
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().containsKey("isUpload")) {
				// The upload path leaves ptList null, so pt is always -1 here.
				isUpload = true;
				actionCo = new ActionCo(30051);
			}
			else {
				ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
				int pointType = actionIo.getEventType();
				actionCo = actionIo.getActionCo();
				ptList = AppUtils.getPointerOptions(pointType);
				// dataJson is parsed into a LottieFo only when the t_2.i0 check on it is false;
				// otherwise lottieFo stays null and the default below is used.
				if (!t_2.i0(actionCo.dataJson)) {
					lottieFo = (LottieFo) v_2.j0(actionCo.dataJson, LottieFo.class);
				}
			}
		}
		if (lottieFo == null) {
			lottieFo = new LottieFo();
			// A new config takes the first pointer option (DEFAULT_INDEX 0) as its pt, or -1 when
			// there are no options.
			if (ptList != null && ptList.size() > 0) {
				lottieFo.pt = (int) ptList.get(DEFAULT_INDEX);
			}
			else {
				lottieFo.pt = -1;
			}
		}
		// This check also applies to a parsed config, so a stored pt is reset to -1 when
		// t_2.k0(ptList) holds.
		if (t_2.k0(ptList) && lottieFo.pt != -1) {
			lottieFo.pt = -1;
		}
	}

	@Override
	public final void initView() {
		TextView nextBt = findViewById(R.id.next_step_btn);
		if (isUpload) nextBt.setText(t_2.Q(R.string.upload_and_next)); else nextBt.setText(t_2.Q(R.string.next_step));
		nextBt.setOnClickListener(new DispatchClickListener(7, this));

		ptRadio = findViewById(R.id.action_floats_page_pt_option);
		// The radio lists ptList as its choices and starts at lottieFo.pt.
		ptRadio.bind(t_2.Q(R.string.position_type), lottieFo.pt, ptList, new BubbleActionCallback(9), new LottieSettingsListener(this, 7));

		dxBar = findViewById(R.id.action_floats_page_dx);
		// The offsets are limited to -500..500 px and are only shown while pt is not -1, as set in
		// updateVisibility.
		dxBar.bind(lottieFo.dx, t_2.Q(R.string.offset_x), t_2.Q(R.string.unit_px), -500f, 500f, null, new LottieSettingsListener(this, 8));
		dxBar.setOnStop(new LottieSettingsListener(this, 9));

		dyBar = findViewById(R.id.action_floats_page_dy);
		dyBar.bind(lottieFo.dy, t_2.Q(R.string.offset_y), t_2.Q(R.string.unit_px), -500f, 500f, null, new LottieSettingsListener(this, 10));
		dyBar.setOnStop(new LottieSettingsListener(this, 11));

		SetSeekBar widthBar = findViewById(R.id.action_floats_page_width);
		SetSeekBar heightBar = findViewById(R.id.action_floats_page_height);
		yBar = findViewById(R.id.action_floats_page_y);
		xBar = findViewById(R.id.action_floats_page_x);
		SetSeekBar alphaBar = findViewById(R.id.action_floats_page_alpha);
		widthBar.bind(lottieFo.so.w, t_2.Q(R.string.size_width), t_2.Q(R.string.unit_px), 10f, DeviceInfo.getScreenWidth(), null, new LottieSettingsListener(this, 12));
		widthBar.setOnStop(new LottieSettingsListener(this, 13));
		heightBar.bind(lottieFo.so.h, t_2.Q(R.string.size_height), t_2.Q(R.string.unit_px), 10f, DeviceInfo.getScreenHeight(), null, new LottieSettingsListener(this, 14));
		heightBar.setOnStop(new LottieSettingsListener(this, 15));
		int screenHeight = DeviceInfo.getScreenHeight();
		// The y range reaches a third of a screen past each edge; for a 1800 px screen it is
		// -600..2400.
		yBar.bind(lottieFo.so.y, t_2.Q(R.string.position_y), t_2.Q(R.string.unit_px), -screenHeight / 3f, screenHeight / 3f + DeviceInfo.getScreenHeight(), null, new LottieSettingsListener(this, 1));
		yBar.setOnStop(new LottieSettingsListener(this, 2));
		int screenWidth = DeviceInfo.getScreenWidth();
		// The x range reaches half a screen past each edge; for a 1080 px screen it is -540..1620.
		xBar.bind(lottieFo.so.x, t_2.Q(R.string.position_x), t_2.Q(R.string.unit_px), -screenWidth / 2f, screenWidth / 2f + DeviceInfo.getScreenWidth(), null, new LottieSettingsListener(this, 3));
		xBar.setOnStop(new LottieSettingsListener(this, 4));
		alphaBar.bindDefault(lottieFo.so.a, t_2.Q(R.string.alpha_title), t_2.Q(R.string.unit_percent), new LottieSettingsListener(this, 5));
		alphaBar.setOnStop(new LottieSettingsListener(this, 6));

		btRadio = findViewById(R.id.action_floats_page_bundle_type);
		// The bundle type is one of 0, 1, 2 or 3; a picked file sets it to 1 through setBt.
		btRadio.bind(t_2.Q(R.string.bundle_type), lottieFo.bt, Arrays.asList(0, 1, 2, 3), new BubbleActionCallback(10), new LottieSettingsListener(this, 16));

		((SetAnimate) findViewById(R.id.action_floats_page_animate)).bind(lottieFo.ao, null, new LottieSettingsListener(this, 0));

		// The ptApp row and ptRadio are made visible only when t_2.h0(ptList) holds. The TwoValueRunnable task
		// is posted, so it runs later on the UI thread, after ptApp is attached.
		if (t_2.h0(ptList)) {
			SetClick ptApp = findViewById(R.id.action_floats_page_pt_app);
			ptApp.setVisibility(View.VISIBLE);
			ptApp.bind(t_2.Q(R.string.animation_position_app), t_2.Q(R.string.animation_position_app_tip), null);
			ptApp.setTitleColor(v_2.U());
			ptApp.post(new TwoValueRunnable(24, this, ptApp));
			ptRadio.setVisibility(View.VISIBLE);
		}
		// Runs after every bar is bound, so the x/y and dx/dy rows start in the state that matches
		// lottieFo.pt.
		updateVisibility();
	}

	public final void pushData() {
		// For this point type, x and y are derived by centring the float on bounds and then adding
		// the offsets. For example, a bounds centre of (540, 960) with w 200, h 100, dx 10 and dy
		// -20 gives x = 440 + 10 = 450 and y = 910 - 20 = 890.
		if (lottieFo.pt == 732037) {
			lottieFo.so.x = (int) (bounds.centerX() - lottieFo.so.w / 2f) + lottieFo.dx;
			lottieFo.so.y = (int) (bounds.centerY() - lottieFo.so.h / 2f) + lottieFo.dy;
		}
		// Sends the whole lottieFo, so every earlier change reaches the float as well.
		FloatManager.INSTANCE.updateDataOnMain("lottie", lottieFo);
	}

	/**
	 * Absolute x and y are shown while pt is -1 (b0 hides a view when its flag is true). The dx
	 * and dy bars are shown while a point type is set.
	 */
	public final void updateVisibility() {
		v_2.b0(yBar, lottieFo.pt != -1);
		v_2.b0(xBar, lottieFo.pt != -1);

		v_2.b0(dxBar, lottieFo.pt == -1);
		v_2.b0(dyBar, lottieFo.pt == -1);
	}

	/**
	 * Keeps the model and the radio in step when bt is changed from code rather than by the user.
	 */
	public final void setBt(int bt) {
		this.lottieFo.bt = bt;
		this.btRadio.setValue(bt);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result, such as a cancelled picker, is ignored.
		if (data == null) return;
		if (requestCode == 3101 && resultCode == Activity.RESULT_OK) {
			File file = t_2.G(requestCode, resultCode, data);
			if (file != null) {
				// Files over 1 MiB (1,048,576 bytes) are rejected before their type is checked.
				if (file.length() > 1024 * 1024) t_2.J0(R.string.lottie_file_too_big);
				else {
					// Only a file whose type string contains "json" is accepted. Its path becomes
					// bd, bt is set to 1 and the preview is updated at once.
					if (FileHelper.getFileType(file).contains("json")) {
						lottieFo.bd = file.getAbsolutePath();
						setBt(1);
						pushData();
					}
					else {
						t_2.J0(R.string.lottie_load_failed);
					}
				}
			}
			else {
				t_2.J0(R.string.lottie_file_invalid);
				// Besides the message, the unreadable file is also reported through
				// DeviceInfo.reportError.
				DeviceInfo.reportError("lottie 无法读取文件，请换个文件选择器", new NullPointerException(""), false, true);
			}
		}
	}

	@Override
	public final void onDestroy() {
		// The float is removed before the base class tears down the activity.
		FloatManager.INSTANCE.dismissOnMain("lottie");
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
		FloatManager.INSTANCE.addOnMain("lottie", lottieFo);
	}
}
