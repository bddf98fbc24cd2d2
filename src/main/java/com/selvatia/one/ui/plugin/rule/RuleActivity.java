/*
 * Rule editor screen. It shows a RuleState held by its RuleEditor presenter and opens child
 * screens to pick the event, apps, custom conditions, actions and tiles. Each open method starts a
 * child activity with its own request code and extras. onActivityResult matches that code, reads
 * the returned Serializable extra and writes it into the presenter's RuleState.rule. Every branch
 * except the one for REQUEST_EDIT_ACTION then calls refreshItems so the screen redraws. Back must
 * be pressed twice within two seconds to leave. onCreate passes false to
 * PermissionUtils.setExcludeFromRecents2, and onDestroy calls PermissionUtils.applyRecentsHiding
 * before the superclass teardown.
 */
package com.selvatia.one.ui.plugin.rule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account.PermissionUtils;

import com.selvatia.base.core.mvi.MviActivity;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.core.bean.co.RuleCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.CondToRuleIo;
import com.selvatia.one.bean.io.RuleToCondIo;
import com.selvatia.one.ui.plugin.action.ActionActivity;
import com.selvatia.one.ui.plugin.app.SelectAppActivity;
import com.selvatia.one.ui.plugin.condition.ConditionActivity;
import com.selvatia.one.ui.plugin.event.SelectEventActivity;
import com.selvatia.one.ui.plugin.other.SelectTileActivity;
import com.selvatia.one.view.wave.WaveLineView;

import java.util.ArrayList;

import kotlinx.coroutines.v_2;

import app.action.BaseModel;

import okio.t_2;

import app.prefs.PreferenceStore;

import app.rule.RuleActivityView;
import app.rule.RuleClickListener;
import app.rule.RuleEditor;
import app.rule.RuleState;

public class RuleActivity extends MviActivity<RuleEditor> implements RuleActivityView {
    // 默认flags
    public static final int DEFAULT_FLAG = 0;

    /**
     * 请求选择应用列表，进入子页面
     */
    private static final int REQUEST_APP_LIST = 101;
    /**
     * 请求进入自定义条件编辑，启动操作条件窗口
     */
    private static final int REQUEST_CONDITION = 102;
    /**
     * 请求添加一个动作，启动动作窗口
     */
    private static final int REQUEST_ACTION = 103;
    /**
     * 插入一个动作
     */
    private static final int REQUEST_EDIT_ACTION = 106;
    /**
     * 更新一个已有动作
     */
    private static final int REQUEST_SELECT_OPT = 105;
    /**
     * 请求事件，设置触发事件
     */
    private static final int REQUEST_EVENT = 100;
    /**
     * 上次按返回键的时间
     */
    public long lastBackPressTime = 0;

    /**
     * 波浪动画控件
     */
    public WaveLineView waveView;
    /**
     * 规则-条件选项容器
     */
    public LinearLayout conditionContainer;
    /**
     * 规则-触发事件
     */
    public TextView eventText;
    /**
     * Subtitle view: hidden in initView when t_2.m0() is true; bindModel later either passes it
     * with true to v_2.b0 or gives it the coin_price text.
     */
    public TextView conditionText;
    /**
     * 待更新的Action下标
     */
    public int pendingIndex;
    /**
     * 插入动作的下标，添加时为-1
     */
    public int selectedActionIndex;
    public int requestedIndex = -1;

    @Override
    public final void renderModel(BaseModel effect) {

    }

    @Override
    public final void bindModel(BaseModel uiModel) {
        RuleState model = (RuleState) uiModel;

        // 显示/隐藏条件容器
        v_2.b0(conditionContainer, t_2.j0(model.message));

        // 更新事件文字
        v_2.G0(eventText, model.message);

        // 容器可见时
        if (conditionContainer.getVisibility() == View.VISIBLE) {
            v_2.z0(conditionContainer);
        }

        // A positive ruleId takes the first branch; a ruleId of zero or below shows the formatted
        // coin_price text instead.
        if (model.ruleId > 0) {
            v_2.b0(conditionText, true);
        } else {
            // PreferenceStore falls back to 7 when "kAddRule" is unset, so an unset store formats
            // coin_price with 7.
            String conditionLog = getString(R.string.coin_price, PreferenceStore.getInt("kAddRule", 7));

            v_2.G0(conditionText, conditionLog);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_rule;
    }

    @Override
    public final void initListener() {
        // One RuleClickListener per button, told apart by the code: 0 for save, 1 and 2 for the
        // two add-condition buttons.
        findViewById(R.id.butt_save).setOnClickListener(new RuleClickListener(this,DEFAULT_FLAG));
        findViewById(R.id.add_condition_button).setOnClickListener(new RuleClickListener(this,1));
        findViewById(R.id.add_condition_button_cl).setOnClickListener(new RuleClickListener(this,2));
    }

    // 界面初始化函数
    @Override
    public final void initView() {
        initPresenter();

        waveView = findViewById(R.id.rule_wave_view);
        conditionContainer = findViewById(R.id.rule_condition_container);
        eventText = findViewById(R.id.rule_title_des);
        conditionText = findViewById(R.id.rule_sub_title_des);

        // Hidden from the start when t_2.m0() is true; bindModel may still write text into it
        // later.
        if (t_2.m0()) {
            conditionText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initPresenter() {
        presenter = new RuleEditor(this);
    }

    // ************************************页面跳转***********************************
    // 选择应用，多选
    public final void openSelectApp(ConditionCo conditionCo, String added) {
        // Extras "e" and "f" carry the condition and the added string; the result comes back under
        // REQUEST_APP_LIST and its "e" extra goes to addExtraCondition.
        Intent intent = new Intent(this, SelectAppActivity.class);
        intent.putExtra("e", conditionCo);
        intent.putExtra("f", added);
        intent.putExtra("single", false);
        startActivityForResult(intent, REQUEST_APP_LIST);
    }

    // 编辑运算条件
    public final void openCondition(RuleToCondIo ruleToCond) {
        // The edited condition returns as a CondToRuleIo under "h", handled in the
        // REQUEST_CONDITION branch.
        Intent intent = new Intent(this, ConditionActivity.class);
        intent.putExtra(ConditionActivity.PARAM_CONDITION, ruleToCond);
        // 跳转到条件
        startActivityForResult(intent, REQUEST_CONDITION);
    }

    // 选择动作列表
    public final void openAction(int indexRst) {
        Intent intent = new Intent(this, ActionActivity.class);

        // The pluginId is read from the presenter's current RuleState; "a" carries indexRst.
        intent.putExtra("pluginId", ((RuleState) ((RuleEditor) presenter).item).pluginId);
        // selectedActionIndex is reset to -1 before launch. The REQUEST_ACTION result is appended
        // to the action list, and selectedActionIndex is read only in the REQUEST_EDIT_ACTION
        // branch.
        intent.putExtra("a", indexRst);

        // 添加
        selectedActionIndex = -1;
        // 选择动作
        startActivityForResult(intent, REQUEST_ACTION);
    }

    // 选择事件列表
    public final void openEvent(int eventType) {
        Intent intent = new Intent(this, SelectEventActivity.class);
        // The event screen must send back a positive "a" value, or onActivityResult throws.
        intent.putExtra("a", eventType);

        // 选择事件
        startActivityForResult(intent, REQUEST_EVENT);
    }

    // 选择磁贴
    public final void openTile(ConditionCo item) {
        Intent intent = new Intent(this, SelectTileActivity.class);
        intent.putExtra("e", item);

        // Request code 202 is written as a literal and matched by the last branch of
        // onActivityResult.
        startActivityForResult(intent, 202);
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        附加数据
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes each returned result by request code into the presenter's current rule; an
        // unknown code does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // 返回结果处理
        if (resultCode != -1) {
            // -1 is Activity.RESULT_OK; a cancelled result (0) and null data both leave the rule
            // unchanged.
            return;
        }
        if (data == null) {
            return;
        }

        RuleEditor ruleEditor;
        if (requestCode == REQUEST_EVENT) {
            // A missing "a" extra yields -1, which fails the check below and throws.
            int eventType = data.getIntExtra("a", -1);

            ruleEditor = (RuleEditor) presenter;
            // Zero or negative event types throw an IllegalArgumentException whose message
            // includes the value.
            if (eventType <= 0) {
                throw new IllegalArgumentException(androidx.appcompat.graphics.drawable.a_2.k("setEventType not support ",
                        eventType));
            }
            RuleCo rule = ((RuleState) ruleEditor.item).rule;
            // 事件类型变化时更新规则
            if (eventType != rule.getEventType()) {
                rule.setEventType(eventType);
                t_2.f = 0;

                // Changing the event also resets the rule's op to 0.
                rule.setOp(0);
                // 按事件类型添加默认附加条件
                ArrayList<ConditionCo> condList = null;
                // Picks default extra conditions for the new event type; for example, 731091 or
                // 731105 gets two ConditionCo entries, and any unlisted type leaves condList null.
                switch (eventType) {
                    case 731011:
                    case 731012:
                    case 731013:
                        condList = new ArrayList<>();
                        condList.add(new ConditionCo(732022, 7101, "0"));
                        break;
                    case 731021:
                    case 731031:
                    case 731033: {
                        condList = new ArrayList<>();
                        condList.add(new ConditionCo(732013, 7112));
                        break;
                    }
                    case 731051:
                    case 731052:
                    case 731053:
                    case 731086: {
                        condList = new ArrayList<>();
                        condList.add(new ConditionCo(732031, 7112));
                        break;
                    }
                    case 731091:
                    case 731105: {
                        condList = new ArrayList<>();
                        condList.add(new ConditionCo(732065, 7112));
                        condList.add(new ConditionCo(732066, 7112));
                        break;
                    }
                    case 731106: {
                        condList = new ArrayList<>();
                        condList.add(new ConditionCo(732071, 7101, ""));
                        break;
                    }
                    default:
                        break;
                }
                // 设置附加条件
                rule.setExtraCondList(condList);
                // Redraws after event type, op and extra conditions have all been replaced.
                ruleEditor.refreshItems();
            }
        }
        else if (requestCode == REQUEST_APP_LIST) {
            // The same handling applies to tile results under code 202.
            ConditionCo appCondition = (ConditionCo) data.getSerializableExtra("e");

            ruleEditor = (RuleEditor) presenter;
            ruleEditor.addExtraCondition(appCondition);
        }
        else if (requestCode == REQUEST_CONDITION) {
            CondToRuleIo c2r = (CondToRuleIo) data.getSerializableExtra("h");

            ruleEditor = (RuleEditor) presenter;
            // A null CondToRuleIo clears the condition list but leaves the op as it was.
            if (c2r == null) {
                ((RuleState) ruleEditor.item).rule.setCondList(null);
            }
            else {
                ((RuleState) ruleEditor.item).rule.setCondList(c2r.getConditionList());

                ((RuleState) ruleEditor.item).rule.setOp(c2r.getLogicalOp());
            }

            ruleEditor.refreshItems();
        }
        else if (requestCode == REQUEST_ACTION) {
            // The chosen action is appended at the end of the rule's action list.
            ActionCo actionCo = (ActionCo) data.getSerializableExtra("k");
            // 保存操作
            ruleEditor = (RuleEditor) presenter;
            ((RuleState) ruleEditor.item).rule.getActionList().add(actionCo);
            ruleEditor.refreshItems();
        }
        else if (requestCode == REQUEST_EDIT_ACTION) {
            ActionCo actionCo = (ActionCo) data.getSerializableExtra("k");
            // 保存操作
            ruleEditor = (RuleEditor) presenter;
            // Inserts at whatever selectedActionIndex last held; openAction sets it to -1.
            ruleEditor.insertAction(selectedActionIndex, actionCo);
        }
        else if (requestCode == REQUEST_SELECT_OPT) {
            ActionCo actionCo = (ActionCo) data.getSerializableExtra("k");
            // 更新数据
            ruleEditor = (RuleEditor) presenter;
            // pendingIndex must be a valid position in the action list, or get throws
            // IndexOutOfBoundsException.
            int index = pendingIndex;
            RuleState state = (RuleState) ruleEditor.item;
            ((ActionCo) state.rule.getActionList().get(index)).dataJson = actionCo.dataJson;
            ((ActionCo) state.rule.getActionList().get(index)).d = actionCo.d;
            // Only dataJson and d are copied into the existing ActionCo; its other fields stay as
            // they were.
            ruleEditor.refreshItems();
        }
        else if (requestCode == 202) {
            ConditionCo tileCo = (ConditionCo) data.getSerializableExtra("e");

            ruleEditor = (RuleEditor) presenter;
            ruleEditor.addExtraCondition(tileCo);
        }
    }

    @Override
    public final void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press never exits. A press at 10 000 ms
        // followed by one at 11 500 ms (1 500 ms apart) exits, while a press at 12 500 ms (2 500
        // ms apart) shows rule_save_empty and restarts the window.
        long clickTime = System.currentTimeMillis();
        // 判断
        if ((clickTime - lastBackPressTime) < 2000) {
            // 退出
            super.onBackPressed();
        }
        else {
            t_2.J0(R.string.rule_save_empty);

            lastBackPressTime = clickTime;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionUtils.setExcludeFromRecents2(false);
    }

    @Override
    public final void onDestroy() {
        // Called before super.onDestroy.
        PermissionUtils.applyRecentsHiding();
        super.onDestroy();
    }
}
