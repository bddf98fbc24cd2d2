package com.selvatia.one.ui.plugin.action.access;

import androidx.appcompat.graphics.drawable.a_2;
import androidx.core.widget.NestedScrollView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.ClickTextAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.AreaFo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.main.mine.MineResultHandler;
import com.selvatia.one.view.set.SetRadio;
import com.selvatia.one.view.set.SetSeekBar;
import com.selvatia.one.view.wave.WaveLineView;

import app.prefs.DeviceInfo;

import app.dialog.ConfirmDialog2;

import app.ui.listener.ClickByTextListener;

import span.SpanBuilder;

import kotlinx.coroutines.v_2;

import app.ui.click.ClickDispatcher;

import okio.t_2;

/**
 * Screen for a click-by-text action. After initParams, clickTextAo is never null, so the later
 * methods read its fields without checks.
 */
public class ClickByTextActivity extends BaseActivity {

    public static final int defaultCode = 0;

    public ActionCo actionCo;

    public ClickTextAo clickTextAo;

    public boolean enabled;

    public SpanBuilder builder = new SpanBuilder();

    public NestedScrollView scrollView;
    public WaveLineView waveLineView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_click_by_text;
    }

    @Override
    public final void initParams() {
        // Callers must put an ActionIo under the "i" extra. If it is missing, the cast yields null
        // and getActionCo throws.
        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        actionCo = actionIo.getActionCo();
        if (!t_2.i0(actionCo.dataJson))
            clickTextAo = v_2.j0(actionCo.dataJson, ClickTextAo.class);
        // A fresh ClickTextAo is used whenever dataJson gave none, so clickTextAo is non-null from
        // here on.
        if (clickTextAo == null)
            clickTextAo = new ClickTextAo();
    }

    @Override
    public final void initView() {
        waveLineView = findViewById(R.id.waveLineView);
        scrollView = findViewById(R.id.scrollView);

        // The builder gets its listener before the text is built for the first time.
        builder.listener = new ClickByTextListener(this, 0);
        // 刷新描述文本
        buildDescription();

        findViewById(R.id.closeButton).setOnClickListener(new ClickDispatcher(10, this));

        SetRadio anchorSetRadio = findViewById(R.id.anchorSetRadio);
        SetSeekBar leftSetSeekBar = findViewById(R.id.leftSetSeekBar);
        SetSeekBar rightSetSeekBar = findViewById(R.id.rightSetSeekBar);
        SetSeekBar topSetSeekBar = findViewById(R.id.topSetSeekBar);
        SetSeekBar bottomSetSeekBar = findViewById(R.id.bottomSetSeekBar);

        // Each seek bar takes two codes: one for value changes and the next one for the stop
        // event.
        anchorSetRadio.bind(t_2.Q(R.string.click_anchor), clickTextAo.ap, t_2.u(), new MineResultHandler(12), new ClickByTextListener(this, 1));

        leftSetSeekBar.bindDefault(clickTextAo.x1, t_2.Q(R.string.click_area_left), t_2.Q(R.string.unit_percent), new ClickByTextListener(this, 2));
        leftSetSeekBar.setOnStop(new ClickByTextListener(this, 3));

        rightSetSeekBar.bindDefault(clickTextAo.x2, t_2.Q(R.string.click_area_right), t_2.Q(R.string.unit_percent), new ClickByTextListener(this, 4));
        rightSetSeekBar.setOnStop(new ClickByTextListener(this, 5));

        topSetSeekBar.bindDefault(clickTextAo.y1, t_2.Q(R.string.click_area_top), t_2.Q(R.string.unit_percent), new ClickByTextListener(this, 6));
        topSetSeekBar.setOnStop(new ClickByTextListener(this, 7));

        bottomSetSeekBar.bindDefault(clickTextAo.y2, t_2.Q(R.string.click_area_bottom), t_2.Q(R.string.unit_percent), new ClickByTextListener(this, 8));
        bottomSetSeekBar.setOnStop(new ClickByTextListener(this, 9));
    }

    /**
     * 刷新描述文本
     */
    public final void buildDescription() {
        // builder is null after onDestroy, so this method must not run once the activity is
        // destroyed.
        builder.clear();

        builder.appendText(R.string.click_text_tip);
        if (t_2.i0(clickTextAo.text)) {
            builder.appendInput(enabled, t_2.Q(R.string.click_text_input), new ClickByTextListener(this, 10));
        } else {
            builder.appendClickText(a_2.q(new StringBuilder().append(t_2.Q(R.string.click_text_prefix)).append("「"), clickTextAo.text, "」"), new ClickByTextListener(this, 11));
        }
        builder.appendText(R.string.click_text_match);
        builder.newLine();

        builder.appendText(R.string.click_text_or);
        if (t_2.i0(clickTextAo.r)) {
            builder.appendClickRes(R.string.click_text_exact, new ClickByTextListener(this, 12));
        } else {
            builder.appendClickText(a_2.q(new StringBuilder().append(t_2.Q(R.string.click_text_replace_prefix)).append("「"), clickTextAo.r, "」"), new ClickByTextListener(this, 13));
        }

        builder.appendText(R.string.s_only_if);
        // min and max let the sliders cross. With x1=80 and x2=20 the text still reads 20% to 80%.
        // showAreaFloat orders the values the same way, so the text and the overlay agree.
        builder.appendClickText(getString(R.string.click_area_desc,
                t_2.t(clickTextAo.ap),
                Math.min(clickTextAo.x1, clickTextAo.x2) + "%",
                Math.max(clickTextAo.x1, clickTextAo.x2) + "%",
                Math.min(clickTextAo.y1, clickTextAo.y2) + "%",
                Math.max(clickTextAo.y1, clickTextAo.y2) + "%"
        ), new ClickByTextListener(this, 14));
        builder.newLine();
        builder.appendText(R.string.click_text_after);
        builder.end();
        waveLineView.setSpannedText(builder.build());
    }

    public final void showAreaFloat() {
        // 获取屏幕的宽度和高度
        int displayWidth = DeviceInfo.getScreenWidth();
        int displayHeight = DeviceInfo.getScreenHeight();

        // 根据区域百分比，计算出真实像素
        int leftPixel = (int) (displayWidth * (Math.min(clickTextAo.x1, clickTextAo.x2) / 100f));
        int topPixel = (int) (displayHeight * (Math.min(clickTextAo.y1, clickTextAo.y2) / 100f));
        int rightPixel = (int) (displayWidth * (Math.max(clickTextAo.x1, clickTextAo.x2) / 100f));
        int bottomPixel = (int) (displayHeight * (Math.max(clickTextAo.y1, clickTextAo.y2) / 100f));

        // 显示区域悬浮窗
        FloatManager.INSTANCE.addOnMain("area", new AreaFo(leftPixel, topPixel, rightPixel, bottomPixel));
    }

    public static void showTextDialog(ClickByTextActivity context) {
        // The dialog is prefilled with the current clickTextAo.r. The method is static, so the
        // activity is passed in.
        ConfirmDialog2 dialog = new ConfirmDialog2(context, context.clickTextAo.r, t_2.Q(R.string.element_desc), new ClickByTextListener(context, 16), 3);
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        FloatManager.INSTANCE.dismissOnMain("area");
        super.onDestroy();
        // builder is nulled after release, so a later buildDescription call would throw
        // NullPointerException.
        builder.release();
        builder = null;
    }
}
