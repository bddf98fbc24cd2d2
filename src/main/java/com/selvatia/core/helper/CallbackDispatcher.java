/*
 * Routes results and actions to different handlers from one object, picking the handler by the
 * integer kind fixed at construction. The three untyped fields carry the arguments each branch
 * casts back to concrete types, so the constructor used must supply the types the chosen branch
 * expects. accept switches on kind and hands the incoming result, together with the stored
 * arguments, to a view, editor or repository handler. run ignores kind and serves only the
 * rule-editor case.
 */
package com.selvatia.core.helper;

import android.view.View;
import com.airbnb.lottie.LottieAnimationView;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.core.widgets.ShaderTextView;
import com.selvatia.one.R;
import com.selvatia.one.ui.main.NewMainActivity;
import com.selvatia.one.ui.plugin.rule.RuleActivity;
import com.selvatia.one.view.set.SetRadio;
import com.selvatia.repo.a.HttpErr;
import com.selvatia.repo.com.ComRepo;
import com.selvatia.repo.model.com.dto.LookupDto;
import com.selvatia.repo.model.com.vo.BindPhoneVo;
import com.selvatia.repo.model.one.vo.SaveRuleVo;

import java.util.ArrayList;
import java.util.List;

import app.callback.ActionCallback;
import app.callback.Mapper;
import app.callback.ResultConsumer;
import app.prefs.PreferenceStore;
import app.rule.RuleActivityView;
import app.rule.RuleEditor;

public final class CallbackDispatcher implements ResultConsumer, ActionCallback {
    /**
     * Selects the branch in accept. The typed constructors fix it at 5 and 3, and the general
     * constructor takes any value.
     */
    public final int kind;
    public final Object value;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(ResultConsumer first, ResultConsumer second, String value) {
        this.kind = 5;
        this.value = value;
        this.first = first;
        this.second = second;
    }

    /**
     * General form: the caller picks kind and must pass objects of the types that branch casts to,
     * or accept throws ClassCastException.
     */
    public CallbackDispatcher(Object first, Object value, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.value = value;
        this.second = second;
    }

    public CallbackDispatcher(RuleEditor first, ConditionCo second, String value) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    /**
     * run always casts first to RuleEditor, second to ConditionCo and value to String, so it only
     * works on instances built by the RuleEditor constructor.
     */
    @Override
    public final void run() {
        RuleEditor ruleEditor = (RuleEditor) this.first;
        ConditionCo conditionCo = (ConditionCo) this.second;
        String text = (String) this.value;
        ((RuleActivity) (RuleActivityView) ruleEditor.listener).openSelectApp(conditionCo, text);
    }

    /**
     * Copies the fields into locals, then lets kind decide how result is typed and where it goes.
     */
    @Override
    public final void accept(Object result) {
        int kind = this.kind;
        Object second = this.second;
        Object value = this.value;
        Object first = this.first;
        switch (kind) {
            case 0:
                ((LyricHelper) first).applySearchError((String) value, (String) second, (HttpErr) result);
                return;
            case 1:
                NewMainActivity activity = (NewMainActivity) first;
                ShaderTextView showNoticeTV = (ShaderTextView) value;
                LottieAnimationView pickFileButton = (LottieAnimationView) second;
                Integer count = (Integer) result;
                int defaultTabIndex = NewMainActivity.defaultTabIndex;
                // A null or non-positive count leaves the notice text, the preference and the
                // button untouched.
                if (count != null && count.intValue() > 0) {
                    showNoticeTV.setText(activity.getString(R.string.text_pick_file_notify, count));
                    // Marks the pick notice as shown before hiding the button.
                    PreferenceStore.putBoolean("pick", true);
                    pickFileButton.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                RuleEditor ruleEditor = (RuleEditor) first;
                ArrayList varOrder = (ArrayList) value;
                SaveRuleVo saveRuleVo = (SaveRuleVo) second;
                List replacements = (List) result;
                // A null result abandons the save entirely, so the rule is not stored with
                // unreplaced placeholders.
                if (replacements != null) {
                    // Placeholders and replacements pair by index. For example, varOrder ["#{a}"]
                    // with replacements ["5"] turns config "x=#{a}" into "x=5". replacements must
                    // be at least as long as varOrder, or get throws IndexOutOfBoundsException.
                    for (int index = 0; index < varOrder.size(); index++) {
                        String placeholder = (String) varOrder.get(index);
                        saveRuleVo.config = saveRuleVo.config.replace(placeholder, (CharSequence) replacements.get(index));
                    }
                    ruleEditor.saveRule(saveRuleVo);
                    return;
                }
                return;
            case 4:
                SetRadio setRadio = (SetRadio) first;
                Mapper mapper = (Mapper) value;
                ResultConsumer resultConsumer = (ResultConsumer) second;
                // Stores the raw result, shows the mapper's text for it, then forwards the same
                // result to the next consumer.
                setRadio.value = result;
                setRadio.valueView.setText((CharSequence) mapper.apply(result));
                resultConsumer.accept(result);
                return;
            case 5:
                // Kind 5 passes the stored string and both consumers through with the result cast
                // to LookupDto.
                ComRepo.applyLookup((String) value, (ResultConsumer) first, (ResultConsumer) second, (LookupDto) result);
                return;
            // Every kind without its own case lands here and is treated as a BindPhoneVo / Boolean
            // pair.
            default:
                ComRepo.applyBindPhone((BindPhoneVo) first, (ResultConsumer) value, (ResultConsumer) second, (Boolean) result);
                return;
        }
    }
}
