/*
 * Callback used on the rule editing screen. run opens one of three editors (event, action or
 * condition) depending on mode, reading the rule from RuleEditor.item at call time. accept handles
 * a successful save: it sets t_2.e, passes the save_succ string to t_2.J0, asks CoreManager to
 * re-query rules and finishes the activity. ruleEditor.listener must be a RuleActivity and
 * ruleEditor.item must be a RuleState, or the casts throw.
 */
package app.rule;

import app.callback.ActionCallback;
import app.callback.ResultConsumer;
import com.selvatia.core.CoreManager;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.RuleToCondIo;
import com.selvatia.one.ui.plugin.rule.RuleActivity;

import okio.t_2;

// 规则编辑页面的点击与保存结果回调
public final class RuleSaveCallback implements ActionCallback, ResultConsumer {

    /**
     * Selects the editor run opens: 0, 1 and 3 to 11 open the event editor; 12 and 13 the action
     * editor; 2, 14 and any other value the condition editor.
     */
    public final int mode;
    public final RuleEditor owner;

    public RuleSaveCallback(RuleEditor ruleEditor, int i) {
        this.mode = i;
        this.owner = ruleEditor;
    }

    @Override
    public final void run() {
        RuleActivity ruleActivity;
        RuleToCondIo ruleToCondIo;
        int i = this.mode;
        RuleEditor ruleEditor = this.owner;
        switch (i) {
            case 0:
                // The event type is read from the rule at each call, so changes made after this
                // callback was created are picked up.
                RuleActivityView ruleActivityView = (RuleActivityView) ruleEditor.listener;
                int eventType = ((RuleState) ruleEditor.item).rule.getEventType();
                ruleActivity = (RuleActivity) ruleActivityView;
                ruleActivity.openEvent(eventType);
                break;
            case 1:
                // Case 1 is identical to case 0.
                RuleActivityView ruleActivityView2 = (RuleActivityView) ruleEditor.listener;
                int eventType2 = ((RuleState) ruleEditor.item).rule.getEventType();
                ruleActivity = (RuleActivity) ruleActivityView2;
                ruleActivity.openEvent(eventType2);
                break;
            case 2:
                // The condition data is built fresh from the current RuleState on each call;
                // nothing is cached in this callback.
                RuleActivityView ruleActivityView3 = (RuleActivityView) ruleEditor.listener;
                RuleState bubbleAdapter = (RuleState) ruleEditor.item;
                // The condition editor receives the plugin id along with the rule's
                // condition list, event type and op.
                ruleToCondIo = new RuleToCondIo(bubbleAdapter.pluginId, bubbleAdapter.rule.getCondList(), ((RuleState) ruleEditor.item).rule.getEventType(), ((RuleState) ruleEditor.item).rule.getOp());
                RuleActivity ruleActivity2 = (RuleActivity) ruleActivityView3;
                ruleActivity2.openCondition(ruleToCondIo);
                break;
            case 3:
                // Cases 3 to 11 repeat case 0 exactly.
                RuleActivityView ruleActivityView4 = (RuleActivityView) ruleEditor.listener;
                int eventType3 = ((RuleState) ruleEditor.item).rule.getEventType();
                ruleActivity = (RuleActivity) ruleActivityView4;
                ruleActivity.openEvent(eventType3);
                break;
            case 4:
                RuleActivityView ruleActivityView5 = (RuleActivityView) ruleEditor.listener;
                int eventType4 = ((RuleState) ruleEditor.item).rule.getEventType();
                ruleActivity = (RuleActivity) ruleActivityView5;
                ruleActivity.openEvent(eventType4);
                break;
            case 5:
                RuleActivityView ruleActivityView6 = (RuleActivityView) ruleEditor.listener;
                int eventType5 = ((RuleState) ruleEditor.item).rule.getEventType();
                ruleActivity = (RuleActivity) ruleActivityView6;
                ruleActivity.openEvent(eventType5);
                break;
            case 6:
                RuleActivityView ruleActivityView7 = (RuleActivityView) ruleEditor.listener;
                int eventType6 = ((RuleState) ruleEditor.item).rule.getEventType();
                ruleActivity = (RuleActivity) ruleActivityView7;
                ruleActivity.openEvent(eventType6);
                break;
            case 7:
                RuleActivityView ruleActivityView8 = (RuleActivityView) ruleEditor.listener;
                int eventType7 = ((RuleState) ruleEditor.item).rule.getEventType();
                ruleActivity = (RuleActivity) ruleActivityView8;
                ruleActivity.openEvent(eventType7);
                break;
            case 8:
                RuleActivityView ruleActivityView9 = (RuleActivityView) ruleEditor.listener;
                int eventType8 = ((RuleState) ruleEditor.item).rule.getEventType();
                ruleActivity = (RuleActivity) ruleActivityView9;
                ruleActivity.openEvent(eventType8);
                break;
            case 9:
                RuleActivityView ruleActivityView10 = (RuleActivityView) ruleEditor.listener;
                int eventType9 = ((RuleState) ruleEditor.item).rule.getEventType();
                ruleActivity = (RuleActivity) ruleActivityView10;
                ruleActivity.openEvent(eventType9);
                break;
            case 10:
                RuleActivityView ruleActivityView11 = (RuleActivityView) ruleEditor.listener;
                int eventType10 = ((RuleState) ruleEditor.item).rule.getEventType();
                ruleActivity = (RuleActivity) ruleActivityView11;
                ruleActivity.openEvent(eventType10);
                break;
            case 11:
                RuleActivityView ruleActivityView12 = (RuleActivityView) ruleEditor.listener;
                int eventType11 = ((RuleState) ruleEditor.item).rule.getEventType();
                ruleActivity = (RuleActivity) ruleActivityView12;
                ruleActivity.openEvent(eventType11);
                break;
            case 12:
                RuleActivityView ruleActivityView13 = (RuleActivityView) ruleEditor.listener;
                int eventType12 = ((RuleState) ruleEditor.item).rule.getEventType();
                // Cases 12 and 13 pass the event type to openAction instead of openEvent.
                RuleActivity ruleActivity3 = (RuleActivity) ruleActivityView13;
                ruleActivity3.openAction(eventType12);
                break;
            case 13:
                RuleActivityView ruleActivityView14 = (RuleActivityView) ruleEditor.listener;
                int eventType13 = ((RuleState) ruleEditor.item).rule.getEventType();
                RuleActivity ruleActivity4 = (RuleActivity) ruleActivityView14;
                ruleActivity4.openAction(eventType13);
                break;
            case 14:
                // Case 14 repeats case 2.
                RuleActivityView ruleActivityView15 = (RuleActivityView) ruleEditor.listener;
                RuleState bubbleAdapter2 = (RuleState) ruleEditor.item;
                ruleToCondIo = new RuleToCondIo(bubbleAdapter2.pluginId, bubbleAdapter2.rule.getCondList(), ((RuleState) ruleEditor.item).rule.getEventType(), ((RuleState) ruleEditor.item).rule.getOp());
                RuleActivity ruleActivity5 = (RuleActivity) ruleActivityView15;
                ruleActivity5.openCondition(ruleToCondIo);
                break;
            default:
                // Any mode outside 0 to 14, negative values included, opens the condition editor.
                RuleActivityView ruleActivityView16 = (RuleActivityView) ruleEditor.listener;
                RuleState bubbleAdapter3 = (RuleState) ruleEditor.item;
                ruleToCondIo = new RuleToCondIo(bubbleAdapter3.pluginId, bubbleAdapter3.rule.getCondList(), ((RuleState) ruleEditor.item).rule.getEventType(), ((RuleState) ruleEditor.item).rule.getOp());
                RuleActivity ruleActivity6 = (RuleActivity) ruleActivityView16;
                ruleActivity6.openCondition(ruleToCondIo);
                break;
        }
    }

    @Override
    public final void accept(Object obj) {
        // The saved result passed in is ignored; only the owner's listener is used.
        RuleEditor ruleEditor = this.owner;
        ruleEditor.getClass();
        t_2.e = true;
        t_2.J0(R.string.save_succ);
        // Rules are re-queried before finish, so the query starts while the activity is still
        // alive.
        CoreManager.INSTANCE.queryUsefulRules();
        ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).finish();
    }
}
