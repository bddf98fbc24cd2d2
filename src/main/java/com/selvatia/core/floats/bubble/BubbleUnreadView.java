package com.selvatia.core.floats.bubble;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.BubbleUnreadFo;
import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.widget.text.MediumTextView;

import app.bubble.RoundRectDrawable;
import app.bubble.ViewAnimationUpdater;
import app.floatwindow.FloatFoProvider;
import app.floatwindow.FloatWindowHost;
import app.image.AppUtils;
import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;
import app.ui.click.ActionClickListener;

/**
 * 未读气泡数字（窗口 "Unread-s"）：显示未读气泡的数量，点击打开未读列表。
 * It docks at the same screen edge as the bubbles ("bhd") and slides in from it; isLeftSide
 * means the content is laid out from the left, which is the case when it is docked right.
 */
public class BubbleUnreadView extends FrameLayout implements FloatWindowHost {

	public final MediumTextView numberView;
	public final RoundRectDrawable shapeDrawable;
	public BubbleUnreadFo unreadFo;
	public FloatFoProvider data;
	/**
	 * The window's FloatFo; x moves while sliding in.
	 */
	public FloatFo layoutParams;
	public boolean isLeftSide;
	public ValueAnimator showAnimator;

	public BubbleUnreadView(@NonNull Context context) {
		this(context, null);
	}

	public BubbleUnreadView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_bubble_unread, this, true);
		numberView = findViewById(R.id.tv_num);
		shapeDrawable = new RoundRectDrawable();
		numberView.setBackground(shapeDrawable);
		isLeftSide = PreferenceStore.getInt("bhd", 0) == 0;
		setOnClickListener(new ActionClickListener(6));
	}

	@Override
	public boolean isAttached() {
		return false;
	}

	@Override
	public void setData(FloatFoProvider provider) {
		if (!(provider instanceof BubbleUnreadFo fo)) return;
		data = provider;
		unreadFo = fo;
		numberView.setText(String.valueOf(fo.num));
		numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fo.ts);
		// Spacing and stroke are stored as hundredths, as for the bubbles.
		numberView.setLetterSpacing(fo.tls / 100f);
		numberView.setStrokeWidth(fo.tsw / 100f);
		numberView.setPadding(fo.lp, fo.vp, fo.rp, fo.vp);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) numberView.getLayoutParams();
		params.leftMargin = fo.lm;
		params.rightMargin = fo.rm;
		params.topMargin = fo.vm;
		params.bottomMargin = fo.vm;
		numberView.setLayoutParams(params);
		// bga is a transparency percentage: 0 is opaque.
		shapeDrawable.setAlpha((int) ((100 - fo.bga) / 100f * 255));
		post(this::onLaidOut);
	}

	/**
	 * Colours need the laid-out size; a window shown for the first time then slides in.
	 */
	public final void onLaidOut() {
		if (unreadFo == null) return;
		if (isLeftSide) {
			shapeDrawable.updateShaderAndRadii(unreadFo.bco, unreadFo.blr, unreadFo.brr);
		} else {
			shapeDrawable.updateShaderAndRadii(unreadFo.bco, unreadFo.brr, unreadFo.blr);
		}
		if (unreadFo.tco != null && unreadFo.tco.cs != null && !unreadFo.tco.cs.isEmpty()) {
			Rect textBounds = new Rect();
			CharSequence text = numberView.getText();
			numberView.getPaint().getTextBounds(text.toString(), 0, text.length(), textBounds);
			numberView.getPaint().setShader(AppUtils.createShader(unreadFo.tco, 0, 0, Math.max(textBounds.width(), 1), numberView.getHeight()));
			numberView.invalidate();
		}
		if (layoutParams != null && showAnimator == null) {
			showAnimator = ValueAnimator.ofInt(0, getWidth());
			showAnimator.setInterpolator(new OvershootInterpolator());
			showAnimator.setDuration(400);
			showAnimator.addUpdateListener(new ViewAnimationUpdater(this, DeviceInfo.getScreenWidth(), 0));
			showAnimator.start();
		}
	}

	@Override
	public FloatFo getFloatFo() {
		return layoutParams;
	}

	@Override
	public void setFloatFo(FloatFo floatFo) {
		layoutParams = floatFo;
		// Hidden until it slides in.
		setAlpha(0f);
	}

	@Override
	public FloatFoProvider getData() {
		return data;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (showAnimator != null) {
			showAnimator.cancel();
		}
	}
}
