/*
 * A settings panel for an AnimateWo. bind shows four seek bars for its numeric fields, each given
 * an AnimateListener built from the panel, the object and the bar's own index, plus text for the
 * animation type and the interpolator. refreshLabels rewrites that text from the bound object and
 * then runs the listener, if one is set. The options row is offered only when t_2.h0 is true for
 * the interpolator list.
 */
package com.selvatia.one.view.set;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.callback.ActionCallback;

import com.selvatia.core.bean.wo.AnimateWo;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;

import app.auth.ResultHandler;
import app.bubble.ActionClickListener;
import app.image.AppUtils;

import setting.AnimateListener;

import java.util.List;

import kotlinx.coroutines.v_2;

import okio.t_2;

public class SetAnimate extends FrameLayout {

    public SetSeekBar
            amountBar, strengthBar, durationBar, opacityBar;
    public LinearLayout optionsLayout;
    public TextView animationText, interpolatorText;
    /**
     * Object from the last bind. refreshLabels reads it, so bind must run before refreshLabels is
     * called.
     */
    public AnimateWo animateWo;
    /**
     * Run at the end of every refreshLabels; when null, refreshes report nothing.
     */
    @Nullable
    public ActionCallback listener;

    public SetAnimate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Inflated into this frame before any findViewById, because every child view comes from
        // this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_set_animate, this, true);

        optionsLayout = findViewById(R.id.ll_animate_options);
        View interpolator = findViewById(R.id.tv_interpolator);

        interpolator.setOnClickListener(new DispatchClickListener(24, this));

        interpolatorText = findViewById(R.id.tv_interpolator_text);
        animationText = findViewById(R.id.tv_animation);

        durationBar = findViewById(R.id.seekbar_duration);
        amountBar = findViewById(R.id.seekbar_amount);
        strengthBar = findViewById(R.id.seekbar_strength);
        opacityBar = findViewById(R.id.seekbar_opacity);
    }

    public SetAnimate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetAnimate(Context context) {
        this(context, null);
    }

    /**
     * Each call replaces the bound object and gives all four bars new listeners, because
     * SetSeekBar.bind stores the listener it is passed.
     */
    public final void bind(AnimateWo animateWo, List interpolatorList, @Nullable ActionCallback listener) {

        // The options row is clickable only when t_2.h0 is true for the list. Otherwise it is
        // hidden until a later bind with a valid list shows it again.
        if (t_2.h0(interpolatorList)) {
            optionsLayout.setVisibility(VISIBLE);
            optionsLayout.setOnClickListener(
                    new ActionClickListener(12, this, interpolatorList));
        } else {
            optionsLayout.setVisibility(GONE);
        }

        // Stored before the bars are bound and before refreshLabels reads it.
        this.animateWo = animateWo;

        // Range 100..30000 with no formatter, so the value shows as a plain number. The bar's max
        // becomes 29900 and its progress is the bound value minus 100.
        durationBar.bind(
                animateWo.d,
                t_2.Q(R.string.animate_duration),
                t_2.Q(R.string.unit_ms),
                100F, 30000F,
                null,
                new AnimateListener(this, animateWo, 0));

        // Strength and opacity get a ResultHandler formatter. When its text differs from the plain
        // number, SetSeekBar shows that text and hides the description.
        strengthBar.bind(
                animateWo.gc,
                t_2.Q(R.string.animate_strength),
                t_2.Q(R.string.unit_level),
                0F, 100F,
                new ResultHandler(3),
                new AnimateListener(this, animateWo, 1));

        // Amount spans 0..200, so the bar has 200 steps, and progress 150 reports the value 150.0.
        amountBar.bind(
                animateWo.gd,
                t_2.Q(R.string.animate_amount),
                t_2.Q(R.string.unit_percent_amount),
                0f, 200f,
                null,
                new AnimateListener(this, animateWo, 2));

        opacityBar.bind(
                animateWo.gl,
                t_2.Q(R.string.animate_opacity),
                t_2.Q(R.string.unit_percent_opacity),
                0F, 100F,
                new ResultHandler(4),
                new AnimateListener(this, animateWo, 3));

        // Labels refresh before the new listener is stored, so binding fires no callback.
        this.listener = null;
        refreshLabels();

        this.listener = listener;
    }

    public final void refreshLabels() {

        int animType = animateWo.at;
        // at 6 picks animation_cw, 7 picks animation_ccw, and any other value picks
        // animation_none.
        v_2.G0(animationText,
                animType == 6 ? t_2.Q(com.selvatia.core.R.string.animation_cw)
                        : animType == 7 ? t_2.Q(com.selvatia.core.R.string.animation_ccw)
                        : t_2.Q(com.selvatia.core.R.string.animation_none)
        );

        v_2.G0(interpolatorText, AppUtils.getInterpolatorText(animateWo.it));

        // Runs last, after both labels are written.
        if (listener != null) {
            listener.run();
        }
    }

}
