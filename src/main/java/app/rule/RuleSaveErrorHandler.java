/*
 * Error handler for saving a rule, holding the owner RuleEditor and the SaveRuleVo being saved.
 * Mode 0 reports the HttpErr and calls saveRule again with the same SaveRuleVo. Any other mode
 * shows a dialog for a 403 code, or the save_error string through t_2.J0 for any other code.
 */
package app.rule;

import app.callback.ResultConsumer;
import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.rule.RuleActivity;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.a.HttpErr;
import com.selvatia.repo.model.one.vo.SaveRuleVo;

import app.prefs.DeviceInfo;
import okio.t_2;

// 保存规则失败的处理
public final class RuleSaveErrorHandler implements ResultConsumer {

    public final int mode;
    public final RuleEditor owner;
    public final SaveRuleVo rule;

    public RuleSaveErrorHandler(RuleEditor ruleEditor, SaveRuleVo saveRuleVo, int i) {
        this.mode = i;
        this.owner = ruleEditor;
        this.rule = saveRuleVo;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        SaveRuleVo saveRuleVo = this.rule;
        RuleEditor ruleEditor = this.owner;
        switch (i) {
            // Mode 0 ignores the error's content apart from reporting it, and retries with the
            // unchanged SaveRuleVo.
            case 0:
                HttpErr httpErr = (HttpErr) obj;
                ruleEditor.getClass();
                DeviceInfo.reportError("crash saveRule uploadFailed", httpErr, false, true);
                ruleEditor.saveRule(saveRuleVo);
                break;
            default:
                HttpErr httpErr2 = (HttpErr) obj;
                ruleEditor.getClass();
                // A null error is ignored silently: no dialog and no message.
                if (httpErr2 != null) {
                    if (httpErr2.getCode() == 403) {
                        // A positive ruleId picks the modify dialog; zero or negative picks the
                        // create dialog.
                        if (saveRuleVo.ruleId > 0) {
                            RuleActivity ruleActivity = (RuleActivity) ((RuleActivityView) ruleEditor.listener);
                            ruleActivity.getClass();
                            DialogUtils.INSTANCE.showNoVipModifySourceDialog(ruleActivity);
                        } else {
                            RuleActivity ruleActivity2 = (RuleActivity) ((RuleActivityView) ruleEditor.listener);
                            ruleActivity2.getClass();
                            DialogUtils.INSTANCE.showNoVipCreateSourceDialog(ruleActivity2);
                        }
                    } else {
                        t_2.J0(R.string.save_error);
                    }
                }
                break;
        }
    }
}
