/*
 * Opens the event chooser for the rule being edited by calling openEvent on the activity behind
 * the editor's listener, with the rule's current event type. The action code picks a switch case,
 * but every case from 0 to 28 and the default make the same call, so the result does not depend on
 * the code. The listener must be a RuleActivity and the editor's item a RuleState, because both
 * are cast.
 */
package app.rule;

import com.selvatia.one.ui.plugin.rule.RuleActivity;

import app.callback.ActionCallback;

public final class RuleEventDispatcher implements ActionCallback {
    /**
     * Used only to pick a switch case; no value changes what run does.
     */
    public final int action;
    /**
     * Provides both the rule, through its item, and the activity, through its listener.
     */
    public final RuleEditor presenter;

    public RuleEventDispatcher(RuleEditor presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    /**
     * The event type is read when run is called, not at construction, so edits made to the rule
     * before the click are passed on.
     */
    @Override
    public final void run() {
        int action = this.action;
        RuleEditor ruleEditor = this.presenter;
        switch (action) {
            // Each case returns right after its call, so no case falls through to the next.
            case 0:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 1:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 2:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 3:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 4:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 5:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 6:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 7:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 8:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 9:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 10:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 11:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 12:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 13:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 14:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 15:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 16:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 17:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 18:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 19:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 20:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 21:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 22:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 23:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 24:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 25:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 26:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 27:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            case 28:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
            // Codes outside 0 to 28, negatives included, land here and make the same call.
            default:
                ((RuleActivity) ((RuleActivityView) ruleEditor.listener)).openEvent(((RuleState) ruleEditor.item).rule.getEventType());
                return;
        }
    }
}
