/*
 * Owns the editor's ConditionModel and renders it as clickable styled text. handleIntent fills the
 * model from the RuleToCondIo under extra "g", adding one default condition by event type when
 * t_2.k0 holds for the incoming list, then calls refreshConditions. refreshConditions rebuilds
 * conditionText from scratch after every change. It attaches ConditionDialogAction spans for the
 * variable, comparison and value, and a ConditionRefreshAction span for the operator. It then
 * pushes the text to the activity's waveView. run releases conditionText and sets it to null, so
 * no refresh may follow it.
 */
package app.condition.presenter;

import android.content.Intent;
import android.text.SpannableStringBuilder;

import com.selvatia.core.CoreManager;
import com.selvatia.core.bean.ao.VariableAo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.RuleToCondIo;
import com.selvatia.one.ui.plugin.condition.ConditionActivity;

import app.action.ItemAction;
import app.image.AppUtils;
import app.prefs.PreferenceStore;
import app.text.ActionSpan;
import span.SpanBuilder;
import notification.NotifyVars;

import java.util.ArrayList;
import java.util.List;

import okio.t_2;

public final class ConditionPresenter extends ItemAction
{
    /**
     * A one-shot request, set by ConditionClickListener, to focus the first value that satisfies
     * t_2.j0. A full refresh clears it whether or not such a value exists.
     */
    public boolean needsFocus;
    /**
     * A single builder reused across refreshes; every refreshConditions call starts by clearing
     * it.
     */
    public SpanBuilder conditionText;

    public ConditionPresenter(ConditionView listener)
    {
        super(new ConditionModel(), listener);
        conditionText = new SpanBuilder();
        needsFocus = false;
    }

    @Override
    public void run()
    {
        // After this, refreshConditions must not be called, because its first step dereferences
        // conditionText.
        conditionText.release();
        conditionText = null;
    }

    @Override
    public void handleIntent(Intent intent)
    {
        if (intent == null)
            throw new NullPointerException("ConditionPresenter intent null");

        // Requires a RuleToCondIo stored under "g"; the fields below are read from it without
        // checks.
        RuleToCondIo param = (RuleToCondIo) intent.getSerializableExtra("g");
        ConditionModel item = (ConditionModel) this.item;
        item.eventType = param.getEventType();
        item.pluginId = param.getPluginId();
        item.logicalOp = param.getLogicalOp();

        // When t_2.k0 holds for the incoming list, a fresh list gets one default condition;
        // otherwise the incoming list becomes the model's list.
        if (t_2.k0(param.getConditionList()))
        {
            item.conditions = new ArrayList<>();
            final int pluginId = item.pluginId;

            // Default condition for the event type
            switch (item.eventType)
            {
                // For example, event 731005 starts with variable 732002 compared by 7115, which is
                // the same id that getAvailableVarIds offers for that event.
                case 731001,
                     731002,
                     731003 ->
                        item.conditions.add(new ConditionCo(732001, 7101));
                case 731005,
                     731006 ->
                        item.conditions.add(new ConditionCo(732002, 7115));
                case 731012 ->
                        item.conditions.add(new ConditionCo(732021, 7115));
                case 731021 ->
                        item.conditions.add(new ConditionCo(732011, 7108));
                case 731031 ->
                        item.conditions.add(new ConditionCo(732015, 7108));
                case 731051 ->
                        item.conditions.add(new ConditionCo(732032, 7108));
                case 731052,
                     731053 ->
                        item.conditions.add(new ConditionCo(732051, 7108));
                case 731092,
                     731093 ->
                        item.conditions.add(new ConditionCo(732068, 7108));
                case 731099,
                     731100 ->
                        item.conditions.add(new ConditionCo(732069, 7108));
                case 731103 ->
                        item.conditions.add(new ConditionCo(732062, 7101));
                // Unlisted event types take the variable that CoreManager returns for the plugin.
                // Variable type 1 gets 7101 and any other type 7108, and a null result leaves the
                // list empty.
                default ->
                {
                    VariableAo variableAo = CoreManager.INSTANCE.getOneVariable(pluginId, t_2.j);
                    if (variableAo != null)
                    {
                        if (variableAo.vt == 1)
                            item.conditions.add(new ConditionCo(variableAo.i, 7101));
                        else
                            item.conditions.add(new ConditionCo(variableAo.i, 7108));
                    }
                }
            }
        } else
            item.conditions = param.getConditionList();

        refreshConditions();
    }

    /**
     * Builds the variable ids offered for the current event: a fixed set per event type, or none
     * for an unlisted type, followed by the plugin's global ids. For each existing condition on a
     * string variable, one occurrence of its id is then removed. Non-string variables stay on
     * offer even when already used.
     */
    public ArrayList getAvailableVarIds()
    {
        final ConditionModel info = (ConditionModel) item;
        final int pluginId = info.pluginId;
        final int eventType = info.eventType;
        final List<ConditionCo> varList = info.conditions;
        ArrayList varIds = new ArrayList();

        switch (eventType)
        {
            case 731001:
            {
                varIds.add(Integer.valueOf(732001));
                varIds.add(Integer.valueOf(732002));
            }
            break;

            case 731002:
            case 731003:
            {
                varIds.add(Integer.valueOf(732001));
            }
            break;

            case 731005:
            case 731006:
            {
                varIds.add(Integer.valueOf(732002));
            }
            break;

            case 731012:
            {
                varIds.add(Integer.valueOf(732021));
            }
            break;

            case 731021:
            {
                varIds.add(Integer.valueOf(732011));
                varIds.add(Integer.valueOf(732012));
                varIds.add(Integer.valueOf(732023));
            }
            break;

            case 731031:
            {
                varIds.add(Integer.valueOf(732015));
                varIds.add(Integer.valueOf(732016));
                varIds.add(Integer.valueOf(732017));
                varIds.add(Integer.valueOf(732018));
            }
            break;

            case 731051:
            {
                varIds.add(Integer.valueOf(732032));
                varIds.add(Integer.valueOf(732033));
                varIds.add(Integer.valueOf(732035));
                varIds.add(Integer.valueOf(732036));
            }
            break;

            case 731052:
            {
                varIds.add(Integer.valueOf(732051));
                varIds.add(Integer.valueOf(732050));
            }
            break;

            case 731053:
            {
                varIds.add(Integer.valueOf(732050));
            }
            break;

            case 731092:
            case 731093:
            {
                varIds.add(Integer.valueOf(732068));
            }
            break;

            case 731099:
            case 731100:
            {
                varIds.add(Integer.valueOf(732069));
            }
            break;

            case 731103:
            {
                varIds.add(Integer.valueOf(732062));
                varIds.add(Integer.valueOf(732063));
                varIds.add(Integer.valueOf(732061));
                varIds.add(Integer.valueOf(732060));
            }
            break;
        }

        varIds.addAll(CoreManager.INSTANCE.getGlobalVarIdList(pluginId));

        for (ConditionCo condition : varList)
        {
            if (NotifyVars.isStringVar(condition.getVarId()))
            {
                // Integer.valueOf selects remove(Object); a plain int would call remove(int) and
                // delete by position.
                varIds.remove(Integer.valueOf(condition.getVarId()));
            }
        }

        return varIds;
    }

    public void refreshConditions()
    {
        conditionText.clear();
        // The "c" preference, true when unset, chooses between two renderings of the operator;
        // ConditionClickListener toggles it.
        boolean undulateText = PreferenceStore.getBoolean("c", true);
        final ConditionModel info = (ConditionModel) item;
        final List<ConditionCo> conditions = info.conditions;

        // In this case the method returns before the waveView update, notifyListener and the
        // resets of title and needsFocus.
        if (t_2.k0(conditions))
        {
            conditionText.appendValue(true, t_2.Q(R.string.condition_none), null);
            return;
        }

        SpanBuilder text;

        for (int i = 0; i < conditions.size(); i++)
        {
            ConditionCo condition = conditions.get(i);

            text = conditionText;
            // The first variable uses appendFirst and each later one uses appendNext.
            boolean isFirst = (i == 0);
            int varId = condition.getVarId();
            String varDesc = NotifyVars.getVarDesc(varId);
            ConditionDialogAction varAction = new ConditionDialogAction(this, condition, 0);
            int color = text.itemColor;
            if (isFirst)
                text.appendFirst(color, varAction, varDesc);
            else
                text.appendNext(color, varAction, varDesc);

            text = conditionText;
            // Tapping the comparison opens ConditionDialogAction mode 1.
            text.appendClickable(AppUtils.getCondTypeDesc(condition.getCondType()), new ConditionDialogAction(this, condition, 1));

            String value = condition.getValue();
            // Only the first value satisfying t_2.j0 gets focus, because needsFocus is cleared as
            // soon as it is used.
            boolean isRequired = t_2.j0(value);
            boolean focusHere = this.needsFocus && isRequired;

            if (focusHere) this.needsFocus = false;

            // String variables show the description from AppUtils.getValueDesc instead of the raw
            // stored value.
            if (NotifyVars.isStringVar(condition.getVarId()))
                value = AppUtils.getValueDesc(condition);

            int varType = NotifyVars.getVarType(condition.getVarId());

            text = conditionText;

            // resId stays 0 for a type outside 1 to 3 and is still passed to t_2.b0.
            int resId = 0;
            switch (varType)
            {
                case 1:
                    resId = R.string.cond_value_number;
                    break;

                case 2:
                    resId = R.string.cond_value_text;
                    break;

                case 3:
                    resId = R.string.cond_value_switch;
                    break;
            }

            // Tapping the value opens ConditionDialogAction mode 2.
            text.appendValue(focusHere, t_2.b0(resId, value),
                    new ConditionDialogAction(this, condition, 2));

            int conditionsCount = conditions.size();
            // Operators go only between conditions. With three conditions, i = 0 and i = 1 are
            // followed by an operator, and i = 2 is not.
            if (conditionsCount > 1 && i < conditionsCount - 1)
            {
                // When "c" is true, the operator follows a separator and carries a raw ActionSpan
                // with mode 0; otherwise it is a plain clickable with mode 1. Both modes open the
                // same picker.
                if (undulateText)
                {
                    text = conditionText;
                    text.appendSeparator();
                    text = conditionText;
                    String opDesc = t_2.D(info.logicalOp);
                    ConditionRefreshAction opAction = new ConditionRefreshAction(this, 0);
                    // start and end bracket exactly the operator text, so only that text is
                    // tappable.
                    int start = text.builder.length();
                    text.builder.append(opDesc);
                    int end = text.builder.length();
                    text.builder.setSpan(new ActionSpan(text, text.linkColor, opAction), start, end, 33);
                }
                else
                {
                    text = conditionText;
                    text.appendClickable(t_2.D(info.logicalOp), new ConditionRefreshAction(this, 1));
                }
            }
        }

        // Requires the listener to be a ConditionActivity; the built text replaces what the
        // waveView showed before.
        ConditionActivity a = ((ConditionActivity) listener);
        SpannableStringBuilder sb = conditionText.build();
        a.waveView.setSpannedText(sb);

        // title is cleared only after notifyListener, so a title set just before the refresh is
        // still present during that notification.
        notifyListener();
        info.title = null;
        this.needsFocus = false;
    }
}
