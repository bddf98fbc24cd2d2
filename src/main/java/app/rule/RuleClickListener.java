/*
 * Handles the rule editor's buttons, chosen by the action code. Code 0 flips the "d1" preference
 * together with the editor's v2Format, code 1 checks and saves the rule, and any other code flips
 * the "wave" preference and the wave animation. Saving runs three checks in order; the first that
 * matches sets configType and a message, refreshes and stops. Otherwise it builds a SaveRuleVo and
 * shows a progress dialog. It then saves directly, or first uploads the local files the actions
 * point to and leaves the save to the upload callbacks.
 */
package app.rule;

import android.view.View;

import com.selvatia.core.bean.wo.PickPathWo;
import com.selvatia.core.helper.CallbackDispatcher;
import com.selvatia.core.utils.RegexUtils;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.rule.RuleActivity;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.model.one.vo.SaveRuleVo;
import com.selvatia.repo.one.OneRepo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.v_2;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.t_2;

import app.image.AppUtils;
import app.prefs.PreferenceStore;

public final class RuleClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 and 1 have their own cases, and every other value goes to the
     * wave toggle.
     */
    public final int action;
    public final RuleActivity activity;

    public RuleClickListener(RuleActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RuleActivity ruleActivity = this.activity;
        switch (action) {
            case 0: {
                int flag = RuleActivity.DEFAULT_FLAG;
                RuleEditor ruleEditor = (RuleEditor) ruleActivity.presenter;
                // The preference and editor.v2Format receive the same flipped value in one
                // expression.
                PreferenceStore.putBoolean("d1", ruleEditor.v2Format = !PreferenceStore.getBoolean("d1", false));
                t_2.J0(R.string.access_service_off);
                ruleEditor.refreshItems();
                return;
            }
            case 1: {
                int flag = RuleActivity.DEFAULT_FLAG;
                RuleEditor ruleEditor = (RuleEditor) ruleActivity.presenter;
                RuleState ruleState = (RuleState) ruleEditor.item;
                // This check applies only to event type 731106 and needs an extra condition with
                // var id 732071, or getExtraCondition throws. configType becomes 3 when
                // AppUtils.parseInt of that condition's value is at least 0.
                if (ruleState.rule.getEventType() == 731106 && AppUtils.parseInt(0, ruleState.getExtraCondition(732071).getValue()) >= 0) {
                    ruleEditor.configType = 3;
                    ((RuleState) ruleEditor.item).message = t_2.Q(R.string.rule_message_saved);
                    ruleEditor.refreshItems();
                    return;
                }
                // An event type of zero or less gives configType 1.
                if (ruleState.rule.getEventType() <= 0) {
                    ruleEditor.configType = 1;
                    ((RuleState) ruleEditor.item).message = t_2.Q(R.string.rule_message_enabled);
                    ruleEditor.refreshItems();
                    return;
                }
                // configType 2 is set when t_2.k0 holds for the action list.
                if (t_2.k0(ruleState.rule.getActionList())) {
                    ruleEditor.configType = 2;
                    ((RuleState) ruleEditor.item).message = t_2.Q(R.string.rule_message_disabled);
                    ruleEditor.refreshItems();
                    return;
                }
                SaveRuleVo saveRuleVo = new SaveRuleVo();
                saveRuleVo.pluginId = ruleState.pluginId;
                saveRuleVo.ruleId = ruleState.ruleId;
                // config is the rule passed through v_2.E0; it is turned back into a PickPathWo
                // below to find file paths.
                saveRuleVo.config = v_2.E0(ruleState.rule);
                // Removes every "、" that is followed by the s_add_action string from the dialog
                // text.
                saveRuleVo.ruleDesc = ruleEditor.dialog.buildText().replace("、" + t_2.Q(R.string.s_add_action), "");
                RuleActivity editorActivity = (RuleActivity) ((RuleActivityView) ruleEditor.listener);
                editorActivity.getClass();
                DialogUtils.INSTANCE.showProgress(editorActivity, R.string.progress_saving_rule);
                HashMap cache = RegexUtils.patternCache;
                PickPathWo pickPathWo = (PickPathWo) v_2.j0(saveRuleVo.config, PickPathWo.class);
                // Collect absolute file paths referenced by the actions
                ArrayList paths = new ArrayList();
                List<PickPathWo.WO1> list = pickPathWo.actionList;
                if (list != null) {
                    for (PickPathWo.WO1 actionItem : list) {
                        int type = actionItem.type;
                        // Skips actions of type 30087 or 30021, and parses dataJson only when
                        // t_2.g0 holds for it.
                        if (type != 30087 && type != 30021 && t_2.g0(actionItem.dataJson)) {
                            PickPathWo.WO2 bdData = (PickPathWo.WO2) v_2.j0(actionItem.dataJson, PickPathWo.WO2.class);
                            // Only bd values that start with "/" are collected: "/data/x.png" is
                            // kept and "x.png" is not.
                            if (bdData != null && t_2.g0(bdData.bd) && bdData.bd.startsWith("/")) {
                                paths.add(bdData.bd);
                            }
                        }
                    }
                }
                if (t_2.h0(paths)) {
                    ArrayList parts = new ArrayList();
                    Iterator it = paths.iterator();
                    while (it.hasNext()) {
                        // Files over the limit are left out of the upload but stay in paths, which
                        // is passed to the success callback.
                        File file = new File((String) it.next());
                        // Only files up to 5 MB are uploaded
                        if (file.length() <= 5242880) {
                            parts.add(MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.get("multipart/form-data"), file)));
                        }
                    }
                    // If every file was over the limit, the rule is saved without uploading.
                    if (parts.isEmpty()) {
                        ruleEditor.saveRule(saveRuleVo);
                        return;
                    } else {
                        // The upload callbacks get the editor and SaveRuleVo, and the success
                        // callback also gets paths; this branch never calls saveRule itself.
                        OneRepo.INSTANCE.uploadConfigFile(parts, new CallbackDispatcher(ruleEditor, paths, 2, saveRuleVo), new RuleSaveErrorHandler(ruleEditor, saveRuleVo, 0), null);
                        return;
                    }
                }
                // With no collected paths, the rule is saved straight away.
                ruleEditor.saveRule(saveRuleVo);
                return;
            }
            default: {
                int flag = RuleActivity.DEFAULT_FLAG;
                ruleActivity.getClass();
                // "wave" defaults to true, so the first click stores false; enabled holds the new
                // value.
                boolean enabled = !PreferenceStore.getBoolean("wave", true);
                PreferenceStore.putBoolean("wave", enabled);
                // The message appears only when the animation is being turned off.
                if (!enabled) {
                    t_2.J0(R.string.rule_delete_failed);
                }
                ruleActivity.waveView.setWaveAnimation(enabled);
                return;
            }
        }
    }
}
