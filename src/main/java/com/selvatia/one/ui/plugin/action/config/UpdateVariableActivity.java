/*
 * Configures an update-variable action. initParams loads or creates variableAo and prepares three
 * pick lists. The lists are every event variable id, the ids of NotifyVars type 1 behind four
 * fixed values, and the plugin's global variables behind a blank entry. initView sets the title
 * and renders rows whose text depends on variableAo's k, vt, sv and v. showValueDialog edits v.
 * UpdateVariableHandler codes 0, 1, 2 and 5 tell the callbacks apart.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.widget.TextView;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.core.CoreManager;
import com.selvatia.core.R;
import com.selvatia.core.bean.ao.VariableAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.RuleErrorView;
import com.selvatia.one.view.wave.WaveLineView;
import app.image.AppUtils;
import app.dialog.ConfirmDialog2;
import kotlinx.coroutines.v_2;
import notification.NotifyVars;
import okio.t_2;
import span.SpanBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdateVariableActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public WaveLineView waveLineView;
    public RuleErrorView errorView;

    public SpanBuilder itemBuilder = new SpanBuilder();
    public VariableAo variableAo;

    public ActionCo actionCo;
    /**
     * Every id for the event, with 0 inserted at index 0 in initParams.
     */
    public ArrayList allTypes;
    /**
     * Non-zero ids of type 1, preceded by 0, 1, 2 and 3.
     */
    public ArrayList filteredTypes;
    /**
     * The plugin's global variables, preceded by a blank VariableAo.
     */
    public List globalVars;
    /**
     * Compared with 1 and 2 to set the choice flag of the two choice rows.
     */
    public int mode;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_action_wave_config;
    }

    @Override
    public final void initParams() {

        ActionIo actionIo = (ActionIo) getIntent().getSerializableExtra("i");
        actionCo = actionIo.getActionCo();

        if (t_2.g0(actionCo.dataJson)) {
            variableAo = (VariableAo) v_2.j0(actionCo.dataJson, VariableAo.class);
        }
        if (variableAo == null) {
            variableAo = new VariableAo();
        }

        // getVarIdsForEvent is called again below for the same event. The filter works on that
        // second result, while allTypes keeps the first one.
        allTypes = AppUtils.getVarIdsForEvent(actionIo.getEventType());

        int eventId = actionIo.getEventType();
        ArrayList sourceVariables = AppUtils.getVarIdsForEvent(eventId);
        ArrayList filtered = new ArrayList<>();

        // Keeps non-zero ids whose type is 1; for example, [0, 4, 8] with type 1 only for 8 gives
        // [8]. filtered always exists, even when empty.
        if (t_2.h0(sourceVariables)) {
            for (int varId : (ArrayList<Integer>) sourceVariables) {
                if (varId == 0) {
                    continue;
                }
                int valueType = NotifyVars.getVarType(varId);
                boolean supported = valueType == 1;
                if (supported) {
                    filtered.add(varId);
                }
            }
        }

        filteredTypes = filtered;

        CoreManager coreManager = CoreManager.INSTANCE;
        globalVars = coreManager.getGlobalVarList(actionIo.getPluginId());

        // Inserting at index 0 requires the list returned by getGlobalVarList to accept add.
        globalVars.add(0, new VariableAo());

        allTypes.add(0, Integer.valueOf(0));
        // For example, [8] becomes [0, 1, 2, 3, 8].
        filteredTypes.addAll(0, Arrays.asList(new Integer[]{Integer.valueOf(0), Integer.valueOf(1),
                Integer.valueOf(2), Integer.valueOf(3)}));
    }

    @Override
    public final void initView() {

        TextView titleView = findViewById(R.id.tv_config_title);
        waveLineView = findViewById(R.id.wave_action_config);
        errorView = findViewById(R.id.rule_error);

        titleView.setText(R.string.variable_update_title);

        refreshItems();

        findViewById(R.id.bt_save_action).setOnClickListener(new DispatchClickListener(0, this));

        itemBuilder.listener = new UpdateVariableHandler(this, 0);
    }

    public final void refreshItems() {

        itemBuilder.reset();

        itemBuilder.addLabel(R.string.text_label);
        // variable_type_label is added only when t_2.j0 returns false for k.
        if (!t_2.j0(variableAo.k)) {
            itemBuilder.addLabel(R.string.variable_type_label);
        }
        itemBuilder.addChoiceItem(mode == 1,
                t_2.b0(R.string.variable_name, variableAo.k),
                new UpdateVariableHandler(this, 1)
        );

        itemBuilder.addLabel(R.string.s_space_and);
        // vt equal to 1 shows the number label; any other value, 0 included, shows the string
        // label.
        itemBuilder.setSummary(1 == variableAo.vt
                ? t_2.Q(R.string.var_type_number)
                : t_2.Q(R.string.var_type_string)
        );

        itemBuilder.addLabel(R.string.variable_label);

        // Above 732000 uses NotifyVars.getVarDesc, and exactly 0 formats variable_value with v.
        // Anything else, negatives included, goes to AppUtils.getVarValueDesc, so sv 5 takes the
        // last branch.
        int sourceVar = variableAo.sv;
        String summary;
        if (sourceVar > 732000) {
            summary = NotifyVars.getVarDesc(sourceVar);
        } else if (sourceVar == 0) {
            summary = t_2.b0(R.string.variable_value, variableAo.v);
        } else {
            summary = AppUtils.getVarValueDesc(sourceVar);
        }

        itemBuilder.addChoiceItem(mode == 2, summary, new UpdateVariableHandler(this, 2));

        // Uses the same 732000 threshold as the summary choice above.
        if (variableAo.sv > 732000) {
            itemBuilder.addLabel(R.string.variable_value_label);
        }
        waveLineView.setSpannedText(itemBuilder.build());
    }

    /**
     * Seeds the dialog with v. The flag is true only when vt is 1, matching the number label in
     * refreshItems, and results go to handler code 5.
     */
    public final void showValueDialog() {

        ConfirmDialog2 dialog = new ConfirmDialog2(this,
                variableAo.v,
                getString(R.string.variable_value_hint),
                variableAo.vt == 1,
                new UpdateVariableHandler(this, 5)
        );
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        itemBuilder.release();
        itemBuilder = null;
    }
}
