/*
 * Draws a loading label along a path near the bottom and a single emoji centered at the top. The
 * path is a straight line when arcHeight is zero and otherwise a quadratic curve whose middle is
 * pushed arcHeight down, so the label bends. Three ValueAnimators share the view: a 300 ms bounce
 * from 0 up to 1 and back, a 500 ms ease-in jump, and a 500 ms ease-out fade from 1 to 0, each
 * handing the view and a mode number to its listeners. All three are cancelled on detach.
 */
package com.selvatia.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.PathInterpolator;

import com.selvatia.widget.R;

import app.widget.anim2.AnimatorStartEndListener;
import app.widget.anim2.EmojiJumpUpdateListener;

import java.util.Random;

public class EmojiJumpView extends View {
    public final Random random = new Random();
    public String loadingText = "...";
    public int loadingColor = 0;
    public float textSize = 15.0F;
    public float emojiSize = 20.0F;

    public final BounceInterpolator bounceInterpolator;
    public final PathInterpolator easeOutInterpolator;
    public final PathInterpolator easeInInterpolator;

    public Path path;
    public float centerX;
    public float baseY = 0.0F;

    public float loadingTextWidth;
    public float viewWidth;
    public float textHeight = 20.0f;
    public Paint textPaint;

    public float lineHeight;
    public float arcHeight = 0.0F;
    // Deepest bend of the line when the emoji lands
    public float jumpHeight = 0.0F;

    public String emoji = "\uD83C\uDF71";
    public float emojiWidth = 0.0F;
    public Paint emojiPaint;
    public float emojiBaseline = 0.0F;
    public float emojiTop = 0.0F;

    public ValueAnimator bounceAnimator;
    public ValueAnimator jumpAnimator;
    public ValueAnimator fadeAnimator;

    public float baseOffset = 0f;

    public static final int DEFAULT_FLAG = 0;

    public EmojiJumpView(final Context context){
        this(context,(AttributeSet)null);
    }

    public EmojiJumpView(final Context context,final AttributeSet attrs){
        this(context,attrs,0);
    }

    public EmojiJumpView(final Context context,final AttributeSet attrs,final int defStyleAttr){
        super(context,attrs,defStyleAttr);
        bounceInterpolator = new BounceInterpolator();
        easeOutInterpolator = new PathInterpolator(0.25F,0.46F,0.45F,0.94F);
        easeInInterpolator = new PathInterpolator(0.55F,0.09F,0.68F,0.53F);

        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.EmojiJumpView);
            loadingText = typedArray.getString(R.styleable.EmojiJumpView_loading);
            // A color default of -1 is opaque white as an ARGB int; a missing loading string falls
            // back to six dots, and if reading throws, the field initial values stay.
            loadingColor = typedArray.getColor(R.styleable.EmojiJumpView_loadingColor,-1);
            textSize = typedArray.getDimension(R.styleable.EmojiJumpView_e_textSize,15.0F);
            emojiSize = typedArray.getDimension(R.styleable.EmojiJumpView_emojiSize,20.0F);

            if(loadingText == null){
                loadingText = "......";
            }

            typedArray.recycle();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        path = new Path();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        emojiPaint = new Paint(1);
        emojiPaint.setTextSize(emojiSize);
        textPaint = new Paint(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setColor(loadingColor);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // A thin stroke added to the fill draws the label slightly heavier.
        textPaint.setStrokeWidth(0.6f);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        bounceAnimator = ValueAnimator.ofFloat(0.0F,1.0F,0.0F)
                .setDuration(300L);
        bounceAnimator.setInterpolator(bounceInterpolator);
        bounceAnimator.addUpdateListener(new EmojiJumpUpdateListener(this,0));

        jumpAnimator = ValueAnimator.ofFloat(0.0F,1.0F)
                .setDuration(500L);
        jumpAnimator.setInterpolator(easeInInterpolator);
        jumpAnimator.addUpdateListener(new EmojiJumpUpdateListener(this,1));
        jumpAnimator.addListener(new AnimatorStartEndListener(0, this));
        // Only the jump animator is started in the constructor.
        jumpAnimator.start();

        fadeAnimator = ValueAnimator.ofFloat(1.0F,0.0F)
                .setDuration(500L);
        fadeAnimator.setInterpolator(easeOutInterpolator);
        fadeAnimator.addUpdateListener(new EmojiJumpUpdateListener(this,2));
        fadeAnimator.addListener(new AnimatorStartEndListener(1, this));
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec,final int heightMeasureSpec) {
        // Metrics are refreshed before measuring and again on size change, because getWidth and
        // getHeight are still zero on the first measure.
        this.updateTextMetrics();
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(final int w,final int h,final int oldw,final int oldh) {
        super.onSizeChanged(w,h,oldw,oldh);
        this.updateTextMetrics();
    }

    public final void updateTextMetrics() {
        loadingTextWidth = textPaint.measureText(loadingText);
        viewWidth = getWidth();
        // Line height is the font's top-to-bottom extent rounded up; baseY puts the path one line
        // height above the bottom edge, so a 200 px tall view with a 21 px line places the label
        // baseline at 179.
        textHeight = (int) Math.ceil(textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top);
        lineHeight = textHeight;
        jumpHeight = lineHeight;
        centerX = viewWidth / 2.0F;
        baseY = getHeight() - lineHeight;
        // Recomputing emoji metrics here keeps baseOffset in step with the new baseY.
        this.updateEmojiMetrics();
    }

    public final void updateEmojiMetrics() {
        this.emojiWidth = this.emojiPaint.measureText(this.emoji);
        Paint.FontMetrics fontMetrics = this.emojiPaint.getFontMetrics();
        // Font top is negative, so leading - top places the baseline that far below the view's top
        // edge, keeping the glyph inside the view.
        emojiBaseline = fontMetrics.leading - fontMetrics.top;
        this.emojiTop = this.emojiBaseline;
        baseOffset = baseY - lineHeight;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        path.reset();
        path.moveTo(0.0F,baseY);
        if(arcHeight == 0.0F){
            path.lineTo(viewWidth,baseY);
        }
        else {
            // The control point is centerX, baseY + arcHeight; since y grows downward, a positive
            // arcHeight sags the middle.
            path.quadTo(centerX,baseY + arcHeight,viewWidth,baseY);
        }

        // The label starts (viewWidth - textWidth) / 2 along the path with no vertical offset, so
        // its baseline follows the path.
        canvas.drawTextOnPath(loadingText,path,(viewWidth - loadingTextWidth) / 2,0,textPaint);
        canvas.drawText(emoji,(viewWidth - emojiWidth) / 2,emojiBaseline,emojiPaint);
    }

    @Override
    public final void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        // Cancelling all three stops them from calling back into a detached view.
        jumpAnimator.cancel();
        fadeAnimator.cancel();
        bounceAnimator.cancel();
    }

    // 从 U+1F330 起的 65 个码位中随机取一个表情
    private String getRandomEmoji(){
        int top = 65;
        int start = 127792;
        // nextInt(65) yields 0 to 64, so the last code point is U+1F370; each lies above U+FFFF,
        // and toChars returns it as a surrogate pair.
        int random1 = random.nextInt(top) + start;
        return new String(Character.toChars(random1));
    }

    public void setLoading(String loading){
        // An unchanged label returns before any remeasuring or redraw.
        if(loadingText.equals(loading)){
            return;
        }

        loadingText = loading;
        updateTextMetrics();
        invalidate();
    }

    public static void randomizeEmoji(EmojiJumpView view) {
        try {
            // The new emoji is measured at once but appears only on the next redraw, since no
            // invalidate is made here.
            view.emoji = view.getRandomEmoji();
            view.updateEmojiMetrics();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
