/*
 * A floating notification bubble that setData styles from a BubbleFo, showing a title, content
 * text and an icon on a rounded background. flicker slides it between two states and dismiss
 * slides it off one edge. Touches become a tap or a four-way swipe, each mapped to an action code
 * that may send a notification action through NotifyService and close the bubble. setTag must run
 * before setData, because applyStyle reads leftAligned, and floatFo must be set before dismiss or
 * refreshWindow use its position. The animating flag, set when an animation starts, blocks touch
 * handling while it is true.
 */
package com.selvatia.core.floats.bubble;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.selvatia.core.R;
import com.selvatia.core.b.NotifyService;
import com.selvatia.core.bean.fo.BubbleFo;
import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.bean.fo.UnreadListFo;
import com.selvatia.core.bean.wo.ColorWo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.widgets.RoundImageView;
import com.selvatia.widget.text.MediumTextView;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bubble.BubbleAnimatorListener;
import app.bubble.BubbleDismissListener;
import app.bubble.BubbleLoadRunnable;
import app.bubble.BubbleMoveListener;
import app.bubble.BubbleShowRunnable;
import app.bubble.RoundRectDrawable;
import app.floatwindow.FloatFoProvider;
import app.floatwindow.FloatWindowHost;
import app.floatwindow.VelveVioListener;
import app.image.AppUtils;
import app.prefs.ColorExtractor;
import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;
import com.selvatia.base.utils.MMCQ;
import com.selvatia.core.CoreManager;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.v_2;
import okio.t_2;
import selectapp.AnimationUpdateListener;

/**
 * As a FloatWindowHost it reports isAttached as false in every case.
 */
public class BubbleView extends FrameLayout implements FloatWindowHost {

	/**
	 * Created only when the float config is draggable; it receives move and up events once
	 * forwardTouch is true.
	 */
	public VelveVioListener velveVioListener;
	public final RoundRectDrawable shapeDrawable;
	/**
	 * Assigned only in setData, so it is null until a BubbleFo arrives.
	 */
	public BubbleFo bubbleData;
	/**
	 * Chooses the exit edge in dismiss, the layout direction, and which corner radii go to which
	 * side.
	 */
	public boolean leftAligned;
	/**
	 * When true, touches are refused and refreshWindow skips the window bounds.
	 */
	public boolean isFixed;
	/**
	 * Read once from the "marquee" preference, which defaults to true, so a later preference
	 * change does not reach an existing view.
	 */
	public final boolean marqueeEnabled;
	public ValueAnimator slideAnimator;
	public ObjectAnimator shakeAnimator;
	/**
	 * True when a non-fixed tag contains "bubblesPre". Such a bubble routes four action keys away
	 * from NotifyService.
	 */
	public boolean preBubble;
	public final MediumTextView titleView;
	public final MediumTextView contentView;
	public final RoundImageView iconView;
	public final LinearLayout rootLayout;
	public final LinearLayout textLayout;
	public final View spaceView;
	/**
	 * Set to true at the start of dismiss and flicker; while it holds, onTouchEvent returns false.
	 */
	public final AtomicBoolean animating = new AtomicBoolean(false);
	/**
	 * Set once the slide-in has been built, on the first show.
	 */
	public final AtomicBoolean showing = new AtomicBoolean(false);
	public final BubbleShowRunnable dismissTask = new BubbleShowRunnable(this, 4);
	public final BubbleShowRunnable longPressTask = new BubbleShowRunnable(this, 1);
	public final BubbleShowRunnable flickerRunnable = new BubbleShowRunnable(this, 2);
	/**
	 * With au the whole bubble slides in; otherwise only the icon shows until it flickers open.
	 */
	public boolean adaptive;
	/**
	 * The window's rect on screen; top follows floatFo.y.
	 */
	public final Rect bounds = new Rect();
	public FloatFoProvider data;
	/**
	 * Reset to false on every down event; while true, moves and the release go to
	 * velveVioListener.
	 */
	public boolean forwardTouch;
	/**
	 * Raw screen coordinates of the down event, plus the distance and angle (radians, from atan2)
	 * of the latest move measured from that point.
	 */
	public float downX = 0, downY = 0, moveDistance = 0, moveAngle = 0;
	public final Handler handler = new Handler(Looper.myLooper());
	/**
	 * A gesture whose last measured move is at most 5dp from the down point counts as a tap.
	 */
	public final float clickSlop = DeviceInfo.dpToPx(5);//值越大点击越灵敏
	public FloatFo floatFo;
	/**
	 * Picks reverse or forward in flicker, and full or faded opacity in refresh.
	 */
	public boolean toggled;

	/**
	 * Passed as the default style attribute; 0 means no theme default.
	 */
	public static final int DEFAULT_FLAG = 0;

	public BubbleView(@NonNull Context context) {
		this(context, null);
	}

	public BubbleView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, DEFAULT_FLAG);
	}

	public BubbleView(Context context, @Nullable AttributeSet attrs, int flag) {
		// Every final view field is assigned below, so the layout must contain all six ids.
		super(context, attrs, flag, 0);

		marqueeEnabled = PreferenceStore.getBoolean("marquee", true);

		// attachToRoot is true, so the inflated views become children of this FrameLayout and
		// findViewById can reach them.
		LayoutInflater.from(context).inflate(R.layout.view_bubble, this, true);
		titleView = findViewById(R.id.tv_title);
		contentView = findViewById(R.id.tv_content);
		iconView = findViewById(R.id.iv_icon);
		rootLayout = findViewById(R.id.ll_root);
		textLayout = findViewById(R.id.ll_text);
		spaceView = findViewById(R.id.v_space);

		shapeDrawable = new RoundRectDrawable();
		rootLayout.setBackground(shapeDrawable);

		// With marquee on, a delayed task is queued on the handler. With it off, long titles end
		// in an ellipsis instead.
		if (marqueeEnabled) {
			handler.postDelayed(new BubbleShowRunnable(this, 5), 1500L);
		} else {
			titleView.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	/**
	 * With toggled set, the bubble becomes fully opaque and the marquee task is queued again.
	 * Otherwise fa is a fade percentage, so fa 30 gives alpha 0.7, and the content loses its
	 * selected state.
	 */
	public static void refresh(BubbleView bubbleView) {
		if (bubbleView.toggled) {
			bubbleView.setAlpha(1);
			if (bubbleView.marqueeEnabled) {
				bubbleView.handler.postDelayed(new BubbleShowRunnable(bubbleView, 5), 1500L);
			}
		} else {
			bubbleView.setAlpha((100 - bubbleView.bubbleData.fa) / 100f);
			bubbleView.contentView.setSelected(false);
		}
	}

	/**
	 * When d is false the previous listener, if any, is left in place.
	 */
	@Override
	public void setFloatFo(FloatFo floatFo) {
		this.floatFo = floatFo;
		// Bubbles are draggable (BubbleFo.getFo sets d); the drag starts after a long press.
		if (floatFo.d) {
			velveVioListener = new VelveVioListener(floatFo);
		}
	}

	@Override
	public FloatFo getFloatFo() {
		return floatFo;
	}

	@Override
	public boolean isAttached() {
		return false;
	}

	@Override
	public FloatFoProvider getData() {
		return data;
	}

	/**
	 * A tag of exactly "BubbleView" makes the bubble fixed and left-aligned. Any other tag must be
	 * a non-null String, since it is cast and searched. The "bhd" preference then picks the side
	 * (0 means left), and the bubble starts fully transparent.
	 */
	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		//固定的气泡不响应触摸 并且靠左显示
		if (Objects.equals(getTag(), "BubbleView")) {
			isFixed = true;
			leftAligned = true;
		} else {
			isFixed = false;
			preBubble = ((String) getTag()).contains("bubblesPre");
			leftAligned = PreferenceStore.getInt("bhd", 0) == 0;
			setAlpha(0f);
		}
	}

	/**
	 * Ignores null and any provider that is not a BubbleFo. The follow-up task is posted, so it
	 * runs on the UI thread after applyStyle has returned.
	 */
	@Override
	public final void setData(@Nullable FloatFoProvider provider) {
		if (provider == null) return;
		if (!(provider instanceof BubbleFo fo)) return;
		data = provider;
		bubbleData = fo;
		applyStyle(bubbleData);
		post(new BubbleShowRunnable(this, 0));
	}

	/**
	 * Animates from floatFo.x to the screen width when left-aligned, or to minus the bubble width
	 * otherwise, over 150ms. The tag and the clear flag go to the listeners.
	 */
	@WorkerThread
	public final void dismiss(boolean clear) {
		animating.set(true);
		if (marqueeEnabled) contentView.setSelected(false);
		String tag = (String) getTag();
		ValueAnimator animator = ValueAnimator.ofFloat(floatFo.x, leftAligned ? DeviceInfo.getScreenWidth() : -getWidth());
		animator.addUpdateListener(new AnimationUpdateListener(this, tag, 2));
		animator.setDuration(150);
		animator.addListener(new BubbleDismissListener(this, tag, clear));
		animator.start();
	}

	/**
	 * Keys 51, 52, 56, 596842361 and 596842362 each send a different action code for
	 * bubbleData.key and then dismiss with clear set. Key 50 only dismisses. Unknown keys do
	 * nothing.
	 */
	public final void onActionClick(int key) {
		//预览气泡中这些操作交给动作执行
		if (preBubble && (key == 596842361 || key == 596842362 || key == 52 || key == 51)) {
			// A preview bubble has no notification to act on: the operation is only named.
			t_2.K0(v_2.x(key), false);
			return;
		}
		switch (key) {
			case 50://不操作 只关闭
				dismiss(true);
				break;
			case 51:
				NotifyService.sendActionIntent(5, bubbleData.key);
				dismiss(true);
				break;
			case 52:
				NotifyService.sendActionIntent(3, bubbleData.key);
				dismiss(true);
				break;
			case 53:
				// The pending dismissTask is removed before the slide.
				handler.removeCallbacks(dismissTask);
				flicker();
				break;
			case 56:
				NotifyService.sendActionIntent(1, bubbleData.key);
				dismiss(true);
				break;
			case 57:
				// Flips fx, which switches the background between xco and bco.
				bubbleData.fx ^= true;
				updateBackground(bubbleData);
				break;
			case 59:
				FloatManager.INSTANCE.addOnUi("UnreadList", new UnreadListFo());
				break;
			case 596842361:
				NotifyService.sendActionIntent(7, bubbleData.key);
				dismiss(true);
				break;
			case 596842362:
				NotifyService.sendActionIntent(2, bubbleData.key);
				dismiss(true);
				break;
			default:
				break;
		}
	}

	/**
	 * The int range covers the bubble width minus the icon width: a 400px bubble with a 96px icon
	 * animates 0 to 304. It reads getWidth, so it needs a laid-out view.
	 */
	public final void prepareSlide(BubbleFo fo) {
		int screenWidth = DeviceInfo.getScreenWidth();
		int iconWidth = fo.getIconWidth();

		slideAnimator = ValueAnimator.ofInt(0, getWidth() - iconWidth);
		// The overshoot interpolator passes the end value and then settles back onto it.
		slideAnimator.setInterpolator(new OvershootInterpolator());
		slideAnimator.setDuration(500L);
		slideAnimator.addUpdateListener(new BubbleMoveListener(this, screenWidth, iconWidth));
		slideAnimator.addListener(new BubbleAnimatorListener(0, this, fo));
	}

	/**
	 * Slides the bubble between its two states: the slide is rebuilt for the current width, played
	 * forwards from the shown state and backwards from the toggled one.
	 */
	public final void flicker() {
		if (bubbleData == null) return;
		// Opacity is forced only when playing forward; the reverse path leaves alpha unchanged.
		if (!toggled) setAlpha(1);
		animating.set(true);
		if (marqueeEnabled) contentView.setSelected(false);
		// The old animator is cancelled before it is replaced, so two slides never drive the view
		// at once.
		if (slideAnimator != null) slideAnimator.cancel();
		prepareSlide(bubbleData);
		if (toggled) slideAnimator.reverse();
		else slideAnimator.start();
		if (shakeAnimator != null) shakeAnimator.start();
	}

	/**
	 * The radii are swapped for right alignment, so the bubble shape mirrors with the layout
	 * direction.
	 */
	public final void updateBackground(BubbleFo fo) {
		if (leftAligned) {
			shapeDrawable.updateShaderAndRadii(fo.fx ? fo.xco : fo.bco, fo.blr, fo.brr);
		} else {
			shapeDrawable.updateShaderAndRadii(fo.fx ? fo.xco : fo.bco, fo.brr, fo.blr);
		}
	}

	//按气泡配置应用布局、文字、图标和背景样式
	public final void applyStyle(BubbleFo fo) {
		// RTL reverses the child order of the root row, moving the icon to the other side of the
		// text.
		if (leftAligned) {
			rootLayout.setLayoutDirection(LAYOUT_DIRECTION_LTR);
			textLayout.setGravity(Gravity.START);
		} else {
			rootLayout.setLayoutDirection(LAYOUT_DIRECTION_RTL);
			textLayout.setGravity(Gravity.END);
		}
		// A spacing of 0 or less keeps the width from the inflated layout.
		if (fo.tis > 0) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) spaceView.getLayoutParams();
			params.width = fo.tis;
			spaceView.setLayoutParams(params);
		}
		//root
		{
			rootLayout.setPadding(fo.lp, fo.tp, fo.rp, fo.bp);
			// Margins are written only when one is nonzero, so all-zero values keep the inflated
			// margins. The cast holds because the root is a child of this FrameLayout.
			if (fo.tm != 0 || fo.bm != 0 || fo.rm != 0 || fo.lm != 0) {
				LayoutParams layoutParams = (LayoutParams) rootLayout.getLayoutParams();
				layoutParams.rightMargin = fo.rm;
				layoutParams.leftMargin = fo.lm;
				layoutParams.topMargin = fo.tm;
				layoutParams.bottomMargin = fo.bm;
				rootLayout.setLayoutParams(layoutParams);
			}
		}
		Rect textBounds = new Rect();
		//title
		if (fo.tt == 1) titleView.setVisibility(GONE);
		else {
			titleView.setVisibility(VISIBLE);
			titleView.setText(fo.getTitleText());
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fo.ts);
			titleView.setLetterSpacing(fo.tls / 100f);
			titleView.setStrokeWidth(fo.tsw / 100f);
			titleView.setMaxWidth(fo.tmx);
			// The colour is posted because the shader needs the laid-out width and height. The
			// posted tasks run one after another, so title and content can share textBounds.
			post(() -> applyTextColor(titleView, fo.tco, textBounds));
		}
		//content
		if (fo.ct == 1) contentView.setVisibility(GONE);
		else {
			contentView.setVisibility(VISIBLE);
			contentView.setMaxWidth(fo.cmx);
			// A cml of 1 forces single-line mode; any other value becomes the line cap.
			if (fo.cml == 1) {
				contentView.setSingleLine(true);
				contentView.setMaxLines(1);
			} else {
				contentView.setSingleLine(false);
				contentView.setMaxLines(fo.cml);
			}
			contentView.setText(fo.getContentText());
			contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fo.cs);
			contentView.setLetterSpacing(fo.cls / 100f);
			contentView.setStrokeWidth(fo.csw / 100f);
			post(() -> applyTextColor(contentView, fo.cco, textBounds));
		}
		//icon
		if (fo.bt == 0 || fo.is <= 0) iconView.setVisibility(GONE);
		else {
			// The icon is sized square to is pixels and loaded on CoreManager's executor, off the
			// UI thread.
			iconView.setVisibility(VISIBLE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
			params.width = params.height = fo.is;
			iconView.setLayoutParams(params);
			CoreManager.INSTANCE.execute(new BubbleLoadRunnable(this, fo, 1));
		}
		//background
		shapeDrawable.setAlpha((int) ((100 - fo.bga) / 100f * 255));
		// bga is a transparency percentage: bga 20 gives (80/100)*255, which is 204.
		post(new BubbleLoadRunnable(this, fo, 0));
	}

	/**
	 * The text is filled with its ColorWo, spread over the text's own bounds once it is laid out.
	 */
	public final void applyTextColor(MediumTextView view, ColorWo colorWo, Rect textBounds) {
		// With no colours, the paint keeps whatever shader it had.
		if (colorWo == null || colorWo.cs == null || colorWo.cs.isEmpty()) return;
		CharSequence text = view.getText();
		view.getPaint().getTextBounds(text.toString(), 0, text.length(), textBounds);
		// The gradient ends at the last glyph, capped at the view width: 180px of text in a 240px
		// view spans 0 to 180. Text measuring 400px spans only 240. With empty text the width is
		// 0, so the whole view width is used.
		float right = Math.min(textBounds.width(), view.getWidth());
		Shader shader = AppUtils.createShader(colorWo, 0, 0, right > 0 ? right : view.getWidth(), view.getHeight());
		view.getPaint().setShader(shader);
		view.invalidate();
	}

	/**
	 * Runs after a layout pass with fo.h holding the measured height: the background follows the
	 * new bounds and the window its place in the stack.
	 */
	public final void refreshWindow(BubbleFo fo) {
		updateBackground(fo);
		// The background is refreshed even for fixed bubbles; only the window bounds and stack
		// relayout are skipped.
		if (floatFo == null || isFixed) return;
		bounds.set((int) floatFo.x, (int) floatFo.y, (int) floatFo.x + getWidth(), (int) floatFo.y + getHeight());
		// Relayout runs after bounds is updated, so it sees the new rect.
		BubbleHelper.INSTANCE.relayout();
	}

	/**
	 * Called on a worker thread with the loaded icon. With ac (auto colour) the main colour of the
	 * icon becomes the background, and the text takes the colour that reads on it.
	 */
	public final void applyBitmap(Bitmap bitmap, BubbleFo fo) {
		// Without ac the configured colours stay as they are, and an empty palette also leaves
		// them unchanged.
		if (!fo.ac) return;
		ArrayList<MMCQ.ThemeColor> colors = new ColorExtractor(bitmap).extractColors();
		if (colors.isEmpty()) return;
		// The first extracted colour is taken as the main one.
		MMCQ.ThemeColor main = colors.get(0);
		// These writes replace the BubbleFo's colours, so later styling with the same fo reuses
		// them.
		fo.bco = singleColor(main.color);
		fo.tco = singleColor(main.getContrastColor());
		fo.cco = singleColor(main.getContrastColor());
		// The view changes are posted to the UI thread. Each call gets its own Rect because the
		// posted work runs later.
		post(() -> {
			updateBackground(fo);
			applyTextColor(titleView, fo.tco, new Rect());
			applyTextColor(contentView, fo.cco, new Rect());
		});
	}

	/**
	 * Wraps one colour as a ColorWo with gt 0, listing the colour twice.
	 */
	private static ColorWo singleColor(int color) {
		ColorWo colorWo = new ColorWo();
		colorWo.gt = 0;
		List<Integer> cs = new ArrayList<>();
		cs.add(color);
		cs.add(color);
		colorWo.cs = cs;
		return colorWo;
	}

	/**
	 * All handler callbacks are dropped, including the marquee and long-press tasks, and any
	 * running animators are cancelled once the view leaves its window.
	 */
	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(dismissTask);
		handler.removeCallbacksAndMessages(null);
		if (slideAnimator != null)
			slideAnimator.cancel();
		if (shakeAnimator != null)
			shakeAnimator.cancel();
	}

	/**
	 * Returning false on down, while fixed or animating, means the view gets no further events of
	 * that gesture.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (isFixed || animating.get()) return false;
		int eventA = event.getActionMasked();
		if (eventA == MotionEvent.ACTION_DOWN) {
			forwardTouch = false;
			// Raw coordinates are used because the window itself moves during a drag.
			downX = event.getRawX();
			downY = event.getRawY();
			moveDistance = 0;
			handler.postDelayed(longPressTask, 380L);//每次down都要有长按尝试
		} else if (eventA == MotionEvent.ACTION_MOVE) {
			if (forwardTouch) {
				if (velveVioListener != null) velveVioListener.onTouch(BubbleView.this, event);
				return true;//拖动交给触摸监听处理
			}
			float x = event.getRawX() - downX;
			float y = event.getRawY() - downY;
			// Distance and angle are refreshed on each move. The release uses the last values, and
			// a tap with no moves keeps the 0 set on down.
			moveDistance = (float) Math.hypot(Math.abs(x), Math.abs(y));
			// Screen y grows downward, so an upward swipe gives a negative angle: dx 0, dy -50
			// gives -π/2, which is opT.
			moveAngle = (float) Math.atan2(event.getRawY() - downY, event.getRawX() - downX);
			// While the finger stays within the slop, the long-press timer keeps running from the
			// down event. Once the finger passes the slop, no long press can fire for this
			// gesture.
			if (moveDistance > clickSlop) {
				handler.removeCallbacks(longPressTask);
			}
			invalidate();
		} else if (eventA == MotionEvent.ACTION_UP) {
			if (forwardTouch) {
				moveDistance = 0;
				if (velveVioListener != null) {
					// The dragged top is stored in bubbleData and the "BubbleTop" preference
					// before the release is forwarded.
					bubbleData.top = (int) velveVioListener.floatFo.y;
					PreferenceStore.putInt("BubbleTop", bubbleData.top);
					velveVioListener.onTouch(BubbleView.this, event);
				}
				invalidate();
				return true;//拖动交给触摸监听处理
			} else {
				handler.removeCallbacks(longPressTask);
				//点击
				if (moveDistance <= clickSlop) onActionClick(bubbleData.opC);
					//滑动
				else {
					// Rightward swipes near 0 select opR and downward ones near π/2 select opB. A
					// leftward swipe at ±π falls outside the first three ranges and selects opL.
					if (moveAngle > -(Math.PI * 3) / 4 && moveAngle <= -Math.PI / 4)
						onActionClick(bubbleData.opT);
					else if (moveAngle > -Math.PI / 4 && moveAngle <= Math.PI / 4)
						onActionClick(bubbleData.opR);
					else if (moveAngle > Math.PI / 4 && moveAngle <= (Math.PI * 3) / 4)
						onActionClick(bubbleData.opB);
					else onActionClick(bubbleData.opL);
				}
			}
		} else if (eventA == MotionEvent.ACTION_CANCEL) {
			handler.removeCallbacks(longPressTask);
			moveDistance = 0;
			invalidate();
		}
		// Consuming every handled event keeps the rest of the gesture coming to this view.
		return true;
	}
}
