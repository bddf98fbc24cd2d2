/*
 * Edits a floating ball's settings, held in an EditBallFo that is parsed from the dataJson of the
 * ActionCo passed in the intent extra "i". initParams fills ballFo, falling back to a fresh
 * object. initView binds the views and buttons and then calls buildContent. buildContent clears
 * the shared SpanBuilder, rebuilds the whole settings text with clickable spans, pushes ballFo to
 * ballView and sets the text on waveView. buildContent reads ballFo and both views, so initParams
 * and the findViewById calls must run before it. onDestroy releases and nulls builder, so any
 * later rebuild would throw.
 */
package com.selvatia.one.ui.plugin.action.floats.ball;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.EditText;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.OpAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.EditBallFo;
import com.selvatia.core.bean.wo.ColorWo;
import com.selvatia.core.floats.ball.EditBallView;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.RuleErrorView;
import com.selvatia.one.view.wave.WaveLineView;

import app.prefs.PreferenceStore;

import span.ColorSpan;
import span.SpanBuilder;

import floatui.BallClickListener;
import floatui.BallItemListener;
import floatui.ColorItemListener;
import floatui.ColorSpanListener;
import floatui.OptionItemListener;

import kotlinx.coroutines.v_2;

import okio.t_2;

import app.image.AppUtils;

public class EditBallActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * Never null once initParams has finished.
     */
    public EditBallFo ballFo;
    public WaveLineView waveView;
    public ActionCo actionCo;
    public RuleErrorView ruleErrorView;
    public EditBallView ballView;
    /**
     * One builder is reused for every rebuild; buildContent clears it first.
     */
    public SpanBuilder builder = new SpanBuilder();

    @Override
    public final int getLayoutId() {
        return R.layout.ac_edit_ball;
    }

    @Override
    public final void initParams() {
        // If the extra is missing, actionIo is null and the next line throws.
        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        actionCo = actionIo.getActionCo();

        if (!t_2.i0(actionCo.dataJson)) {
            ballFo = (EditBallFo) v_2.j0(actionCo.dataJson, EditBallFo.class);
        }

        // Covers both a skipped parse and a parse that returned null.
        if (ballFo == null) {
            ballFo = new EditBallFo();
        }
    }

    @Override
    public final void initView() {
        waveView = findViewById(R.id.wave_param);
        ruleErrorView = findViewById(R.id.area_rule_error);
        ballView = findViewById(R.id.ball);
        EditText codeText = findViewById(R.id.code_edit);

        // The save button gets BallClickListener index 0 and the back button index 1.
        findViewById(R.id.fab_save).setOnClickListener(new BallClickListener(this, 0));

        codeText.requestFocus();

        buildContent();

        findViewById(R.id.btn_back).setOnClickListener(new BallClickListener(this, 1));
        // Assigned after the first build, so it is already in place for any later rebuild.
        builder.listener = new BallItemListener(this, 0);
    }

    /**
     * Adds a line break only when the preference is true; when it is false, neighbouring sections
     * run on the same line.
     */
    public final void flushIfEnabled(boolean enable) {
        if (enable) {
            builder.newLine();
        }
    }

    public final void appendColors(ColorWo colorWo) {
        String title = AppUtils.getGradientTypeText(colorWo.gt);

        // The gradient-type title is clickable as a whole ColorWo, while the loop below makes each
        // color clickable on its own.
        builder.appendClickable(title, new ColorItemListener(this, colorWo));
        // Each color is shown as a clickable #AARRGGBB span.
        for (int i = 0; i < colorWo.cs.size(); i++) {
            int color = colorWo.cs.get(i).intValue();
            SpanBuilder dialog = this.builder;
            // %08X prints the int as unsigned hex, so -16711936 formats as "#FF00FF00".
            String hex = String.format("#%08X", Integer.valueOf(color));
            // The index i lets a click identify which entry of cs it came from.
            ColorSpanListener listener = new ColorSpanListener(this, colorWo, i);
            // The spaces are appended outside start..end, and SPAN_EXCLUSIVE_EXCLUSIVE keeps later
            // appended text from joining the span.
            dialog.text.append(" ");
            int start = dialog.text.length();
            dialog.text.append(hex);
            int end = dialog.text.length();
            dialog.text.append(" ");
            SpannableStringBuilder text = dialog.text;
            int textColor = v_2.P();
            text.setSpan(new ColorSpan(dialog, color, textColor, listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public final void appendOption(OpAo opAo) {
        String show = AppUtils.opName(opAo.o);

        builder.appendClickable(show, new OptionItemListener(this, opAo));
        builder.appendText(R.string.c_set_op);
        builder.appendSeparator();
    }

    public final void buildContent() {
        // Defaults to true when "KE_BF" has never been stored.
        boolean enabled = PreferenceStore.getBoolean("KE_BF", true);

        // Without clearing, each rebuild would append a second copy after the old text.
        builder.clear();
        builder.appendText(R.string.c_bg_color);
        appendColors(ballFo.bco);
        builder.appendSeparator();
        flushIfEnabled(enabled);
        builder.appendText(R.string.c_fg_color);
        appendColors(ballFo.fco);
        builder.appendSeparator();
        flushIfEnabled(enabled);
        builder.appendText(R.string.c_alpha);
        // Alpha and scale are clickable values, sent to BallItemListener indexes 1 and 2.
        builder.appendClickable(String.valueOf(ballFo.a), new BallItemListener(this, 1));
        builder.appendSeparator();
        builder.appendText(R.string.c_scale);
        builder.appendClickable(String.valueOf(ballFo.s), new BallItemListener(this, 2));
        builder.appendEnd();
        // This line break is unconditional, so a second break follows only when the preference is
        // on.
        builder.newLine();
        flushIfEnabled(enabled);

        builder.appendText(R.string.c_op_def);
        builder.appendText(R.string.c_op_center);
        appendOption(ballFo.opC);
        flushIfEnabled(enabled);

        builder.appendText(R.string.fla_top);
        appendOption(ballFo.opT);
        flushIfEnabled(enabled);

        builder.appendText(R.string.fla_bottom);
        appendOption(ballFo.opB);
        flushIfEnabled(enabled);

        builder.appendText(R.string.fla_left);
        appendOption(ballFo.opL);
        flushIfEnabled(enabled);

        builder.appendText(R.string.fla_right);
        appendOption(ballFo.opR);
        flushIfEnabled(enabled);

        builder.appendText(R.string.c_op_corner);
        flushIfEnabled(enabled);
        builder.appendText(R.string.c_lt);
        appendOption(ballFo.opLt);
        flushIfEnabled(enabled);

        builder.appendText(R.string.c_rt);
        appendOption(ballFo.opRt);
        flushIfEnabled(enabled);

        builder.appendText(R.string.c_lb);
        appendOption(ballFo.opLb);
        flushIfEnabled(enabled);

        builder.appendText(R.string.c_rb);
        appendOption(ballFo.opRb);
        flushIfEnabled(enabled);

        builder.appendText(R.string.c_lt2);
        appendOption(ballFo.opLt2);
        flushIfEnabled(enabled);

        builder.appendText(R.string.c_rt2);
        appendOption(ballFo.opRt2);
        flushIfEnabled(enabled);

        builder.appendText(R.string.c_lb2);
        appendOption(ballFo.opLb2);
        flushIfEnabled(enabled);

        builder.appendText(R.string.c_rb2);
        appendOption(ballFo.opRb2);
        flushIfEnabled(enabled);

        builder.appendText(R.string.c_single_click);
        flushIfEnabled(enabled);

        builder.appendText(R.string.c_double_click);
        flushIfEnabled(enabled);

        builder.appendText(R.string.c_long_click);

        // The text is built last, so the spans from every section above are included.
        ballView.setData(ballFo);
        waveView.setSpannedText(builder.build());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The builder is released before the reference is dropped.
        builder.release();
        builder = null;
    }
}
