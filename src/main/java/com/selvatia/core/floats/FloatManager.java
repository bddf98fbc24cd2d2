/*
 * Keeps a registry of floating overlay views keyed by name, and drives their creation, relayout
 * and removal through Android's WindowManager. Most public calls post tasks to uiHandler, whose
 * looper belongs to a HandlerThread named FloatThread, so registry and window changes run in
 * posting order on that thread; the OnUi variants and several others act on the caller's thread
 * instead. addOrUpdateView picks a view class from the name and builds LayoutParams from a
 * FloatFo. It then adds the view through the accessibility-service window manager, as an ordinary
 * overlay window, or into one shared full-screen FrameLayout container. The two window managers
 * are set and cleared by the service init and destroy calls, and views are moved between them when
 * the accessibility manager appears or goes away.
 */
package com.selvatia.core.floats;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.IntRunnable;

import com.selvatia.base.BaseApp;
import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.bean.fo.OneFo;
import com.selvatia.core.bean.wo.Int2Wo;
import com.selvatia.core.floats.auto.script.ScriptEditorView;
import com.selvatia.core.floats.auto.script.ScriptPointView;
import com.selvatia.core.floats.auto.script.ScriptPointerDialog;
import com.selvatia.core.floats.auto.script.ScriptSwipeDialog;
import com.selvatia.core.floats.auto.script.ScriptSwipePointView;
import com.selvatia.core.floats.auto.script.ScriptSwipeView;
import com.selvatia.core.floats.auto.structure.StructureSetView;
import com.selvatia.core.floats.auto.structure.StructureView;
import com.selvatia.core.floats.ball.EditBallView;
import com.selvatia.core.floats.ball.MusicCoverView;
import com.selvatia.core.floats.barrage.BarrageContainer;
import com.selvatia.core.floats.bubble.BubbleUnreadView;
import com.selvatia.core.floats.bubble.BubbleView;
import com.selvatia.core.floats.bubble.UnreadListView;
import com.selvatia.core.floats.container.AreaView;
import com.selvatia.core.floats.container.FullContainer;
import com.selvatia.core.floats.dialogs.ContentDialog;
import com.selvatia.core.floats.dialogs.QuickReplyDialog;
import com.selvatia.core.floats.effcts.CrescentView;
import com.selvatia.core.floats.effcts.LoveEffectView;
import com.selvatia.core.floats.effcts.LyricView;
import com.selvatia.core.floats.effcts.MyGifView;
import com.selvatia.core.floats.effcts.MyImageView;
import com.selvatia.core.floats.effcts.MyLottieView;
import com.selvatia.core.floats.effcts.MyTextureView;
import com.selvatia.core.floats.effcts.RingView;
import com.selvatia.core.floats.effcts.SwordView;
import com.selvatia.core.floats.one.DetectView;
import com.selvatia.core.floats.one.KeepOnView;
import com.selvatia.core.floats.one.OneView;

import app.prefs.DeviceInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.db.MultiTask;

import app.floats.FloatTask;
import app.floats.FloatCallbackTask;
import app.floats.FloatNameTask;

import okio.t_2;

import app.floatwindow.FloatWindowHost;
import app.floatwindow.FloatFoProvider;

import app.db.RunnableWrapper;

//悬浮控件均在ui线程创建和使用
public enum FloatManager {
	INSTANCE;

	/**
	 * Touchable overlays: they take no focus, and FLAG_NOT_TOUCH_MODAL lets touches outside the
	 * window's bounds reach whatever lies behind.
	 */
	private static final int TOUCH_FLAGS =
			LayoutParams.FLAG_NOT_FOCUSABLE |
					LayoutParams.FLAG_NOT_TOUCH_MODAL |
					LayoutParams.FLAG_LAYOUT_IN_SCREEN |
					LayoutParams.FLAG_LAYOUT_NO_LIMITS;
	/**
	 * Pass-through overlays: FLAG_NOT_TOUCHABLE sends every touch to the windows underneath.
	 */
	private static final int NO_TOUCH_FLAGS =
			LayoutParams.FLAG_NOT_FOCUSABLE |
					LayoutParams.FLAG_LAYOUT_IN_SCREEN |
					LayoutParams.FLAG_LAYOUT_NO_LIMITS |
					LayoutParams.FLAG_NOT_TOUCHABLE;
	/**
	 * Bound to the FloatThread looper, not the main looper; every posted task runs there one after
	 * another.
	 */
	private final Handler uiHandler;
	/**
	 * Created once and shared by every view whose FloatFo has full set; it has its own window only
	 * while isAddContainer is true.
	 */
	private final FullContainer fullContainer;
	/**
	 * True only after fullContainer was added to windowManager and until it is removed; it keeps
	 * the container from being added twice, which WindowManager rejects.
	 */
	private final AtomicBoolean isAddContainer;
	/**
	 * One host per name; an entry is put only after its view was added, and dismissView always
	 * removes it.
	 */
	private final Map<String, FloatWindowHost> viewMap;
	/**
	 * Set by initByOneService and cleared by destroyByOneService, both on the caller's thread.
	 */
	private WindowManager windowManager;
	/**
	 * Set by initByAccessService and cleared by doDestroyByAccessService; while it is non-null,
	 * views with fo.wa go through it as type 1.
	 */
	private WindowManager accessWindowManager;
	/**
	 * When false, full views are not placed in fullContainer and the container window stays
	 * removed.
	 */
	private boolean allowFullContainer = true;
	//getCompatAlpha方法确保了至少是getMaximumObscuringOpacityForTouch预期值或默认值
	private float maxAlpha = 0;


	/**
	 * Runs once, when the enum singleton is first used; the thread is started before its looper is
	 * read, because getLooper needs a started thread.
	 */
	FloatManager() {
		viewMap = new ArrayMap<>();
		HandlerThread floatThread = new HandlerThread("FloatThread");
		floatThread.start();
		uiHandler = new Handler(floatThread.getLooper());
		fullContainer = new FullContainer(BaseApp.instance);
		isAddContainer = new AtomicBoolean(false);
	}

	/**
	 * The flag is set only after addView returns, so a failed add leaves it false and the next
	 * call tries again.
	 */
	private void addFullContainer() {
		try {
			boolean isAddContainer = this.isAddContainer.get();
			if (!isAddContainer) {
				windowManager.addView(fullContainer, getFullLayout());
				this.isAddContainer.set(true);
			}
		} catch (Exception e) {
			DeviceInfo.reportError("addFullContainer error", e, false, false);
		}
	}

	/**
	 * For a name already in viewMap, only the host's data is refreshed; position, size and flags
	 * are not recomputed here. For a new name, getViewByTag chooses a host, which gets the FloatFo
	 * and is attached through exactly one path; type records that path so dismissView and
	 * updateLayoutOnUi later use the same manager. If neither manager is set, or addView throws,
	 * the host is dropped and viewMap is untouched, so a later call with the same name starts
	 * over.
	 */
	private void addOrUpdateView(String name, FloatFoProvider floatFoProvider) {
		try {
			if (viewMap.containsKey(name)) {
				viewMap.get(name)
				       .setData(floatFoProvider);
				return;
			}
			FloatFo fo = attachDragXy(name, floatFoProvider);
			// getLayout switches on fo.tag, so the tag is set before any layout is built.
			fo.tag = name;
			final FloatWindowHost floatWindowHost = getViewByTag(name);
			((View) floatWindowHost).setTag(name);
			floatWindowHost.setFloatFo(fo);
			// The accessibility path is taken only when fo.wa is set and the accessibility manager
			// exists; otherwise a view with fo.wa falls back to the ordinary overlay as type 0.
			if (fo.wa && accessWindowManager != null) {
				try {
					fo.type = 1;
					floatWindowHost.setData(floatFoProvider);
					accessWindowManager.addView((View) floatWindowHost, getLayout(fo));
					viewMap.put(name, floatWindowHost);
				} catch (Exception e) {
					DeviceInfo.reportError("accessWindowAddView error ", e, false, false);
				}
			} else if (windowManager != null) {
				try {
					fo.type = 0;
					floatWindowHost.setData(floatFoProvider);
					// Full views share fullContainer's window instead of getting their own;
					// updateLayoutOnUi sets their placement inside it.
					if (fo.full) {
						addViewToFull((View) floatWindowHost);
					} else {
						windowManager.addView((View) floatWindowHost, getLayout(fo));
					}
					viewMap.put(name, floatWindowHost);
				} catch (Exception e) {
					DeviceInfo.reportError("normalWindowAddView error ", e, false, false);
				}
			} else {
				DeviceInfo.logWarn("windowManager null");
			}
		} catch (Exception e) {
			DeviceInfo.logWarn("悬浮窗出现异常");
			DeviceInfo.reportError(name + " FloatManager updateView error ", e, false, false);
		}
	}

	/**
	 * The container window is added lazily with the first full view; when that is disallowed, the
	 * view is only logged and left unattached.
	 */
	private void addViewToFull(View view) {
		try {
			if (allowFullContainer) {
				addFullContainer();
				fullContainer.addView(view);
			} else {
				DeviceInfo.logWarn("当前不允许创建会阻碍点击的悬浮窗");
			}
		} catch (Exception e) {
			DeviceInfo.reportError("addViewToFull error", e, false, false);
		}
	}

	/**
	 * When fo.d is set and t_2.H(name) returns non-null, its a and b replace fo.x and fo.y;
	 * otherwise the provider's coordinates stand.
	 */
	private FloatFo attachDragXy(String name, FloatFoProvider floatFoProvider) {
		FloatFo fo = floatFoProvider.getFo();
		if (fo.d) {
			Int2Wo int2Wo = t_2.H(name);
			if (int2Wo != null) {
				fo.x = int2Wo.a;
				fo.y = int2Wo.b;
			}
		}
		return fo;
	}

	/**
	 * Removes the view through the path it was added by: type 1 through accessWindowManager, full
	 * through fullContainer, anything else through windowManager. A null FloatFo falls to the
	 * windowManager branch.
	 */
	private void dismissView(String name) {
		try {
			if (viewMap.containsKey(name)) {
				final FloatWindowHost floatWindowHost = viewMap.get(name);
				final FloatFo floatFo = floatWindowHost.getFloatFo();
				if (floatFo != null && floatFo.type == 1) {
					//无障碍模式
					if (accessWindowManager != null) {
						accessWindowManager.removeView((View) floatWindowHost);
						// If the view still has a parent after removeView, it is detached from
						// that ViewGroup too, since a view that has a parent cannot be added
						// again.
						if (((View) floatWindowHost).getParent() != null) {
							((ViewGroup) ((View) floatWindowHost).getParent()).removeView((View) floatWindowHost);
						}
					}
				} else if (floatFo != null && floatFo.full) {
					removeFromFull((View) floatWindowHost);
				} else {
					if (windowManager != null) {
						windowManager.removeView((View) floatWindowHost);
					}
				}
			} else {
				DeviceInfo.logDebug("dismissView no " + name);
			}
		} catch (Exception e) {
			DeviceInfo.logWarn("悬浮窗出现异常");
			DeviceInfo.reportError(name + " dismissView error " + name, e, false, false);
		} finally {
			// This runs in finally, so the name is freed even when removal throws, and the next
			// add with this name builds a new host.
			viewMap.remove(name);
		}
	}

	/**
	 * Touchable windows keep full opacity. For pass-through windows the value is computed once and
	 * cached in maxAlpha. On Android 12 (S) and later it is the system's maximum obscuring
	 * opacity, for example 0.8, and a zero, negative or failed read falls back to 0.8; before S it
	 * is 1. After the first call maxAlpha is always above zero, so InputManager is not queried
	 * again.
	 */
	private float getCompatAlpha(boolean touchable) {
		if (touchable) {
			return 1F;
		}
		//不能每次创建
		if (maxAlpha > 0) {
			return maxAlpha;
		}
		try {
			InputManager service = (InputManager) BaseApp.instance.getSystemService(Context.INPUT_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				maxAlpha = service.getMaximumObscuringOpacityForTouch();
			} else {
				//不用取，直接赋值
				maxAlpha = 1F;
			}
		} catch (Exception e) {
			e.printStackTrace();
			maxAlpha = 0;
		}
		if (maxAlpha <= 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				maxAlpha = 0.8F;
			} else {
				maxAlpha = 1F;
			}
		}
		return maxAlpha;
	}

	/**
	 * Covers the whole screen from the top-left corner and never takes touches; its alpha comes
	 * from getCompatAlpha(false), so on Android 12 and later the system keeps passing touches
	 * through it.
	 */
	private LayoutParams getFullLayout() {
		final LayoutParams layout = new LayoutParams();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			layout.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			layout.type = LayoutParams.TYPE_SYSTEM_OVERLAY;
		}
		layout.flags = NO_TOUCH_FLAGS;
		layout.format = PixelFormat.RGBA_8888;
		layout.gravity = Gravity.START | Gravity.TOP;
		layout.width = DeviceInfo.getScreenWidth();
		layout.height = DeviceInfo.getScreenHeight();
		layout.x = 0;
		layout.y = 0;
		layout.alpha = getCompatAlpha(false);
		return layout;
	}

	/**
	 * The base flags follow fo.t and are then replaced outright for a few names: "quick" drops
	 * FLAG_NOT_FOCUSABLE so it can take focus and keep the keyboard up, the two script dialogs dim
	 * what is behind them by half, and "detect" is translucent. "keep_on" keeps the screen on
	 * while passing touches, and "ori" keeps the base flags but takes its orientation from fo.s. A
	 * null fo.tag makes the switch throw NullPointerException, which the callers' catch blocks
	 * report.
	 */
	private LayoutParams getLayout(@NonNull FloatFo fo) {
		final String name = fo.tag;
		final LayoutParams layout = new LayoutParams();
		if (fo.type == 1) {
			layout.type = LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
			layout.alpha = 1;
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				layout.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
			} else {
				layout.type = LayoutParams.TYPE_SYSTEM_OVERLAY;
			}
			layout.alpha = getCompatAlpha(fo.t);
		}
		layout.flags = fo.t ? TOUCH_FLAGS : NO_TOUCH_FLAGS;
		layout.format = PixelFormat.RGBA_8888;
		switch (name) {
			case "quick":
				layout.flags = LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
						LayoutParams.FLAG_LAYOUT_NO_LIMITS |
						LayoutParams.FLAG_LAYOUT_IN_SCREEN |
						LayoutParams.FLAG_NOT_TOUCH_MODAL;
				layout.softInputMode = LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
				break;
			case "#Script3Dialog":
			case "#Script2Dialog":
				layout.flags = LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
						LayoutParams.FLAG_LAYOUT_NO_LIMITS |
						LayoutParams.FLAG_LAYOUT_IN_SCREEN |
						LayoutParams.FLAG_NOT_TOUCH_MODAL |
						LayoutParams.FLAG_DIM_BEHIND;
				layout.dimAmount = 0.5f;
				break;
			case "detect":
				layout.flags = LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
						LayoutParams.FLAG_LAYOUT_NO_LIMITS |
						LayoutParams.FLAG_LAYOUT_IN_SCREEN |
						LayoutParams.FLAG_NOT_TOUCH_MODAL |
						LayoutParams.FLAG_NOT_FOCUSABLE;
				layout.format = PixelFormat.TRANSLUCENT;
				break;
			case "ori":
				layout.screenOrientation = fo.s;
				break;
			case "keep_on":
				layout.flags = LayoutParams.FLAG_LAYOUT_NO_LIMITS |
						LayoutParams.FLAG_LAYOUT_IN_SCREEN |
						LayoutParams.FLAG_KEEP_SCREEN_ON |
						LayoutParams.FLAG_NOT_TOUCHABLE |
						LayoutParams.FLAG_NOT_FOCUSABLE;
				layout.format = PixelFormat.TRANSLUCENT;
				break;
		}
		// MATCH_PARENT (-1) becomes the current screen size in pixels; any other value is cast to
		// int and used as is, so w = 300 gives a window 300 pixels wide.
		if (fo.w == WindowManager.LayoutParams.MATCH_PARENT) {
			layout.width = DeviceInfo.getScreenWidth();
		} else {
			layout.width = (int) fo.w;
		}
		if (fo.h == WindowManager.LayoutParams.MATCH_PARENT) {
			layout.height = DeviceInfo.getScreenHeight();
		} else {
			layout.height = (int) fo.h;
		}
		layout.x = (int) fo.x;
		layout.y = (int) fo.y;
		layout.gravity = fo.g;
		return layout;
	}

	/**
	 * The substring checks run first and in this order, and the first match wins: a name like
	 * "effect_ring" contains "effect" and gets LoveEffectView, not RingView. Only names that match
	 * none of them reach the exact switch, and any name not listed there, like "keep_on", yields
	 * KeepOnView.
	 */
	private FloatWindowHost getViewByTag(String name) {
		final BaseApp instance = BaseApp.instance;
		if (name.contains("image_f")) {
			return new MyImageView(instance);
		}
		if (name.contains("video_f")) {
			return new MyTextureView(instance);
		}
		if (name.contains("effect")) {
			return new LoveEffectView(instance);
		}
		if (name.contains("ring")) {
			return new RingView(instance);
		}
		if (name.contains("bubbles")) {
			return new BubbleView(instance);
		}
		if (name.contains("#ScriptPoint")) {
			return new ScriptPointView(instance);
		}
		if (name.contains("#ScriptSp")) {
			return new ScriptSwipePointView(instance);
		}
		if (name.contains("#ScriptSwipe")) {
			return new ScriptSwipeView(instance);
		}
		if (name.contains("sword")) {
			return new SwordView(instance);
		}
		if (name.contains("crescent")) {
			return new CrescentView(instance);
		}
		if (name.contains("lottie")) {
			return new MyLottieView(instance);
		}
		if (name.contains("gif")) {
			return new MyGifView(instance);
		}
		switch (name) {
			case "area":
				return new AreaView(instance);
			case "barrage":
				return new BarrageContainer(instance);
			case "cover":
			case "coverPre":
				return new MusicCoverView(instance);
			case "dialog":
				return new ContentDialog(instance);
			case "lyric":
				return new LyricView(instance);
			case "editBall2":
				return new EditBallView(instance);
			case "detect":
				return new DetectView(instance);
			case "quick":
				return new QuickReplyDialog(instance);
			case "wallpaper":
				return new MyImageView(instance);
			case "one":
			case "ori":
				return new OneView(instance);
			case "Unread-s":
				return new BubbleUnreadView(instance);
			case "UnreadList":
				return new UnreadListView(instance);
			case "#ScriptEditor":
				return new ScriptEditorView(instance);
			case "#Script3Dialog":
				return new ScriptSwipeDialog(instance);
			case "#Script2Dialog":
				return new ScriptPointerDialog(instance);
			case "STRUCTURE":
				return new StructureView(instance);
			case "STRUCTURE_SET":
				return new StructureSetView(instance);
			case "keep_on":
			default:
				return new KeepOnView(instance);
		}
	}

	/**
	 * Once the last child leaves, the container window itself is removed; the next full view adds
	 * it again through addFullContainer.
	 */
	private void removeFromFull(View view) {
		try {
			fullContainer.removeView(view);
			//没人的话移除
			if (fullContainer.getChildCount() == 0) {
				removeFullContainer();
			}
		} catch (Exception e) {
			DeviceInfo.reportError("removeFromFull error", e, false, false);
		}
	}

	/**
	 * Clearing the flag lets addFullContainer add the container again later; the children stay
	 * inside fullContainer.
	 */
	private void removeFullContainer() {
		try {
			if (isAddContainer.get()) {
				windowManager.removeView(fullContainer);
				isAddContainer.set(false);
			}
		} catch (Exception e) {
			DeviceInfo.reportError("removeFullContainer error", e, false, false);
		}
	}

	//保证在ui线程内执行
	public void addOnMain(@NonNull String name, @NonNull FloatFoProvider floatFoProvider) {
		// Queues the add on FloatThread behind any earlier posts, even when called from that
		// thread.
		uiHandler.post(new FloatCallbackTask(this, name, floatFoProvider, 2));
	}

	/**
	 * Every do-add and do-update method ends in addOrUpdateView, so an update for an unknown name
	 * creates the window and an add for a known name only refreshes its data.
	 */
	private void doAddOnMain(String name, FloatFoProvider floatFoProvider) {
		addOrUpdateView(name, floatFoProvider);
	}

	public void addOnThread(@NonNull String name, @NonNull FloatFoProvider floatFoProvider) {
		uiHandler.post(new FloatCallbackTask(this, name, floatFoProvider, 0));
	}

	private void doAddOnThread(String name, FloatFoProvider floatFoProvider) {
		addOrUpdateView(name, floatFoProvider);
	}

	public void addOnUi(@NonNull String name, @NonNull FloatFoProvider floatFoProvider) {
		// Already on FloatThread, it runs directly and takes effect before this call returns; from
		// any other thread it is queued.
		if (Looper.myLooper() == uiHandler.getLooper()) {
			addOrUpdateView(name, floatFoProvider);
		} else {
			uiHandler.post(new FloatCallbackTask(this, name, floatFoProvider, 1));
		}
	}

	private void doAddOnUi(String name, FloatFoProvider floatFoProvider) {
		addOrUpdateView(name, floatFoProvider);
	}

	public void allowFullContainer() {
		uiHandler.post(new FloatTask(this, 3));
	}

	/**
	 * Re-enabling adds the container window at once, with whatever children fullContainer still
	 * holds.
	 */
	private void doAllowFullContainer() {
		if (!allowFullContainer) {
			allowFullContainer = true;
			addFullContainer();
		}
	}

	public void destroyByAccessService() {
		DeviceInfo.logDebug("destroyByAccessService");
		uiHandler.post(new FloatTask(this, 0));
	}

	/**
	 * Runs on the caller's thread and only drops windowManager. Registered views stay in viewMap,
	 * and until initByOneService runs again, adds that don't go through the accessibility manager
	 * are logged and skipped.
	 */
	public void destroyByOneService() {
		//只是windowManager没了
		windowManager = null;
	}

	public void disallowFullContainer() {
		uiHandler.post(new FloatTask(this, 1));
	}

	/**
	 * Only the container window is removed; its children stay in fullContainer and in viewMap, so
	 * they reappear if the container is allowed again.
	 */
	private void doDisallowFullContainer() {
		if (allowFullContainer) {
			allowFullContainer = false;
			removeFullContainer();
		}
	}

	public void dismissAll() {
		uiHandler.post(new FloatTask(this, 4));
	}

	/**
	 * dismissView catches its own errors, so one failing removal does not stop the loop.
	 */
	private void doDismissAll() {
		//dismissView会从viewMap中移除，所以遍历副本
		for (String name : new ArrayList<>(viewMap.keySet())) {
			dismissView(name);
		}
	}

	/**
	 * Runs on the caller's thread; a missing name or a host that is not a BubbleView makes the
	 * call or the cast throw, and that is reported.
	 */
	public void dismissBubble(String name) {
		try {
			((BubbleView) viewMap.get(name)).dismiss(false);
		} catch (Exception e) {
			DeviceInfo.reportError("dismissBubble error", e, false, false);
		}
	}

	public void dismissOnMain(String name) {
		uiHandler.post(new FloatNameTask(this, name, 0));
	}

	private void doDismissOnMain(String name) {
		dismissView(name);
	}

	public void dismissOnTread(String name) {
		uiHandler.post(new FloatNameTask(this, name, 1));
	}

	private void doDismissOnTread(String name) {
		dismissView(name);
	}

	/**
	 * Unlike dismissOnMain and dismissOnTread, it removes the view at once on the caller's thread.
	 */
	public void dismissOnUi(String name) {
		dismissView(name);
	}

	/**
	 * accessWindowManager is assigned on FloatThread after any pending destroy, and the rebuild of
	 * existing windows is posted after it.
	 */
	public void initByAccessService(Context context) {
		DeviceInfo.logDebug("initByAccessService");
		// A pending destroy is posted first, so views already on the old accessibility manager are
		// moved off it before the new manager is assigned.
		if (accessWindowManager != null) {
			destroyByAccessService();
		}
		// Fetched here on the caller's thread from the service's context; only the assignment is
		// posted.
		final WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				accessWindowManager = manager;
			}
		});
		uiHandler.post(new FloatTask(this, 2));
	}

	/**
	 * windowManager is set on the caller's thread before the post, so the queued add of "one"
	 * finds it; if "one" is already registered, that add only refreshes its data.
	 */
	public void initByOneService(Context context) {
		//先赋值再显示
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				addOrUpdateView("one", new OneFo());
			}
		});
	}

	/**
	 * True from a successful add until dismissView, read directly without posting; it does not
	 * check that the view is on screen.
	 */
	public boolean isViewShow(String name) {
		return viewMap.containsKey(name);
	}

	/**
	 * Queues the runnable on FloatThread, wrapped in a RunnableWrapper.
	 */
	public void run(Runnable runnable) {
		uiHandler.post(new RunnableWrapper(runnable, 1));
	}

	/**
	 * Returns false when no host is registered under name or the lookup throws; otherwise returns
	 * the host's isAttached() result.
	 */
	public boolean saveBitmap(String name) {
		try {
			final FloatWindowHost floatWindowHost = viewMap.get(name);
			if (floatWindowHost != null) {
				return floatWindowHost.isAttached();
			}
		} catch (Exception e) {
			DeviceInfo.reportError("saveBitmap error", e, false, true);
		}
		return false;
	}


	/**
	 * Changes the FloatFo's y and the bounds' top together, then lays the bubble out again through
	 * its view tag, which addOrUpdateView set to the registry name. Runs on the caller's thread.
	 */
	public void updateBubbleTop(String name, int y) {
		try {
			final FloatWindowHost floatWindowHost = viewMap.get(name);
			if (floatWindowHost instanceof BubbleView) {
				final BubbleView bubbleView = (BubbleView) floatWindowHost;
				bubbleView.floatFo.y = y;
				bubbleView.bounds.top = y;
				FloatManager.INSTANCE.updateLayoutOnUi((String) bubbleView.getTag(), bubbleView.floatFo);
			}
		} catch (Exception e) {
			DeviceInfo.reportError("updateBubbleTop error", e, false, false);
		}
	}

	/**
	 * Both updateData methods queue on FloatThread; they differ only in the code passed to the
	 * task.
	 */
	public void updateDataOnMain(String name, FloatFoProvider floatFoProvider) {
		uiHandler.post(new FloatCallbackTask(this, name, floatFoProvider, 4));
	}

	private void doUpdateDataOnMain(String name, FloatFoProvider floatFoProvider) {
		addOrUpdateView(name, floatFoProvider);
	}

	public void updateDataOnThread(String name, FloatFoProvider floatFoProvider) {
		uiHandler.post(new FloatCallbackTask(this, name, floatFoProvider, 3));
	}

	private void doUpdateDataOnThread(String name, FloatFoProvider floatFoProvider) {
		addOrUpdateView(name, floatFoProvider);
	}

	/**
	 * Does the same as the posted update variants, but on the caller's thread.
	 */
	public void updateDataOnUi(String name, FloatFoProvider floatFoProvider) {
		addOrUpdateView(name, floatFoProvider);
	}

	/**
	 * Reapplies the full-screen params with the current screen width and height; does nothing
	 * while the container window is absent.
	 */
	public void updateFullLayout() {
		try {
			if (isAddContainer.get()) {
				windowManager.updateViewLayout(fullContainer, getFullLayout());
			}
		} catch (Exception e) {
			DeviceInfo.reportError("updateFullLayout error", e, false, false);
		}
	}

	public void updateLayoutOnThread(String name, FloatFo fo) {
		uiHandler.post(new MultiTask(this, name, fo, 2));
	}

	private void doUpdateLayoutOnThread(String name, FloatFo fo) {
		updateLayoutOnUi(name, fo);
	}

	/**
	 * Names not in viewMap are ignored, so a layout change never creates a window.
	 */
	public void updateLayoutOnUi(String name, FloatFo fo) {
		if (viewMap.containsKey(name)) {
			updateLayoutOnUi((View) viewMap.get(name), fo);
		}
	}

	/**
	 * Follows the path addOrUpdateView chose, using fo.type and fo.full. Window-backed views are
	 * updated only while attached, since updateViewLayout throws for a view that is not attached.
	 * Views in fullContainer are placed by FrameLayout margins from fo.x and fo.y. Here w and h
	 * are passed through unchanged, so MATCH_PARENT (-1) stays MATCH_PARENT inside the container
	 * instead of becoming the screen size as in getLayout.
	 */
	public void updateLayoutOnUi(View view, FloatFo fo) {
		final String name = fo.tag;
		try {
			if (fo.type == 1) {
				if (accessWindowManager != null && view.isAttachedToWindow()) {
					accessWindowManager.updateViewLayout(view, getLayout(fo));
				}
			} else if (fo.full) {
				FrameLayout.LayoutParams layoutParams;
				if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
					layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
					layoutParams.height = (int) fo.h;
					layoutParams.width = (int) fo.w;
				} else {
					layoutParams = new FrameLayout.LayoutParams((int) fo.w, (int) fo.h);
				}
				layoutParams.leftMargin = (int) fo.x;
				layoutParams.topMargin = (int) fo.y;
				view.setLayoutParams(layoutParams);
			} else {
				if (view.isAttachedToWindow()) {
					windowManager.updateViewLayout(view, getLayout(fo));
				}
			}
		} catch (Exception e) {
			DeviceInfo.logWarn("悬浮窗出现异常");
			DeviceInfo.reportError(name + " updateLayoutOnUi error ", e, false, false);
		}
	}

	/**
	 * The width is read before the new text is set, then handed with 2 and the view to an
	 * IntRunnable posted to the view's own queue, so the runnable runs later with the width from
	 * before the change.
	 */
	public void updateUnreadNum(int num) {
		try {
			final FloatWindowHost floatWindowHost = viewMap.get("Unread-s");
			if (floatWindowHost instanceof BubbleUnreadView) {
				final BubbleUnreadView numberBubble = (BubbleUnreadView) floatWindowHost;
				int width = numberBubble.getWidth();
				numberBubble.numberView.setText("" + num);
				numberBubble.post(new IntRunnable(width, 2, numberBubble));
			}
		} catch (Exception e) {
			DeviceInfo.reportError("updateUnreadNum error", e, false, false);
		}
	}

	//==============
	//供任务类回调的forward方法
	public static void forwardAddOnMain(FloatManager instance, String name, FloatFoProvider floatFoProvider) {
		// Each forward method only delegates to the matching private do method, giving task
		// objects in other packages a public static way in while the do methods stay private.
		instance.doAddOnMain(name, floatFoProvider);
	}

	public static void forwardAddOnThread(FloatManager instance, String name, FloatFoProvider floatFoProvider) {
		instance.doAddOnThread(name, floatFoProvider);
	}

	public static void forwardAddOnUi(FloatManager instance, String name, FloatFoProvider floatFoProvider) {
		instance.doAddOnUi(name, floatFoProvider);
	}

	public static void forwardAllowFullContainer(FloatManager instance) {
		instance.doAllowFullContainer();
	}

	public static void forwardDestroyByAccessService(FloatManager instance) {
		instance.doDestroyByAccessService();
	}

	public static void forwardDisallowFullContainer(FloatManager instance) {
		instance.doDisallowFullContainer();
	}

	public static void forwardDismissAll(FloatManager instance) {
		instance.doDismissAll();
	}

	public static void forwardDismissOnMain(FloatManager instance, String name) {
		instance.doDismissOnMain(name);
	}

	public static void forwardDismissOnThread(FloatManager instance, String name) {
		instance.doDismissOnTread(name);
	}

	public static void forwardInitByAccessService(FloatManager instance) {
		instance.doInitByAccessService();
	}

	public static void forwardUpdateDataOnMain(FloatManager instance, String name, FloatFoProvider floatFoProvider) {
		instance.doUpdateDataOnMain(name, floatFoProvider);
	}

	public static void forwardUpdateDataOnThread(FloatManager instance, String name, FloatFoProvider floatFoProvider) {
		instance.doUpdateDataOnThread(name, floatFoProvider);
	}

	public static void forwardUpdateLayoutOnThread(FloatManager instance, String name, FloatFo fo) {
		instance.doUpdateLayoutOnThread(name, fo);
	}

	/**
	 * Only type 1 windows move: each is removed from the accessibility manager and remembered.
	 * After accessWindowManager is cleared, each remembered name is re-added from its old host's
	 * data. With the accessibility manager now null, addOrUpdateView builds a new host on the
	 * ordinary overlay path as type 0, or skips it if windowManager is null too.
	 */
	private void doDestroyByAccessService() {
		// With no accessibility manager it returns at once, so a second queued destroy does
		// nothing.
		if (accessWindowManager == null) {
			return;
		}
		final Map<String, FloatWindowHost> moved = new ArrayMap<>();
		try {
			// dismissView and addOrUpdateView change viewMap, so a copy is walked (as in doDismissAll).
			for (String key : new ArrayList<>(viewMap.keySet())) {
				final FloatWindowHost floatWindowHost = viewMap.get(key);
				final FloatFo floatFo = floatWindowHost.getFloatFo();
				if (floatFo != null && floatFo.type == 1) {
					//移除WindowManger
					dismissView(key);
					moved.put(key, floatWindowHost);
				}
			}
		} catch (Exception e) {
			DeviceInfo.reportError("destroyByAccessService error ", e, false, false);
		}
		//destroy
		accessWindowManager = null;
		try {
			for (Map.Entry<String, FloatWindowHost> entry : moved.entrySet()) {
				//new
				addOrUpdateView(entry.getKey(), entry.getValue().getData());
			}
		} catch (Exception e) {
			DeviceInfo.reportError("destroyByAccessService error ", e, false, false);
		}
	}

	/**
	 * Each host whose FloatFo reports needUp2Access() is removed and re-added from its own data.
	 * Because the posted assignment ran before this task, addOrUpdateView now sees
	 * accessWindowManager and can attach a new host through it when fo.wa is set. A "one" window
	 * is then created only if none is registered.
	 */
	private void doInitByAccessService() {
		try {
			// dismissView and addOrUpdateView change viewMap, so a copy is walked (as in doDismissAll).
			for (String key : new ArrayList<>(viewMap.keySet())) {
				final FloatWindowHost floatWindowHost = viewMap.get(key);
				final FloatFo floatFo = floatWindowHost.getFloatFo();
				if (floatFo != null && floatFo.needUp2Access()) {
					//移除WindowManger
					dismissView(key);
					//new
					addOrUpdateView(key, floatWindowHost.getData());
				}
			}
			//初始化一个one
			if (!FloatManager.INSTANCE.isViewShow("one")) {
				addOrUpdateView("one", new OneFo());
			}

		} catch (Exception e) {
			DeviceInfo.reportError("initByAccessService error ", e, false, false);
		}
	}

	/**
	 * Runs on the caller's thread; any Exception is reported instead of thrown, while Errors still
	 * propagate.
	 */
	public static void runSafely(Runnable runnable) {
		executeSafely(runnable);
	}

	private static void executeSafely(Runnable runnable) {
		try {
			runnable.run();
		} catch (Exception e) {
			DeviceInfo.reportError("run error", e, false, false);
		}
	}
}
