/*
 * Shows a lyric in a stroked text view over a gradient background box inside a float window.
 * setData skips data whose hash and lyric text both repeat. A new lyric alone resets scrolling,
 * sets the text and posts a RunnableDispatcher. A changed hash also rebuilds the box size, margins
 * and gravity and the text padding, style and transparency. isAttached takes a bitmap of the
 * background box and a file from FloatFileUtils, passes both with PNG format to v_2.u0 and returns
 * that result.
 */
package com.selvatia.core.floats.effcts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.widget.StrokedGradientDrawable;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.LyricFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.base.BaseFrameLayout;
import com.selvatia.core.utils.FloatFileUtils;
import com.selvatia.core.widgets.StrokeTextView;

import java.io.File;
import java.util.Objects;

import kotlinx.coroutines.v_2;

import app.floatwindow.FloatFoProvider;

public class LyricView extends BaseFrameLayout {

    public static final int DEFAULT_FLAG = 0;

    public final FrameLayout backgroundLayout;
    public final StrokeTextView lyricText;
    public final StrokedGradientDrawable background;
    public final Rect bounds = new Rect();
    public LyricFo lyricFo;
    /**
     * Starts at -1 with lastLyric null, so the first call passes the repeat check unless both
     * happen to match.
     */
    public int lastDataHash = -1;
    public String lastLyric;

    public int reserved = 0;
    public ValueAnimator scrollAnimator;
    public ValueAnimator pendingAnimator;

    public LyricView(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_lyric, this, true);
        backgroundLayout = rootView.findViewById(R.id.fl_root);
        lyricText = rootView.findViewById(R.id.tv_lyric);
        lyricText.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        background = new StrokedGradientDrawable();
        backgroundLayout.setBackground(background);
    }

    @Override
    public final boolean isAttached() {
        Bitmap bitmap = v_2.w(backgroundLayout);
        File file = FloatFileUtils.uploadViewFile();
        return v_2.u0(bitmap, file, Bitmap.CompressFormat.PNG, true);
    }

    @Override
    public final void setData(FloatFoProvider data) {
        this.data = data;
        if (!(data instanceof LyricFo)) {
            return;
        }
        this.lyricFo = (LyricFo) data;
        int newDataHash = lyricFo.hashCode();
        // Both parts are checked, so a LyricFo with an unchanged hash but a different lrc still
        // gets its text updated.
        if (newDataHash == lastDataHash && Objects.equals(lyricFo.lrc, lastLyric)) {
            return;
        }

        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // The scroll position is reset to 0 after the animator is cancelled, so the new text
        // starts from its left edge.
        lyricText.setScrollX(0);
        lyricText.setText(lyricFo.lrc);
        lastLyric = lyricFo.lrc;
        // When p is false the text starts fully transparent.
        if (!lyricFo.p) {
            lyricText.setAlpha(0f);
        }
        post(new androidx.activity.RunnableDispatcher(12, this));
        // A matching hash means only the lyric changed, so the layout and style below are left as
        // they are.
        if (newDataHash == lastDataHash) {
            return;
        }
        lastDataHash = newDataHash;
        FrameLayout.LayoutParams params1, params2 = (FrameLayout.LayoutParams) lyricText.getLayoutParams();
        if (backgroundLayout.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            params1 = (FrameLayout.LayoutParams) backgroundLayout.getLayoutParams();
        } else {
            // When the box has no FrameLayout params a fresh set is made; its width and height are
            // filled in below.
            params1 = new FrameLayout.LayoutParams(0, 0);
        }
        // A w or h of 0 means wrap content; any other value is used as a size in pixels.
        params1.width = this.lyricFo.w == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : this.lyricFo.w;
        params1.height = this.lyricFo.h == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : this.lyricFo.h;
        params1.topMargin = this.lyricFo.y;
        // x becomes the left margin for top-start gravity and the right margin for top-end
        // gravity, and is ignored for any other gravity; y is always the top margin.
        if (this.lyricFo.sg == (Gravity.TOP | Gravity.START)) {
            params1.leftMargin = lyricFo.x;
            params1.rightMargin = 0;
        } else if (this.lyricFo.sg == (Gravity.TOP | Gravity.END)) {
            params1.rightMargin = lyricFo.x;
            params1.leftMargin = 0;
        } else {
            params1.leftMargin = 0;
            params1.rightMargin = 0;
        }
        params1.gravity = this.lyricFo.sg;
        backgroundLayout.setLayoutParams(params1);
        {
            params2.gravity = lyricFo.g;
            lyricText.setLayoutParams(params2);
            lyricText.setGravity(lyricFo.g);
            lyricText.setPadding(lyricFo.lp, lyricFo.tp, lyricFo.rp, lyricFo.bp);
            // a is a transparency percentage: 25 gives alpha 0.75.
            setAlpha((100 - this.lyricFo.a) / 100f);

            lyricText.setTextSize(TypedValue.COMPLEX_UNIT_PX, lyricFo.ts);
            // ls is in hundredths of an em, so 5 gives a letter spacing of 0.05.
            lyricText.setLetterSpacing(lyricFo.ls / 100f);
            lyricText.setLineSpacing(lyricFo.lh, 1);
            // tsw is in tenths, so 25 gives a stroke width of 2.5.
            lyricText.setStrokeWidth(lyricFo.tsw / 10f);
            lyricText.setShadowLayer(lyricFo.sr, lyricFo.sx, lyricFo.sy, lyricFo.sc);
            lyricText.setTypeface(null, lyricFo.bi);

            // An lt of 0 keeps the text to one line; any other value allows up to 50 lines.
            if (lyricFo.lt == 0) {
                lyricText.setSingleLine(true);
            } else {
                lyricText.setSingleLine(false);
                lyricText.setMaxLines(50);
            }
            invalidate();
        }
    }

    @Override
    public final void onOrientationChanged(boolean isLandscape) {
        if (floatFo.type == 1) {
            FloatManager.INSTANCE.updateLayoutOnUi(this, floatFo);
        }
    }

}
