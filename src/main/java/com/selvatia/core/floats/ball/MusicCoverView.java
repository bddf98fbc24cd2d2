/*
 * Draws a floating round music cover, made of a stroked ring, a filled centre disk and a circular
 * cover image that can rotate, and turns taps and swipes on it into media actions. setData accepts
 * only a CoverFo. refreshCover then works out the geometry, scaled bitmap, paints, optional
 * palette and rotation that onMeasure and onDraw read. onTouchEvent writes the drag offset,
 * distance and angle fields that onDraw uses to shift the image. On release it sorts the gesture
 * into a click or one of four swipe directions, calls performOperation and starts a rebound
 * animation. When the tag is "coverPre", the view shows a toast instead of running the operation.
 */
package com.selvatia.core.floats.ball;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

import com.selvatia.base.utils.MMCQ;
import com.selvatia.core.R;
import com.selvatia.core.bean.fo.CoverFo;
import com.selvatia.core.bean.wo.AnimateWo;
import com.selvatia.core.bean.wo.Int2Wo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.base.BaseView;

import com.selvatia.core.utils.ContentIntentAction;
import app.floats.tasks.MusicCoverTask;

import com.selvatia.core.helper.AnimateTimer;

import app.floats.FloatAnimatorUpdater;
import app.floats.tasks.MusicCoverCallbacks;

import app.floatwindow.FloatFoProvider;

import app.geometry.BitmapUtils;
import app.geometry.BubbleNotificationHelper;
import com.selvatia.core.utils.MusicNotificationHelper;

import app.util.ColorUtils;
import app.prefs.DeviceInfo;
import app.prefs.MultiComparator;
import okio.AppHelper;

import app.image.AppUtils;

import cache.BitmapCache;

import app.callback.ActionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

// 音频的封面
public class MusicCoverView extends BaseView {

    /**
     * Starts as a default CoverFo so the constructor's refreshCover has values to read; only
     * setData replaces it.
     */
    public CoverFo coverData = new CoverFo();

    /**
     * Square bounds of the cover image in view coordinates, set by refreshCover; its size sets the
     * bitmap scale and its left edge becomes swipeLimit.
     */
    public final RectF coverRect = new RectF();
    /**
     * Owned by this view: the previous bitmap is recycled before it is replaced and again on
     * detach.
     */
    public Bitmap coverBitmap;

    // 是否外部触发的事件
    public boolean externalTouch;

    /**
     * Raw screen coordinates of ACTION_DOWN, so drag deltas stay right even if the floating window
     * itself moves.
     */
    public float downX = 0, downY = 0;

    /**
     * Shift that onDraw applies to the cover image; it never lies farther than swipeLimit from the
     * origin.
     */
    public float offsetX = 0, offsetY = 0;

    // 离开按下点的距离
    public float dragDistance = 0;

    // 拖动角度
    public float dragAngle = 0;

    // 中心点坐标
    public float centerX, centerY;

    // 内外半径
    public float innerRadius, outerRadius;

    // 拖动偏移的最大半径
    public float swipeLimit;
    /**
     * Draws the outer ring; when coverData.s1 is not positive it becomes a transparent fill so the
     * ring vanishes.
     */
    public final Paint strokePaint;
    /**
     * bitmapPaint carries the BitmapShader built in applyCover; fillPaint paints the centre disk.
     */
    public final Paint bitmapPaint, fillPaint;

    public AnimateTimer rotator;
    /**
     * Angle onDraw rotates the cover by; a new rotator begins at this angle, so restarting
     * continues from where the cover stopped.
     */
    public float rotationAngle;

    /**
     * Bound to the looper of the constructing thread; long-press checks are posted here.
     */
    public final Handler handler;
    /**
     * Posted on ACTION_DOWN only when null; move beyond clickSlop, up, cancel and detach remove it
     * and reset it to null.
     */
    public MusicCoverTask longPressChecker;
    public final int clickSlop; // 点击允许的误差

    /**
     * The latest rebound; it is cancelled before a new one starts and on detach.
     */
    public ValueAnimator swipeBackAnimator;

    /**
     * Falls to the default branch of performOperation, so nothing runs.
     */
    public static final int OP_NONE = 0; // 不操作

    /**
     * The paints must exist before refreshCover runs, because it sets their shaders, colours and
     * styles.
     */
    public MusicCoverView(Context context) {
        super(context);
        handler = new Handler(Looper.myLooper());
        clickSlop = DeviceInfo.dpToPx(5);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        refreshCover();
    }

    @Override
    public final void setData(@Nullable FloatFoProvider fo) {
        // Any other provider type, including null, is ignored and leaves every field unchanged.
        if (fo instanceof CoverFo) {
            this.coverData = (CoverFo) fo;
            this.data = fo;
        } else {
            return;
        }

        // Pushes a layout update only when s actually differs, avoiding a window update on every
        // data refresh.
        if (floatFo.s != coverData.s) {
            floatFo.s = coverData.s;
            FloatManager.INSTANCE.updateLayoutOnUi(this, floatFo);
        }

        refreshCover();
        invalidate();
        // requestLayout is needed because onMeasure derives the size from centerX, which
        // refreshCover may have changed.
        requestLayout();
    }

    @Override
    public final void onOrientationChanged(boolean isLandscape) {
        // Uses the position stored for this tag when there is one; otherwise falls back to 100dp
        // from the left, halfway down the screen.
        final Int2Wo yWo = BubbleNotificationHelper.getPositionWo((String) getTag());
        if (yWo != null) {
            this.floatFo.x = yWo.a;
            this.floatFo.y = yWo.b;
        } else {
            this.floatFo.x = DeviceInfo.dpToPx(100);
            this.floatFo.y = DeviceInfo.getScreenHeight() / 2f;
        }
        FloatManager.INSTANCE.updateLayoutOnUi((String) getTag(), floatFo);
    }

    // 执行操作
    public final void performOperation(int op) {
        // Each case runs the matching MusicNotificationHelper action only if it is set, so a
        // missing action is silently skipped; unknown values do nothing.
        switch (op) {
            case 31: {
                ActionCallback play = MusicNotificationHelper.playAction;
                if (play != null) {
                    play.run();
                }
                break;
            }
            case 32: {
                ActionCallback pause = MusicNotificationHelper.pauseAction;
                if (pause != null) {
                    pause.run();
                }
                break;
            }
            case 33: {
                ActionCallback previous = MusicNotificationHelper.prevAction;
                if (previous != null) {
                    previous.run();
                }
                break;
            }
            case 35: {
                ActionCallback next = MusicNotificationHelper.nextAction;
                if (next != null) {
                    next.run();
                }
                break;
            }
            case 36: {
                ContentIntentAction command = MusicNotificationHelper.contentAction;
                if (command != null) {
                    command.run();
                }
                break;
            }
            case 37: {
                // When coverData.p is true this runs pause, otherwise play, so one gesture toggles
                // between the two.
                if (coverData.p) {
                    ActionCallback pause = MusicNotificationHelper.pauseAction;
                    if (pause != null) {
                        pause.run();
                    }
                    break;
                }
                ActionCallback play = MusicNotificationHelper.playAction;
                if (play != null) {
                    play.run();
                }
                break;
            }
            case 39:
                // Removes this floating view by its tag.
                FloatManager.INSTANCE.dismissOnUi((String) getTag());
                break;
            default:
                break;
        }
    }

    /**
     * Example: s2=40, s1=10, s3=80 gives innerRadius 40, outerRadius 10/2+40-2=43, centerX 50,
     * coverRadius 32, coverRect (18,18,82,82), swipeLimit 18.
     */
    public final void refreshCover() {
        innerRadius = coverData.s2; // 中心圆半径
        outerRadius = coverData.s1 / 2f + innerRadius - 2; //外圈半径

        centerX = innerRadius + coverData.s1; // 中心点
        centerY = centerX;

        // 圆圈的大小与中心圆的大小相关
        float coverRadius = coverData.s3 / 100f * innerRadius;
        float left = centerX - coverRadius;
        // The gap between the view edge and the cover image is also the farthest the image may be
        // dragged.
        swipeLimit = left;
        coverRect.set(left, left, centerX + coverRadius, centerX + coverRadius);

        // 判断是否是用户设置的还是以前存在的
        Bitmap coverImg = BitmapCache.load(coverData.b);
        // A missing or recycled cached image falls back to the logo resource.
        if (null == coverImg || coverImg.isRecycled()) {
            coverImg = BitmapCache.decodeResource(R.mipmap.logo); // 默认图标
        }
        if (coverBitmap != null) {
            coverBitmap.recycle();
        }
        // The source image is scaled to the cover rectangle; applyCover then wraps the result in a
        // shader.
        coverBitmap = BitmapUtils.scaleBitmap(coverImg, (int) coverRect.width(), (int) coverRect.height());

        applyCover();

        // 描边宽度不大于0 就不需要描边了
        if (coverData.s1 <= 0) {
            strokePaint.setColor(Color.TRANSPARENT);
            strokePaint.setShader(null);
            strokePaint.setStyle(Paint.Style.FILL);
        } else {
            // 描边宽度
            strokePaint.setStrokeWidth(coverData.s1);
            strokePaint.setStyle(Paint.Style.STROKE);
            // The ring shader spans the whole view, from 0 to 2*centerX on both axes.
            strokePaint.setShader(AppUtils.createShader(coverData.bco, 0,  0, centerX * 2, centerY * 2));
        }

        // When coverData.i is set, fco.cs is replaced with two colours taken from the cover: a
        // shade of the main colour, then the main colour.
        if (coverData.i) {
            coverData.fco.cs.clear();
            final List<Integer> colors = coverData.fco.cs; // 装填颜色
            List<Integer> palette = new ArrayList<>();
            // 用中位切分量化提取封面主色
            MMCQ mmcq = new MMCQ(coverImg);
            // Throws when the sampled image has fewer pixels than the colour count required.
            if (mmcq.targetW * mmcq.targetH < mmcq.minColorCount) {
                throw new IllegalArgumentException("Image({" + mmcq.targetW + "}x{" + mmcq.targetH + "}) too small to be quantized");
            }
            // Channel bounds are shifted down to the histogram's reduced resolution before they
            // define the first box.
            int max1 = mmcq.maxChannel(1) >> mmcq.shift;
            int min1 = mmcq.minChannel(1) >> mmcq.shift;
            int max2 = mmcq.maxChannel(2) >> mmcq.shift;
            int min2 = mmcq.minChannel(2) >> mmcq.shift;
            int max3 = mmcq.maxChannel(3) >> mmcq.shift;
            int min3 = mmcq.minChannel(3) >> mmcq.shift;
            MMCQ.VBox wholeBox = new MMCQ.VBox(min1, max1, min2, max2, min3, max3, 1 << mmcq.shift, mmcq.histogram);
            // Boxes are split in two passes: first to the population target in natural order, then
            // re-ordered by MultiComparator(0) and split for the remaining count.
            PriorityQueue<MMCQ.VBox> boxes = new PriorityQueue<>(mmcq.minColorCount);
            boxes.offer(wholeBox);
            int populationTarget = (int) (mmcq.minColorCount * mmcq.fractByPopulations);
            MMCQ.splitBoxes(populationTarget, boxes);
            PriorityQueue<MMCQ.VBox> sortedBoxes = new PriorityQueue<>(mmcq.minColorCount, new MultiComparator(0));
            sortedBoxes.addAll(boxes);
            boxes.clear();
            MMCQ.splitBoxes(mmcq.minColorCount - populationTarget + 1, sortedBoxes);
            boxes.addAll(sortedBoxes);
            sortedBoxes.clear();
            PriorityQueue<MMCQ.ThemeColor> themeColors = new PriorityQueue<>(mmcq.minColorCount);
            while (!boxes.isEmpty()) {
                MMCQ.VBox box = boxes.poll();
                double proportion = (double) box.count / wholeBox.count;
                // Boxes covering under 5% of all counted pixels are dropped, e.g. 40 of 1000.
                if (proportion < 0.05) {
                    continue;
                }
                themeColors.offer(new MMCQ.ThemeColor(box.averageColor(), proportion));
            }
            // Copying a PriorityQueue puts its head at index 0, so get(0) is the queue's first
            // colour; the other entries are not sorted.
            List<MMCQ.ThemeColor> themeColorList = new ArrayList<>(themeColors);
            if (themeColorList.size() >= 1) {
                int mainColor = themeColorList.get(0).color;
                palette.add(ColorUtils.shadeColor(mainColor));
                palette.add(mainColor);
            } else {
                // With no box left after filtering, black is used.
                palette.add(ColorUtils.shadeColor(Color.BLACK));
                palette.add(Color.BLACK);
            }
            // colors is fco.cs itself, so the fill shader built next already uses the extracted
            // colours; this order matters.
            colors.addAll(palette);
        }

        // 背景
        fillPaint.setShader(AppUtils.createShader(coverData.fco, coverData.s1, coverData.s1, centerX * 2 - coverData.s1, centerX * 2 - coverData.s1));

        // 应用透明度
        if (coverData.s1 > 0) {
            // coverData.a is subtracted from 100 as a percentage, so a=20 gives alpha
            // (int)(255*0.8)=204.
            strokePaint.setAlpha((int) (255 * ((100 - coverData.a) / 100f)));
        }
        fillPaint.setAlpha((int) (255 * ((100 - coverData.a) / 100f)));

        final AnimateWo animateWo = coverData.ao;
        // A missing animation or one with at == 0 stops and drops any running rotator.
        if (null == animateWo || animateWo.at == 0) {
            if (null != rotator) {
                rotator.stop();
                rotator = null;
            }
        } else {
            if (null == rotator) {
                // Created only once; later refreshes reuse it and restart it with the new
                // settings.
                rotator = new AnimateTimer(
                        rotationAngle,
                        rotationAngle + 360f,
                        new MusicCoverCallbacks(this),
                        new MusicCoverCallbacks(this)
                );
            }
            rotator.start(animateWo);
            // The preview always spins; otherwise rotation resumes or pauses to follow
            // coverData.p.
            if ("coverPre".equals(getTag())) {
                if (null != rotator.animator) {
                    rotator.animator.start();
                }
            } else {
                if (coverData.p) {
                    if (null != rotator.animator && rotator.animator.isPaused()) {
                        rotator.animator.resume();
                    }
                } else {
                    if (null != rotator.animator && !rotator.animator.isPaused()) {
                        rotator.animator.pause();
                    }
                }
            }
        }
    }

    /**
     * Paints coverBitmap into the cover circle. A bitmap loaded at another size (MusicCoverTask) is
     * scaled to coverRect first; the loaded one is left alone, since the cache may hold it.
     */
    public final void applyCover() {
        if (null == coverBitmap || coverBitmap.isRecycled()) {
            return;
        }
        int width = (int) coverRect.width();
        int height = (int) coverRect.height();
        if (coverBitmap.getWidth() != width || coverBitmap.getHeight() != height) {
            Bitmap scaled = BitmapUtils.scaleBitmap(coverBitmap, width, height);
            // If scaling fails, the shader keeps the previous bitmap.
            if (scaled == null) {
                return;
            }
            coverBitmap = scaled;
        }
        // CLAMP is enough because the shader is only sampled inside coverRect, which matches the
        // bitmap size.
        bitmapPaint.setShader(new BitmapShader(coverBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != longPressChecker) {
            handler.removeCallbacks(longPressChecker);
            longPressChecker = null;
        }
        if (coverBitmap != null) {
            coverBitmap.recycle();
        }
        if (rotator != null) {
            rotator.stop();
            rotator = null;
        }
        if (swipeBackAnimator != null) {
            swipeBackAnimator.cancel();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 圆圈
        canvas.drawCircle(centerX, centerY, outerRadius, strokePaint);

        // 中心
        canvas.drawCircle(centerX, centerY, innerRadius, fillPaint);

        // 拖动偏移
        if (offsetX != 0 || offsetY != 0) {
            canvas.translate(offsetX, offsetY);
        }

        // 旋转
        canvas.rotate(rotationAngle, centerX, centerY);

        // 绘制封面位图
        canvas.save();
        // A BitmapShader works in canvas coordinates, so moving the origin to coverRect's corner
        // aligns the bitmap with the circle, which crops the square to a disk.
        canvas.translate(coverRect.left, coverRect.top);
        canvas.drawCircle(coverRect.width() / 2, coverRect.width() / 2, coverRect.width() / 2, bitmapPaint);
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored; the size is always 2*centerX, e.g. 100 for centerX 50.
        final int scaledSize = (int) (centerX * 2);
        setMeasuredDimension(scaledSize, scaledSize);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed. Up and cancel both clear the long-press check, and the drag
        // state stays in fields that onDraw reads.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN clears externalTouch in this class; while it is set, moves and
                // the release go to touchHandler.
                externalTouch = false;
                downX = event.getRawX(); // 按下的位置
                downY = event.getRawY();
                dragDistance = 0;
                if (null == longPressChecker) {
                    longPressChecker = new MusicCoverTask(this, 0);
                    // The check fires after 400 ms unless a move beyond clickSlop, an up or a
                    // cancel removes it first.
                    handler.postDelayed(longPressChecker, 400);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // While externalTouch is set, moves go to touchHandler and the cover does not
                // follow the finger.
                if (externalTouch) {
                    if (touchHandler != null) {
                        touchHandler.onTouch(this, event);
                    }
                    return true;
                }

                final float dx = event.getRawX() - downX;
                final float dy = event.getRawY() - downY;
                // Straight-line distance from the press point; it decides between click and swipe
                // on release.
                dragDistance = (float) Math.hypot(Math.abs(dx), Math.abs(dy));

                // Example: swipeLimit 18 and a move of (30, 40) gives distance 50, so the angle
                // atan2(40, 30) places the offset on the limit at (10.8, 14.4).
                if (dragDistance <= swipeLimit) { // 位移在范围内，直接附加位移量
                    offsetX = dx;
                    offsetY = dy;
                    dragAngle = (float) Math.atan2(dy, dx);
                } else {
                    // 超出范围，直接映射到最大边界，这样更明显一点
                    dragAngle = (float) Math.atan2(event.getRawY() - downY, event.getRawX() - downX);
                    if (dragAngle >= 0 && dragAngle <= Math.PI) {
                        offsetY = (float) (swipeLimit * Math.sin(dragAngle));
                        offsetX = (float) (swipeLimit * Math.cos(dragAngle));
                    } else if (dragAngle <= 0 && dragAngle >= -Math.PI) {
                        offsetX = (float) (swipeLimit * Math.cos(-dragAngle));
                        offsetY = -(float) (swipeLimit * Math.sin(-dragAngle));
                    }
                }

                // 移动超过点击误差时取消长按检测
                if (dragDistance > clickSlop && null != longPressChecker) {
                    handler.removeCallbacks(longPressChecker);
                    longPressChecker = null;
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                if (null != longPressChecker) {
                    handler.removeCallbacks(longPressChecker);
                    longPressChecker = null;
                }

                if (externalTouch) {
                    offsetX = 0;
                    offsetY = 0;
                    dragDistance = 0;
                    if (touchHandler != null) {
                        touchHandler.onTouch(this, event);
                    }
                    invalidate();
                    return true;
                }
                // The tag must be non-null here, because equals is called on it.
                boolean coverPre = getTag().equals("coverPre");

                // Within clickSlop counts as a click: the preview toggles rotation and shows a
                // toast, otherwise opC runs.
                if (dragDistance <= clickSlop) {
                    if (coverPre) {
                        AppHelper.showToastRes(R.string.op_click);
                        if (null != rotator && null != rotator.animator) {
                            if (rotator.animator.isPaused()) {
                                rotator.animator.resume();
                            } else {
                                rotator.animator.pause();
                            }
                        }
                    } else {
                        performOperation(coverData.opC);
                    }
                } else {
                    // Screen y grows downwards, so a move of (0, -50) gives -π/2, an upward swipe,
                    // and runs opT; the four quarter-turn sectors map to top, right, bottom and
                    // left.
                    if (dragAngle > -Math.PI * 3 / 4 && dragAngle <= -Math.PI / 4) {
                        if (coverPre) {
                            AppHelper.showToastRes(R.string.op_swipe_up);
                        } else {
                            performOperation(coverData.opT);
                        }
                    } else if (dragAngle > -Math.PI / 4 && dragAngle <= Math.PI / 4) {
                        if (coverPre) {
                            AppHelper.showToastRes(R.string.op_swipe_right);
                        } else {
                            performOperation(coverData.opR);
                        }
                    } else if (dragAngle > Math.PI / 4 && dragAngle <= Math.PI * 3 / 4) {
                        if (coverPre) {
                            AppHelper.showToastRes(R.string.op_swipe_bottom);
                        } else {
                            performOperation(coverData.opB);
                        }
                    } else {
                        if (coverPre) {
                            AppHelper.showToastRes(R.string.op_swipe_left);
                        } else {
                            performOperation(coverData.opL);
                        }
                    }
                }

                // Capping keeps the rebound within the visible drag range: 60 becomes 18 when
                // swipeLimit is 18.
                if (dragDistance > swipeLimit) {
                    // 回弹距离不超过最大偏移
                    dragDistance = swipeLimit;
                }
                // 执行一个回弹
                if (null != swipeBackAnimator) {
                    swipeBackAnimator.cancel();
                }
                // The animation passes through dragDistance, then -dragDistance/3, then 0, e.g. 18
                // to -6 to 0, and its values go to FloatAnimatorUpdater.
                swipeBackAnimator = ValueAnimator.ofFloat(dragDistance, -dragDistance / 3, 0);
                swipeBackAnimator.setDuration(300);
                swipeBackAnimator.setInterpolator(new AccelerateInterpolator());
                swipeBackAnimator.addUpdateListener(new FloatAnimatorUpdater(1, this));
                swipeBackAnimator.start();
                break;

            // A cancelled gesture snaps back at once, with no operation and no rebound.
            case MotionEvent.ACTION_CANCEL:
                if (null != longPressChecker) {
                    handler.removeCallbacks(longPressChecker);
                    longPressChecker = null;
                }
                offsetX = 0;
                offsetY = 0;
                dragDistance = 0;
                invalidate();
                break;
        }
        return true;
    }
}
