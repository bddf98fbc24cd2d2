/*
 * TextView that draws an animated wavy underline beneath each WaveSpan in its text. setSpannedText
 * sets the text and caches the spans. onDraw maps each span through the text Layout to one wave
 * per line it covers, and drawWave builds a quadratic Bézier path shifted by the shared phase. run
 * advances that phase and redraws, rescheduling itself every 16 ms while animating is true; the
 * constructor posts it once, so with animation off it stops after one step.
 */
package com.selvatia.one.view.wave;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.prefs.DeviceInfo;
import app.prefs.PreferenceStore;

import span.SpanMovementMethod;
import span.WaveSpan;

@SuppressLint("CustomViewStyleable")
public class WaveLineView extends TextView implements Runnable {

    public float phase = 0f;
    public float wavelength = 0f;
    public float amplitude = 0f; // 波纹的振幅（最大高度）
    public float verticalOffset = 0f; // 波纹整体向下移动的偏移量
    /**
     * Initial value comes from the "wave" preference, defaulting to true; setWaveAnimation changes
     * it at runtime.
     */
    public boolean animating = PreferenceStore.getBoolean("wave", true); // 是否开启波纹动画

    public Paint paint;
    public Path path;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // A single SpanMovementMethod instance is created lazily and shared by every WaveLineView.
        if (SpanMovementMethod.instance == null) {
            SpanMovementMethod.instance = new SpanMovementMethod();
        }
        setMovementMethod(SpanMovementMethod.instance);

        // 初始化尺寸参数（转换为px单位）
        amplitude = DeviceInfo.dpToPx(2f);
        wavelength = DeviceInfo.dpToPx(15f);
        verticalOffset = DeviceInfo.dpToPx(5f);

        // 初始化画笔（抗锯齿+样式设置）
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DeviceInfo.dpToPx(1.7f)); // 画笔线宽（像素）
        paint.setStrokeCap(Paint.Cap.ROUND); // 线段末端圆角
        paint.setStrokeJoin(Paint.Join.ROUND); // 线段拐点圆角

        path = new Path();

        post(this); // 启动动画
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing beyond the normal text is drawn until setSpannedText has found at least one
        // WaveSpan.
        if (spans == null || spans.length == 0) return;

        // 遍历所有波纹跨度进行绘制
        for (WaveSpan span : spans) {
            int start = ((Spanned) getText()).getSpanStart(span);
            int end = ((Spanned) getText()).getSpanEnd(span);
            int startLine = getLayout().getLineForOffset(start); // 起始行
            int endLine = getLayout().getLineForOffset(end); // 结束行

            if (startLine == endLine) {
                // 单行波纹绘制
                int left = (int) getLayout().getPrimaryHorizontal(start);
                int right = (int) getLayout().getSecondaryHorizontal(end);
                // Layout baselines are measured from the top of the text, so the top padding is
                // added to reach view coordinates.
                int baseLine = getLayout().getLineBaseline(startLine) + getPaddingTop();
                paint.setColor(span.color);
                drawWave(canvas, left, right, baseLine);
            } else {
                // 多行波纹绘制（分段处理）
                int lineCount = endLine - startLine;
                // 第一行：从起始位置到行尾
                int left = (int) getLayout().getPrimaryHorizontal(start);
                int right = (int) getLayout().getLineRight(startLine);
                int baseLine = getLayout().getLineBaseline(startLine) + getPaddingTop();
                paint.setColor(span.color);
                drawWave(canvas, left, right, baseLine);

                // 最后一行：从行首到结束位置
                left = (int) getLayout().getLineLeft(endLine);
                right = (int) getLayout().getSecondaryHorizontal(end);
                baseLine = getLayout().getLineBaseline(endLine) + getPaddingTop();
                paint.setColor(span.color);
                drawWave(canvas, left, right, baseLine);

                // 中间行：全行绘制
                for (int i = 0; i < lineCount - 1; i++) {
                    left = (int) getLayout().getLineLeft(i + startLine + 1);
                    right = (int) getLayout().getLineRight(i + startLine + 1);
                    baseLine = getLayout().getLineBaseline(i + startLine + 1) + getPaddingTop();
                    paint.setColor(span.color);
                    drawWave(canvas, left, right, baseLine);
                }
            }
        }
    }

    // 绘制单条波纹（核心逻辑）：使用贝塞尔曲线实现平滑波形，支持剪切区域
    public final void drawWave(Canvas canvas, int left, int right, int baseline) {
        canvas.save();

        // 计算可显示的波浪个数（根据宽度和波长）
        int availableWidth = right - left;
        // Example: a 100 px span with a 30 px wavelength gives 3 + 3 = 6 periods. That path is 180
        // px long and starts at most one wavelength left of left, so it always reaches past right.
        int count = (int) (availableWidth / wavelength) + 3; // 多绘制3个周期

        // 水平偏移（相位变换实现动画效果）
        float startX = left - phase * wavelength;
        float startY = baseline + verticalOffset; // 整体下移

        // 构建路径（使用相对坐标贝塞尔曲线）
        path.reset();
        // The centre line sits 2 × amplitude below baseline + verticalOffset. Each half-period's
        // control point at ±amplitude bends the curve by half an amplitude. With 2 dp amplitude
        // and a 5 dp offset, the wave runs from 8 to 10 dp below the baseline, inside the clip
        // that ends 11 dp below it.
        path.moveTo(startX, startY + amplitude * 2);

        // 每个周期由2个贝塞尔曲线段组成
        for (int i = 0; i < count; i++) {
            // 第一段曲线：控制点上下交替波动形成波形
            path.rQuadTo(wavelength / 4, amplitude, wavelength / 2, 0);
            // 第二段曲线：反向波动
            path.rQuadTo(wavelength / 4, -amplitude, wavelength / 2, 0);
        }

        // 设置剪切区域（视图范围）
        canvas.save();
        // Clipping to left and right trims the extra periods, so the wave appears only under the
        // span's text.
        canvas.clipRect(
                left, // 左边界
                baseline - verticalOffset - 3 * amplitude, // 上边界（考虑振幅）
                right, // 右边界
                baseline + verticalOffset + 3 * amplitude // 下边界（考虑振幅）
        );

        // 绘制波浪路径
        canvas.drawPath(path, paint);
        canvas.restore(); // 恢复剪切设置
        // The two restores match the two save calls above, leaving the canvas state as the caller
        // passed it.
        canvas.restore();
    }

    // 动画实现（约60fps）
    @Override
    public final void run() {
        // At 0.016 per 16 ms frame, phase reaches 1 in about 63 frames, roughly one second. Over
        // that time phase × wavelength moves the wave by one full wavelength before phase wraps to
        // 0.
        phase += 0.016f;
        if (phase >= 1f) phase = 0f; // 相位循环（0→1→0）
        invalidate(); // 触发重绘
        // 如果动画开启，持续调度下一帧
        if (animating) {
            postDelayed(this, 16);
        }
    }

    // 波纹区域跨度数组（每个Span代表一个波纹区域）
    public WaveSpan[] spans;

    // 设置带波纹效果的文本
    public void setSpannedText(Spanned text) {
        // A null argument is ignored, keeping the current text and cached spans.
        if (text == null) return;

        setText(text);

        // Spans are cached here rather than read in onDraw, so text set through plain setText
        // keeps whatever spans were cached last.
        spans = text.getSpans(0, text.length(), WaveSpan.class);
    }


    // 控制波纹动画开关，true开启动画，false停止动画并保持当前状态
    public void setWaveAnimation(boolean animate) {
        if (this.animating == animate) return; // 无需更改状态则直接返回

        this.animating = animate;
        if (animating) {
            // Removing any pending run first keeps a single frame loop alive. Turning animation
            // off needs no removal, because run stops rescheduling once it sees the flag false.
            removeCallbacks(this); // 避免重复调用
            postDelayed(this, 16); // 启动动画循环
        }
    }
}
