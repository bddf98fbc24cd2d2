package com.selvatia.one.ui.plugin.action.access;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.selvatia.base.BaseApp;
import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.bean.ao.ElementAo;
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

import app.listener2.FixedNotifyReceiver;

import app.dialog.ConfirmDialog2;
import app.dialog.PopupDialog;

import app.ui.listener.ClickElementCallback;
import app.ui.listener.ClickElementListener;

import span.SpanBuilder;

import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.v_2;

import okio.t_2;

import app.account.PermissionUtils;

import notification.NotifyHelper2;

/**
 * Screen for a click-element action. elementAo is non-null after initParams, and isNew records
 * whether it had to be created here.
 */
public class ClickElementActivity extends BaseActivity {

    public static final int defaultCode = 0;

    public boolean isNew;

    public ActionCo actionCo;

    public ElementAo elementAo;

    public boolean enabled;

    public SpanBuilder builder = new SpanBuilder();

    /**
     * The receiver is registered in onCreate and unregistered in onDestroy, and the two must stay
     * paired. unregisterReceiver throws IllegalArgumentException for a receiver that was never
     * registered.
     */
    public final FixedNotifyReceiver receiver = new FixedNotifyReceiver(this, 1);

    public NestedScrollView scrollView;
    public LinearLayout infoLayout;
    public WaveLineView waveLineView;
    public TextView idText, tagText, codeText, i1Text, i2Text, statusText, bText;
    public TextView closeButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_click_element;
    }

    @Override
    public final void initParams() {
        // Callers must put an ActionIo under the "i" extra. Without it, getActionCo is called on
        // null and throws.
        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        actionCo = actionIo.getActionCo();
        if (t_2.g0(actionCo.dataJson))
            elementAo = v_2.j0(actionCo.dataJson, ElementAo.class);
        // isNew is true only when no ElementAo came from dataJson. bindInfo uses it to choose
        // between the bound-element panel and the settings panel.
        if (isNew = (elementAo == null)) {
            elementAo = new ElementAo();
        }
    }

    @Override
    public final void initView() {
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new ClickElementListener(this, 0));
        findViewById(R.id.desktopButton).setOnClickListener(new ClickElementListener(this, 1));

        infoLayout = findViewById(R.id.infoLayout);
        scrollView = findViewById(R.id.settingScrollView);
        idText = findViewById(R.id.idText);
        tagText = findViewById(R.id.tagText);
        codeText = findViewById(R.id.codeText);
        i1Text = findViewById(R.id.i1Text);
        i2Text = findViewById(R.id.i2Text);
        statusText = findViewById(R.id.statusText);
        bText = findViewById(R.id.bText);

        tagText.setOnClickListener(new ClickElementListener(this, 2));
        statusText.setOnClickListener(new ClickElementListener(this, 3));

        SetRadio anchorSetRadio = findViewById(R.id.anchorSetRadio);
        SetSeekBar leftSetSeekBar = findViewById(R.id.leftSetSeekBar);
        SetSeekBar rightSetSeekBar = findViewById(R.id.rightSetSeekBar);
        SetSeekBar topSetSeekBar = findViewById(R.id.topSetSeekBar);
        SetSeekBar bottomSetSeekBar = findViewById(R.id.bottomSetSeekBar);

        // The codes 11 to 19 used here stay apart from those in buildDescription (2 to 10) and
        // those in the dialogs (21 to 23). One ClickElementCallback type serves all of them.
        anchorSetRadio.bind(t_2.Q(R.string.click_anchor), elementAo.ap, t_2.u(), new MineResultHandler(13), new ClickElementCallback(this, 11));

        leftSetSeekBar.bindDefault(elementAo.x1, t_2.Q(R.string.click_area_left), t_2.Q(R.string.unit_percent), new ClickElementCallback(this, 12));
        leftSetSeekBar.setOnStop(new ClickElementCallback(this, 13));

        rightSetSeekBar.bindDefault(elementAo.x2, t_2.Q(R.string.click_area_right), t_2.Q(R.string.unit_percent), new ClickElementCallback(this, 14));
        rightSetSeekBar.setOnStop(new ClickElementCallback(this, 15));

        topSetSeekBar.bindDefault(elementAo.y1, t_2.Q(R.string.click_area_top), t_2.Q(R.string.unit_percent), new ClickElementCallback(this, 16));
        topSetSeekBar.setOnStop(new ClickElementCallback(this, 17));

        bottomSetSeekBar.bindDefault(elementAo.y2, t_2.Q(R.string.click_area_bottom), t_2.Q(R.string.unit_percent), new ClickElementCallback(this, 18));
        bottomSetSeekBar.setOnStop(new ClickElementCallback(this, 19));

        waveLineView = findViewById(R.id.waveLineView);
        // 刷新描述文本
        buildDescription();

        // The listener is assigned only after the first buildDescription call has already built
        // the text.
        builder.listener = new ClickElementCallback(this, 0);

        // 绑定元素控件
        bindInfo();
    }

    /**
     * 刷新描述文本
     */
    public final void buildDescription() {
        // When elementAo is null this returns before clear, and waveLineView keeps its previous
        // text.
        if (elementAo == null)
            return;
        builder.clear();

        // A duration of 0 or less counts as unset and shows the prompt. A positive d is formatted
        // into the text.
        if (elementAo.d <= 0L) {
            builder.appendClickRes(R.string.click_element_repick, new ClickElementCallback(this, 2));
            builder.appendText(R.string.click_element_or);
        } else {
            builder.appendText(R.string.click_element_in);
            builder.appendClickText(BaseApp.instance.getString(R.string.click_element_delay, elementAo.d), new ClickElementCallback(this, 3));
            builder.appendText(R.string.click_element_then);
        }
        builder.newLine();

        builder.appendText(R.string.click_element_tip);
        builder.newLine();

        builder.appendText(R.string.s_only_if);
        builder.appendClickText(getString(R.string.click_area_desc,
                t_2.t(elementAo.ap),
                Math.min(elementAo.x1, elementAo.x2) + "%",
                Math.max(elementAo.x1, elementAo.x2) + "%",
                Math.min(elementAo.y1, elementAo.y2) + "%",
                Math.max(elementAo.y1, elementAo.y2) + "%"
        ), new ClickElementCallback(this, 4));
        builder.newLine();
        builder.appendText(R.string.click_element_found);

        // w takes the codes offered by showTypeDialog (0 to 3). Code 3 has its own link. Codes 1
        // and 2 add a number input with different trailing text. Any other value, including 0,
        // shows only the type link.
        if (elementAo.w == 3) {
            builder.appendClickRes(R.string.click_element_pick, new ClickElementCallback(this, 5));
        } else {
            builder.appendText(R.string.click_element);
            if (elementAo.w == 1) {
                builder.appendClickRes(R.string.click_element_edit, new ClickElementCallback(this, 6));
                builder.appendText(R.string.s_space_and);
                // p == 0 counts as unset, so a placeholder replaces the number. showNumberDialog
                // likewise prefills an empty field for 0.
                builder.appendInput(enabled, BaseApp.instance.getString(R.string.click_element_position, elementAo.p == 0 ? t_2.Q(R.string.click_position_center) : "" + elementAo.p), new ClickElementCallback(this, 7));
                builder.appendText(R.string.click_element_at);
            } else if (elementAo.w == 2) {
                builder.appendClickRes(R.string.click_element_edit, new ClickElementCallback(this, 8));
                builder.appendText(R.string.s_space_and);
                builder.appendInput(enabled, BaseApp.instance.getString(R.string.click_element_position, elementAo.p == 0 ? t_2.Q(R.string.click_position_center) : "" + elementAo.p), new ClickElementCallback(this, 9));
                builder.appendText(R.string.click_element_wait);
            } else {
                builder.appendClickRes(R.string.click_element_edit, new ClickElementCallback(this, 10));
            }
        }

        waveLineView.setSpannedText(builder.build());
    }

    // 绑定元素
    public final void bindInfo() {
        // Until an element is picked only infoLayout shows; once one is, its details, the settings
        // and the save button show instead.
        v_2.b0(infoLayout, !isNew);
        v_2.b0(scrollView, isNew);
        v_2.b0(closeButton, isNew);

        // 元素状态
        if (elementAo.is2) {
            v_2.G0(statusText, t_2.Q(R.string.element_status_not_found));
        } else {
            v_2.G0(statusText, t_2.Q(R.string.element_status_found));
        }

        if (elementAo != null) {

            v_2.G0(idText, t_2.Q(R.string.element_id) + ": " + t_2.b0(R.string.element_value, elementAo.id));
            if (t_2.j0(elementAo.t)) {
                v_2.H0(tagText, v_2.P());
                v_2.F0(tagText, 0.7F);
            } else {
                v_2.H0(tagText, v_2.U());
                v_2.F0(tagText, 1.0F);
            }

            v_2.G0(tagText, t_2.Q(R.string.element_tag) + ": " + t_2.b0(R.string.element_value, elementAo.t));
            v_2.G0(codeText, t_2.Q(R.string.element_code) + ": " + t_2.b0(R.string.element_value, elementAo.c));

            v_2.G0(i1Text, t_2.Q(R.string.element_index_1) + ": " + (elementAo.i1));
            v_2.G0(i2Text, t_2.Q(R.string.element_index_2) + ": " + (elementAo.i2));
            v_2.G0(bText, t_2.Q(R.string.element_bounds) + ": " + elementAo.b);
        }
    }

    public final void showAreaFloat() {
        // 获取屏幕的宽度和高度
        int displayWidth = DeviceInfo.getScreenWidth();
        int displayHeight = DeviceInfo.getScreenHeight();

        // 根据区域百分比，计算出真实像素
        int leftPixel = (int) (displayWidth * (Math.min(elementAo.x1, elementAo.x2) / 100f));
        int topPixel = (int) (displayHeight * (Math.min(elementAo.y1, elementAo.y2) / 100f));
        int rightPixel = (int) (displayWidth * (Math.max(elementAo.x1, elementAo.x2) / 100f));
        int bottomPixel = (int) (displayHeight * (Math.max(elementAo.y1, elementAo.y2) / 100f));

        // 显示区域悬浮窗
        FloatManager.INSTANCE.addOnMain("area", new AreaFo(leftPixel, topPixel, rightPixel, bottomPixel));
    }

    public static void showTypeDialog(ClickElementActivity context) {
        List<Integer> typeCodes = Arrays.asList(0, 1, 2, 3);
        // The current w is the preselected entry. The offered codes 0 to 3 must match the branches
        // in buildDescription.
        new PopupDialog(context, Integer.valueOf(context.elementAo.w), typeCodes, new MineResultHandler(14), new ClickElementCallback(context, 23)).show();
    }

    public static void showDurationDialog(ClickElementActivity context) {
        // A zero duration is shown as an empty field rather than "0".
        Dialog inputDialog = new ConfirmDialog2(context, context.elementAo.d == 0L ? "" : String.valueOf(context.elementAo.d), t_2.Q(R.string.element_delay_hint), true, new ClickElementCallback(context, 22));
        inputDialog.show();
    }

    public static void showNumberDialog(ClickElementActivity context) {
        Dialog inputDialog = new ConfirmDialog2(context, context.elementAo.p == 0 ? "" : String.valueOf(context.elementAo.p), null, true, new ClickElementCallback(context, 21));
        inputDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.selvatia.one.save.element");
        // Receiver export flags exist only from API 33 (Android 13), which is the reason for the
        // version split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13
            NotifyHelper2.registerReceiver(this, receiver, filter);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public final void onDestroy() {
        // Here the overlay is dismissed and the receiver unregistered before the builder is
        // released, and super.onDestroy runs last.
        FloatManager.INSTANCE.dismissOnMain("area");
        PermissionUtils.applyRecentsHiding();
        // 反注册广播
        unregisterReceiver(receiver);
        builder.release();
        // After this, buildDescription would throw on builder.clear, so nothing may call it once
        // destroyed.
        builder = null;
        super.onDestroy();
    }
}
