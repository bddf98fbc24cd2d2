/*
 * Screen for editing a rule's condition. bindModel shows a title and an option container from a
 * ConditionModel, and initView puts two clickable headers into wave views and wires the close and
 * save buttons. The presenter is created in initView before any view lookup. finishWithResult
 * returns a CondToRuleIo to the caller under extra "h". showPicker opens a PopupDialog offering
 * the values 0 and 1, with the given operator passed as the selection.
 */
package com.selvatia.one.ui.plugin.condition;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatia.base.core.mvi.MviActivity;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.CondToRuleIo;
import com.selvatia.one.view.wave.WaveLineView;

import app.condition.presenter.ConditionClickListener;
import app.condition.presenter.ConditionListActions;
import app.condition.presenter.ConditionModel;
import app.condition.presenter.ConditionPresenter;
import app.condition.presenter.ConditionView;

import app.dialog.PopupDialog;

import java.util.ArrayList;

import kotlinx.coroutines.v_2;

import app.action.BaseModel;

import okio.t_2;

import app.plugin.save.PluginEventHandler;

import span.SpanBuilder;

public class ConditionActivity extends MviActivity<ConditionPresenter> implements ConditionView {
    /**
     * 默认flag
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * 运算条件
     */
    public static final String PARAM_CONDITION = "g";

    /**
     * 波浪线控件
     */
    public WaveLineView waveView;
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 选项容器
     */
    public LinearLayout optionContainer;

    /**
     * Left empty; all display updates come through bindModel.
     */
    @Override
    public final void renderModel(BaseModel uiState) {

    }

    @Override
    public final void bindModel(BaseModel baseModel) {
        // Any BaseModel that is not a ConditionModel makes this cast throw ClassCastException.
        ConditionModel uiModel = (ConditionModel) baseModel;

        // 标题
        v_2.G0(titleView, uiModel.title);

        // 选项容器
        v_2.b0(optionContainer, t_2.i0(uiModel.title));
        // 容器可见时
        if (optionContainer.getVisibility() == View.VISIBLE) {
            v_2.z0(optionContainer);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_condition;
    }

    @Override
    public final void initView() {
        initPresenter();

        // UI设置
        waveView = findViewById(R.id.condition_wave_view);
        titleView = findViewById(R.id.condition_title);
        optionContainer = findViewById(R.id.option_container);

        // This local shadows the field, so the field keeps the view from R.id.condition_wave_view
        // while the two header views are filled through the local.
        WaveLineView waveView = findViewById(R.id.waveView);
        SpanBuilder stringBuilder = new SpanBuilder();
        // ConditionListActions takes mode 0 for the "or" header, 1 for the "and" header and 2 for
        // the picker callback in showPicker.
        stringBuilder.appendClickable(t_2.Q(R.string.condition_header_or),
                new ConditionListActions(this,0));
        waveView.setSpannedText(stringBuilder.build());

        waveView = findViewById(R.id.wave_view2);
        stringBuilder = new SpanBuilder();
        stringBuilder.appendClickable(t_2.Q(R.string.condition_header_and),
                new ConditionListActions(this,1));
        waveView.setSpannedText(stringBuilder.build());

        // Close uses listener code 0 and save uses code 1.
        findViewById(R.id.close_button).setOnClickListener(new ConditionClickListener(this,DEFAULT_FLAG));
        findViewById(R.id.save_button).setOnClickListener(new ConditionClickListener(this,1));
    }

    @Override
    public final void initPresenter() {
        presenter = new ConditionPresenter(this);
    }

    // 返回结果并关闭页面
    public final void finishWithResult(CondToRuleIo condToRuleIo) {
        Intent intent = new Intent();
        // Key "h" must match the key RuleActivity reads in its REQUEST_CONDITION branch.
        intent.putExtra("h", condToRuleIo);
        // RuleActivity ignores any result other than RESULT_OK or with null data, so both the code
        // and the intent are needed.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // 选项框
    public final void showPicker(int ruleOp) {
        Integer selected = ruleOp;
        // 数据
        ArrayList dataList = new ArrayList<>();
        // The picker offers exactly two choices, the boxed Integers 0 and 1.
        dataList.add(Integer.valueOf(0));
        dataList.add(Integer.valueOf(1));

        // 创建回调
        PluginEventHandler convertible = new PluginEventHandler(16);
        PluginEventHandler convertible2 = new PluginEventHandler(17);
        ConditionListActions actions = new ConditionListActions(this, 2);

        // 进行弹窗
        new PopupDialog(this, selected, dataList, convertible, convertible2, actions).show();
    }
}
