/*
 * Renders one automation rule, held in a RuleState, as a rich-text sentence of clickable links:
 * the triggering event, optional extra conditions, then the list of actions. Every change goes
 * through refreshItems. handleIntent, insertAction, addActionAfter and addExtraCondition first
 * change the state's RuleCo and then call it. refreshItems clears the shared SpanBuilder and
 * writes the event clause chosen by event type, using addTitleRow, addFooter and showActions for
 * the common parts. It then hands the built text to the activity and notifies the listener. The
 * configType field is a one-shot highlight request that every redraw consumes. The builder is
 * shared by all methods, and run releases it and sets it to null, so run must come after every
 * other call.
 */
package app.rule;

import android.content.Intent;
import android.text.SpannableStringBuilder;

import app.action.BaseModel;
import app.action.ItemAction;
import app.action2.ConditionLabelFunction;
import app.action2.MultiCallback;
import app.image.AppUtils;
import app.plugin.save.ProgressDismisser;
import app.prefs.PreferenceStore;
import span.SpanBuilder;
import com.selvatia.core.CoreManager;
import com.selvatia.core.R;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.co.ConditionCo;
import com.selvatia.core.bean.co.RuleCo;
import com.selvatia.core.helper.CallbackDispatcher;
import com.selvatia.one.bean.io.RuleIo;
import com.selvatia.one.ui.main.home.ToggleHandler;
import com.selvatia.one.ui.plugin.rule.RuleActivity;
import com.selvatia.one.view.dialog.DialogUtils;
import com.selvatia.repo.model.one.vo.SaveRuleVo;
import com.selvatia.repo.one.OneRepo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.v_2;

import okio.t_2;

/**
 * The RuleState passed to the superclass is reached through the inherited item field and cast back
 * to RuleState in each method. The view is reached through listener.
 */
public final class RuleEditor extends ItemAction {
    /**
     * A single builder is reused for every redraw rather than created per call. refreshItems
     * clears it first, so its contents always describe the current state only. Each link appended
     * to it carries its own handler object, built with this editor and a numeric code.
     */
    public SpanBuilder dialog = new SpanBuilder();
    /**
     * Read once, when the editor is constructed, from the preference store with default false.
     * When true, newBlock is called before each major section and before the first action link,
     * which splits the sentence into separate blocks instead of one run of text.
     */
    public boolean v2Format = PreferenceStore.getBoolean("d1", false);
    /**
     * Highlight request for the next redraw, compared to 1, 2 and 3. With 1 the "pick event" link
     * is highlighted (only when no event type matches). With 2 the add-first-action link uses
     * selectedColor instead of normalColor. With 3 the variable link in the variable-change clause
     * is highlighted. refreshItems resets it to 0, so a caller must set it right before the redraw
     * it should affect.
     */
    public int configType;

    /**
     * The view is later cast to RuleActivityView and then to RuleActivity to reach waveView, so
     * the object passed here must in practice be a RuleActivity.
     */
    public RuleEditor(RuleActivityView rv) {
        super(new RuleState(), rv);
    }

    @Override
    public final void run() {
        // Releases the builder and drops the reference. Any later call that appends to dialog,
        // including refreshItems, would hit a NullPointerException, so this must be the last call
        // on the editor.
        this.dialog.release();
        this.dialog = null;
    }

    @Override
    public final void handleIntent(Intent intent) {
        BaseModel model = this.item;
        RuleState state = (RuleState) model;
        // Two intent layouts are accepted. A serialized RuleIo under "h" carries pluginId, ruleId
        // and possibly a rule. Otherwise the plugin id and rule come from separate "pluginId" and
        // "ruleCo" extras.
        if (intent.hasExtra("h")) {
            RuleIo io = (RuleIo) intent.getSerializableExtra("h");
            state.pluginId = io.getPluginId();
            state.ruleId = io.getRuleId();
            // The rule from RuleIo replaces the state's rule only when present. Otherwise the rule
            // already held by the fresh RuleState is kept, with its pluginId and ruleId now set.
            if (io.getRuleCo() != null) {
                state.rule = io.getRuleCo();
            }
        } else {
            // An absent "pluginId" extra yields 0. The "ruleCo" extra is taken as is, with no null
            // check.
            state.pluginId = intent.getIntExtra("pluginId", 0);
            state.rule = (RuleCo) intent.getSerializableExtra("ruleCo");
        }
        // valid is true exactly when the plugin has no global variables. Several event clauses add
        // the extra-condition footer only when valid is false, so that line appears only for
        // plugins that define variables.
        state.valid = CoreManager.INSTANCE.getGlobalVarList(state.pluginId).isEmpty();
        // Redraw at once so the loaded rule is visible. There is no separate first render.
        refreshItems();
    }

    /**
     * Writes the "then do" part. The flag prepends a "actions unavailable" hint; refreshItems
     * passes false for some events and true for most. An empty action list gets one
     * add-first-action link. Otherwise each action becomes a link, followed by one trailing
     * add-action link.
     */
    public final void showActions(boolean addActionNotAvailableHint) {
        SpanBuilder itemDialog = this.dialog;
        if (v2Format) {
            itemDialog.newBlock();
        }
        if (addActionNotAvailableHint) {
            this.dialog.appendRes(R.string.s_actions_unavailable);
        }
        this.dialog.appendRes(R.string.s_then_do);
        RuleState state = (RuleState) this.item;
        // With no actions there is nothing to list, so the only link offered is the one that adds
        // the first action. Its colour depends on configType.
        if (state.rule.getActionList().isEmpty()) {
            SpanBuilder itemDialog2 = this.dialog;
            boolean v2Format2 = v2Format;
            // configType 2 marks a request to draw attention to adding the first action. The link
            // then uses the builder's selectedColor, otherwise normalColor. Both branches make the
            // same calls apart from the colour.
            boolean isAddToPreviousAction = configType == 2;
            String addText = t_2.Q(R.string.s_add_first_action);
            RuleSaveCallback saveRunnable = new RuleSaveCallback(this, 12);
            if (isAddToPreviousAction) {
                int i = itemDialog2.selectedColor;
                if (v2Format2) {
                    itemDialog2.newBlock();
                    itemDialog2.appendBlockLink(i, saveRunnable, addText);
                } else {
                    itemDialog2.appendColoredLink(i, saveRunnable, addText);
                }
            } else {
                int i2 = itemDialog2.normalColor;
                if (v2Format2) {
                    itemDialog2.newBlock();
                    itemDialog2.appendBlockLink(i2, saveRunnable, addText);
                } else {
                    itemDialog2.appendColoredLink(i2, saveRunnable, addText);
                }
            }
        } else {
            // Handlers are created per render with the action's current index. After any insert,
            // the redraw rebuilds them, so an index always matches the list position shown.
            for (int index = 0; index < state.rule.getActionList().size(); index++) {
                ActionCo actionCo = (ActionCo) state.rule.getActionList().get(index);
                SpanBuilder itemDialog3 = this.dialog;
                // In v2 format only the first action starts a new block. The rest continue on the
                // same block after the separators.
                boolean v2Format3 = index == 0 && v2Format;
                String title = actionCo.d;
                // The action's d text is the link title unless t_2.i0 accepts it, in which case a
                // title is made from the action type.
                if (t_2.i0(title)) {
                    title = t_2.T(actionCo.type);
                }
                ToggleHandler handler = new ToggleHandler(this, index, actionCo, 3);
                int i3 = itemDialog3.normalColor;
                if (v2Format3) {
                    itemDialog3.newBlock();
                    itemDialog3.appendBlockLink(i3, handler, title);
                } else {
                    itemDialog3.appendColoredLink(i3, handler, title);
                }
                // The separator is appended after every action, including the last. Two actions A
                // and B therefore read "A、B、" followed by the add-action link.
                this.dialog.appendString("、");
            }
            this.dialog.appendInlineLink(t_2.Q(R.string.s_add_action), new RuleSaveCallback(this, 13));
        }
    }

    /**
     * Writes one slot of a two-sided clause. When inverse is true the slot is plain s_any text
     * with no link. Otherwise it is a link showing the condition's description, whose handler gets
     * the condition and targetProperty. Callers use it twice with opposite flags, so exactly one
     * side of the pair is clickable.
     */
    public final void addConditionItem(ConditionCo conditionCo, String targetProperty, boolean inverse) {
        if (inverse) {
            this.dialog.appendRes(R.string.s_any);
        } else {
            this.dialog.appendLink(t_2.b0(R.string.s_link_value, AppUtils.getConditionDesc(conditionCo)), new CallbackDispatcher(this, conditionCo, targetProperty));
        }
    }

    /**
     * Adds the "only if … holds" line, whose link shows the rule's extra-condition description.
     * The link text is built the same way as in addTitleRow, but with a different handler code. It
     * ends the line, so anything after it starts on a new line.
     */
    public final void addFooter() {
        SpanBuilder itemDialog = this.dialog;
        if (v2Format) {
            itemDialog.newBlock();
        }
        this.dialog.appendRes(R.string.s_only_if);
        this.dialog.appendRes(R.string.s_if);
        this.dialog.appendLink(t_2.b0(R.string.s_extra_condition, AppUtils.getExtraCondDesc(((RuleState) this.item).rule)), new RuleSaveCallback(this, 14));
        this.dialog.appendRes(R.string.s_holds);
        this.dialog.endLine();
    }

    /**
     * Like addFooter, but the line opens with s_when_title and the given event title instead of
     * the s_only_if lead. Many event cases pass "" when there is no title text. v2 format starts a
     * new block first.
     */
    public final void addTitleRow(String titleForEvent) {
        SpanBuilder itemDialog = this.dialog;
        if (v2Format) {
            itemDialog.newBlock();
        }
        this.dialog.appendRes(R.string.s_when_title);
        this.dialog.appendString(titleForEvent);
        this.dialog.appendRes(R.string.s_if);
        this.dialog.appendLink(t_2.b0(R.string.s_extra_condition, AppUtils.getExtraCondDesc(((RuleState) this.item).rule)), new RuleSaveCallback(this, 15));
        this.dialog.appendRes(R.string.s_holds);
        this.dialog.endLine();
    }

    /**
     * Inserts at position operateType, shifting later actions one place along. As with
     * List.add(int, E), the index must be from 0 to size inclusive or an IndexOutOfBoundsException
     * is thrown.
     */
    public final void insertAction(int operateType, ActionCo actionCo) {
        ((RuleState) this.item).rule.getActionList().add(operateType, actionCo);
        refreshItems();
    }

    public final void addActionAfter(int operateType, ActionCo actionCo) {
        BaseModel model = this.item;
        // Inserts right after position operateType unless that position is the last one or beyond,
        // where it appends. With three actions, operateType 1 inserts at index 2, while 2, or any
        // larger value, appends at index 3. With an empty list the limit is -1, so operateType 0
        // appends.
        if (operateType < ((RuleState) model).rule.getActionList().size() - 1) {
            ((RuleState) model).rule.getActionList().add(operateType + 1, actionCo);
        } else {
            ((RuleState) model).rule.getActionList().add(actionCo);
        }
        refreshItems();
    }

    /**
     * Hands the save to OneRepo with a success callback, an error handler that keeps the same
     * SaveRuleVo, and a ProgressDismisser bound to the DialogUtils singleton. This method itself
     * does not touch the state or redraw.
     */
    public final void saveRule(SaveRuleVo saveRuleVo) {
        OneRepo oneRepo = OneRepo.INSTANCE;
        RuleSaveCallback ruleSaveCallback = new RuleSaveCallback(this, 16);
        RuleSaveErrorHandler ruleSaveErrorHandler = new RuleSaveErrorHandler(this, saveRuleVo, 1);
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        // Fails fast with NullPointerException if the singleton is unset, before any save work is
        // started.
        Objects.requireNonNull(dialogUtils);
        oneRepo.saveRule(saveRuleVo, ruleSaveCallback, ruleSaveErrorHandler, new ProgressDismisser(dialogUtils, 2));
    }

    public final void refreshItems() {
        // Clearing first matters because every branch below only appends. Without it, each redraw
        // would add a second copy of the sentence.
        this.dialog.clear();
        RuleState state = (RuleState) this.item;
        // Each case writes an event clause, then optional title or footer lines, then the actions.
        // An event type with no case falls to default, which shows a prompt to pick an event and
        // no actions.
        switch (state.rule.getEventType()) {
            case 731001:
                this.dialog.appendRes(R.string.when_battery);
                this.dialog.appendResLink(R.string.battery_level_reached, new RuleEventDispatcher(this, 19));
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                // For this group of events the title row gets an empty title, so it reads
                // s_when_title followed directly by the condition link.
                addTitleRow("");
                showActions(true);
                break;
            case 731002:
                this.dialog.appendRes(R.string.when_device);
                this.dialog.appendResLink(R.string.power_connected, new RuleEventDispatcher(this, 5));
                this.dialog.endLine();
                addTitleRow("");
                showActions(true);
                break;
            case 731003:
                this.dialog.appendRes(R.string.when_device);
                this.dialog.appendResLink(R.string.power_disconnected, new RuleSaveCallback(this, 4));
                this.dialog.endLine();
                addTitleRow("");
                showActions(true);
                break;
            case 731005:
                this.dialog.appendRes(R.string.when_state);
                this.dialog.appendResLink(R.string.battery_low, new RuleSaveCallback(this, 9));
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                addTitleRow("");
                showActions(true);
                break;
            case 731006:
                this.dialog.appendRes(R.string.when_state);
                this.dialog.appendResLink(R.string.battery_okay, new RuleSaveCallback(this, 5));
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                addTitleRow("");
                showActions(true);
                break;
            case 731007:
                this.dialog.appendRes(R.string.when_device);
                androidx.appcompat.graphics.drawable.a_2.C(this, 15, this.dialog, t_2.Q(R.string.screen_turned_off));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                // Here the footer is conditional on plugin variables existing, and the actions are
                // drawn without the unavailable hint.
                if (!state.valid) {
                    addFooter();
                }
                showActions(false);
                break;
            case 731008:
                this.dialog.appendRes(R.string.s_when_title);
                androidx.appcompat.graphics.drawable.a_2.C(this, 2, this.dialog, t_2.Q(R.string.screen_turned_on));
                this.dialog.endLine();
                this.dialog.appendRes(R.string.s_screen_on_tail);
                this.dialog.endLine();
                if (!state.valid) {
                    addFooter();
                }
                showActions(false);
                break;
            case 731009:
                this.dialog.appendRes(R.string.when_device);
                this.dialog.appendLink(t_2.Q(R.string.screen_unlocked), new RuleSaveCallback(this, 7));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                if (!state.valid) {
                    addFooter();
                }
                showActions(false);
                break;
            case 731011:
                this.dialog.appendRes(R.string.s_when_tile);
                this.dialog.appendResLink(R.string.tile_added, new RuleSaveCallback(this, 0));
                this.dialog.appendRes(R.string.s_after_delay);
                // The three tile events share the extra condition with code 732022 as a delay. Its
                // value is parsed with Integer.parseInt, so it must hold integer text, or a
                // NumberFormatException ends the redraw.
                ConditionCo extraCondition = state.getExtraCondition(732022);
                this.dialog.appendLink(t_2.b0(R.string.s_seconds, v_2.Y(Integer.parseInt(extraCondition.getValue()))), new RuleConditionRunner(this, extraCondition, 6));
                this.dialog.appendRes(R.string.s_space_and);
                this.dialog.appendRes(R.string.s_seconds_unit);
                this.dialog.endLine();
                showActions(true);
                break;
            case 731012:
                this.dialog.appendRes(R.string.s_when_tile);
                this.dialog.appendResLink(R.string.tile_clicked, new RuleSaveCallback(this, 1));
                this.dialog.appendRes(R.string.s_after_delay);
                ConditionCo extraCondition2 = state.getExtraCondition(732022);
                this.dialog.appendLink(t_2.b0(R.string.s_seconds, v_2.Y(Integer.parseInt(extraCondition2.getValue()))), new RuleConditionRunner(this, extraCondition2, 7));
                this.dialog.appendRes(R.string.s_space_and);
                this.dialog.appendRes(R.string.s_seconds_unit);
                this.dialog.endLine();
                // Only the tile-click event writes its extra-condition line inline here, using
                // s_extra_condition_title, instead of calling addFooter or addTitleRow.
                this.dialog.appendRes(R.string.s_only_if);
                this.dialog.appendLink(t_2.b0(R.string.s_extra_condition_title, AppUtils.getExtraCondDesc(state.rule)), new RuleSaveCallback(this, 2));
                this.dialog.appendRes(R.string.s_holds);
                this.dialog.endLine();
                showActions(true);
                break;
            case 731013:
                this.dialog.appendRes(R.string.s_when_tile);
                this.dialog.appendResLink(R.string.tile_removed, new RuleEventDispatcher(this, 23));
                this.dialog.appendRes(R.string.s_after_delay);
                ConditionCo extraCondition3 = state.getExtraCondition(732022);
                this.dialog.appendLink(t_2.b0(R.string.s_seconds, v_2.Y(Integer.parseInt(extraCondition3.getValue()))), new RuleConditionRunner(this, extraCondition3, 2));
                this.dialog.appendRes(R.string.s_space_and);
                this.dialog.appendRes(R.string.s_seconds_unit);
                this.dialog.endLine();
                showActions(true);
                break;
            case 731021: {
                this.dialog.appendRes(R.string.when_notify);
                // The condition with code 732013 holds a serialized list of package names. Its
                // value is parsed into strings, mapped through MultiCallback(17), and summarized
                // into appDesc. appDesc stays null when t_2.j0 accepts the raw value or t_2.k0
                // accepts the mapped list.
                ConditionCo appCondition = state.getExtraCondition(732013);
                SpanBuilder appDialog = this.dialog;
                String appDesc;
                if (!t_2.j0(appCondition.getValue())) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // The condition-type prefix comes before the names, so the summary reads
                    // prefix, names, then the optional count suffix.
                    stringBuilder.append(AppUtils.getCondTypePrefix(appCondition.getCondType()));
                    List packageList = v_2.i0(appCondition.getValue(), String.class);
                    ArrayList appNames = t_2.q0(new MultiCallback(17)::apply, packageList);
                    if (!t_2.k0(appNames)) {
                        // show at most three names, then the total count
                        for (int i2 = 0; i2 < Math.min(3, appNames.size()); i2++) {
                            stringBuilder.append((String) appNames.get(i2));
                            stringBuilder.append("、");
                        }
                        // Removes the "、" the loop left after the last name. With names [A, B, C,
                        // D, E] the text becomes "A、B、C", then app_and_more, "5" and
                        // app_and_more_unit, because the size is above three.
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        if (appNames.size() > 3) {
                            stringBuilder.append(t_2.Q(R.string.app_and_more));
                            stringBuilder.append(appNames.size());
                            stringBuilder.append(t_2.Q(R.string.app_and_more_unit));
                        }
                        // Both working lists are emptied once the string is built. Only the string
                        // is kept.
                        appNames.clear();
                        packageList.clear();
                        appDesc = stringBuilder.toString();
                    } else {
                        appDesc = null;
                    }
                } else {
                    appDesc = null;
                }
                appDialog.appendLink(t_2.b0(R.string.s_notify_apps, appDesc), new RuleConditionRunner(this, appCondition, 12));
                this.dialog.appendRes(R.string.s_space_and);
                this.dialog.appendResLink(R.string.notify_filter, new RuleSaveCallback(this, 10));
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                addTitleRow(t_2.Q(R.string.notify_title));
                showActions(true);
                break;
            }
            case 731031:
                this.dialog.appendRes(R.string.when_music);
                // The music events read the same condition code 732013 as the notification event,
                // but show it through getCondValueDesc instead of building a name list.
                ConditionCo extraCondition4 = state.getExtraCondition(732013);
                this.dialog.appendLink(t_2.b0(R.string.s_link_value, AppUtils.getCondValueDesc(extraCondition4)), new RuleConditionRunner(this, extraCondition4, 1));
                this.dialog.appendRes(R.string.s_app);
                androidx.appcompat.graphics.drawable.a_2.C(this, 16, this.dialog, t_2.Q(R.string.music_started));
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                addTitleRow(t_2.Q(R.string.music_title));
                showActions(true);
                break;
            case 731033:
                this.dialog.appendRes(R.string.when_music);
                ConditionCo extraCondition5 = state.getExtraCondition(732013);
                this.dialog.appendLink(t_2.b0(R.string.s_link_value, AppUtils.getCondValueDesc(extraCondition5)), new RuleConditionRunner(this, extraCondition5, 0));
                this.dialog.appendRes(R.string.s_app);
                androidx.appcompat.graphics.drawable.a_2.C(this, 4, this.dialog, t_2.Q(R.string.music_stopped));
                this.dialog.endLine();
                // The music-stopped event has no title row and draws actions without the
                // unavailable hint.
                showActions(false);
                break;
            case 731051: {
                this.dialog.appendRes(R.string.s_when_click);
                this.dialog.appendResLink(R.string.click_element, new RuleSaveCallback(this, 6));
                this.dialog.appendRes(R.string.s_in);
                // The condition with code 732031 holds the package list for this event. Unlike the
                // notification case, a missing or empty list falls back to the "unset" text
                // instead of null.
                ConditionCo extraCondition6 = state.getExtraCondition(732031);
                SpanBuilder appDialog = this.dialog;
                String appDesc;
                if (!t_2.j0(extraCondition6.getValue())) {
                    List packageList = v_2.i0(extraCondition6.getValue(), String.class);
                    ArrayList appNames = t_2.q0(new MultiCallback(16)::apply, packageList);
                    if (!t_2.k0(appNames)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Condition type 7113 wraps the names: s_exclude before them and
                        // s_outside_software after. With type 7113 and names [A, B] the text is
                        // s_exclude, "A、B", then s_outside_software.
                        if (extraCondition6.getCondType() == 7113) {
                            stringBuilder.append(t_2.Q(R.string.s_exclude));
                        }
                        for (int i2 = 0; i2 < Math.min(3, appNames.size()); i2++) {
                            stringBuilder.append((String) appNames.get(i2));
                            stringBuilder.append("、");
                        }
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        if (appNames.size() > 3) {
                            // Past three names, type 7112 ends the count with s_music_app_more.
                            // Every other type uses app_and_more_unit, as the other app-list cases
                            // do.
                            if (extraCondition6.getCondType() == 7112) {
                                stringBuilder.append(t_2.Q(R.string.app_and_more));
                                stringBuilder.append(appNames.size());
                                stringBuilder.append(t_2.Q(R.string.s_music_app_more));
                            } else {
                                stringBuilder.append(t_2.Q(R.string.app_and_more));
                                stringBuilder.append(appNames.size());
                                stringBuilder.append(t_2.Q(R.string.app_and_more_unit));
                            }
                        }
                        if (extraCondition6.getCondType() == 7113) {
                            stringBuilder.append(t_2.Q(R.string.s_outside_software));
                        }
                        appNames.clear();
                        packageList.clear();
                        appDesc = stringBuilder.toString();
                    } else {
                        appDesc = t_2.Q(R.string.unset);
                    }
                } else {
                    appDesc = t_2.Q(R.string.unset);
                }
                appDialog.appendLink(t_2.b0(R.string.s_link_value, appDesc), new RuleConditionRunner(this, extraCondition6, 10));
                this.dialog.appendRes(R.string.s_is);
                this.dialog.appendRes(R.string.access_click_title);
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                addTitleRow(t_2.Q(R.string.access_click_title));
                showActions(true);
                break;
            }
            case 731052:
                ConditionCo extraCondition7 = state.getExtraCondition(732031);
                int i = extraCondition7.getCondType();
                // When the condition type is 7112, or t_2.i0 accepts the value, the first slot
                // becomes plain s_any and the second the link. Otherwise the first slot is the
                // link and the second reads s_any. The flag is inverted for the second call.
                boolean battery = i == 7112 || t_2.i0(extraCondition7.getValue());
                this.dialog.appendRes(R.string.when_switch);
                addConditionItem(extraCondition7, t_2.Q(R.string.s_page), battery);
                this.dialog.appendRes(R.string.s_page);
                androidx.appcompat.graphics.drawable.a_2.C(this, 20, this.dialog, t_2.Q(R.string.s_swap));
                this.dialog.appendRes(R.string.s_and_page);
                addConditionItem(extraCondition7, t_2.Q(R.string.s_page), !battery);
                this.dialog.appendRes(R.string.s_page);
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                addTitleRow(t_2.Q(R.string.s_page));
                showActions(true);
                break;
            case 731053: {
                ConditionCo extraCondition8 = state.getExtraCondition(732031);
                this.dialog.appendRes(R.string.when_app);
                SpanBuilder itemDialog = this.dialog;
                String title;
                if (!t_2.j0(extraCondition8.getValue())) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Same summary rule as the other app lists: up to three mapped names joined by
                    // "、", a total count when there are more, and "unset" when nothing is left.
                    List packageList = v_2.i0(extraCondition8.getValue(), String.class);
                    ArrayList validPackageList = t_2.q0(new MultiCallback(14)::apply, packageList);
                    if (!t_2.k0(validPackageList)) {
                        for (int i2 = 0; i2 < Math.min(3, validPackageList.size()); i2++) {
                            stringBuilder.append((String) validPackageList.get(i2));
                            stringBuilder.append("、");
                        }
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        if (validPackageList.size() > 3) {
                            stringBuilder.append(t_2.Q(R.string.app_and_more));
                            stringBuilder.append(validPackageList.size());
                            stringBuilder.append(t_2.Q(R.string.app_and_more_unit));
                        }
                        validPackageList.clear();
                        packageList.clear();
                        title = stringBuilder.toString();
                    } else {
                        title = t_2.Q(R.string.unset);
                    }
                } else {
                    title = t_2.Q(R.string.unset);
                }
                itemDialog.appendLink(t_2.b0(R.string.s_link_value, title),
                        new RuleConditionRunner(this, extraCondition8, 11));
                this.dialog.appendRes(R.string.s_space_and);
                this.dialog.appendLink(t_2.Q(R.string.access_content_changes), new RuleSaveCallback(this, 8));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                addTitleRow(t_2.Q(R.string.s_page));
                showActions(true);
                break;
            }
            // The plugin on/off events have no title row or footer, only the event line and the
            // actions.
            case 731081:
                this.dialog.appendRes(R.string.when_app);
                this.dialog.appendRes(R.string.when_plugin);
                this.dialog.appendResLink(R.string.plugin_turned_on, new RuleEventDispatcher(this, 0));
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                showActions(true);
                break;
            case 731082:
                this.dialog.appendRes(R.string.when_app);
                this.dialog.appendRes(R.string.when_plugin);
                this.dialog.appendResLink(R.string.plugin_turned_off, new RuleEventDispatcher(this, 7));
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                showActions(true);
                break;
            case 731083:
                this.dialog.appendRes(R.string.when_state);
                androidx.appcompat.graphics.drawable.a_2.C(this, 28, this.dialog, t_2.Q(R.string.keyboard_shown));
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                showActions(true);
                break;
            case 731085:
                this.dialog.appendRes(R.string.when_state);
                androidx.appcompat.graphics.drawable.a_2.C(this, 17, this.dialog, t_2.Q(R.string.keyboard_hidden));
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                showActions(true);
                break;
            case 731086:
                ConditionCo extraCondition9 = state.getExtraCondition(732031);
                // Same split as the page-switch case, using the same condition code 732031, with
                // "📱" passed as the handler's target property instead of the page label.
                boolean packageName = extraCondition9.getCondType() == 7112 || t_2.i0(extraCondition9.getValue());
                this.dialog.appendRes(R.string.when_switch);
                addConditionItem(extraCondition9, "📱", packageName);
                this.dialog.appendInlineLink(t_2.Q(R.string.s_swap),
                        new RuleEventDispatcher(this, 21));
                this.dialog.appendRes(R.string.s_to);
                addConditionItem(extraCondition9, "📱", !packageName);
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                showActions(true);
                break;
            case 731087:
                this.dialog.appendRes(R.string.when_device);
                androidx.appcompat.graphics.drawable.a_2.C(this, 27, this.dialog, t_2.Q(R.string.screen_folded));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                if (!state.valid) {
                    addFooter();
                }
                showActions(false);
                break;
            case 731088:
                this.dialog.appendRes(R.string.when_device);
                androidx.appcompat.graphics.drawable.a_2.C(this, 8, this.dialog, t_2.Q(R.string.screen_unfolded));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                if (!state.valid) {
                    addFooter();
                }
                showActions(false);
                break;
            case 731089:
                this.dialog.appendRes(R.string.s_when_theme);
                this.dialog.appendLink(t_2.Q(R.string.theme_dark_on), new RuleSaveCallback(this, 11));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                if (!state.valid) {
                    addFooter();
                }
                showActions(false);
                break;
            case 731090:
                this.dialog.appendRes(R.string.s_when_theme);
                androidx.appcompat.graphics.drawable.a_2.C(this, 1, this.dialog, t_2.Q(R.string.theme_light_on));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                if (!state.valid) {
                    addFooter();
                }
                showActions(false);
                break;
            case 731091:
                this.dialog.appendRes(R.string.when_switch);
                // Two separate extra conditions, codes 732065 and 732066, fill the "from" and "to"
                // links, with a swap link between them. Each link's handler is tied to its own
                // condition.
                ConditionCo extraCondition10 = state.getExtraCondition(732065);
                this.dialog.appendLink(t_2.b0(R.string.s_link_value, AppUtils.getConditionDesc(extraCondition10)), new RuleConditionRunner(this, extraCondition10, 3));
                this.dialog.appendInlineLink(t_2.Q(R.string.s_swap), new RuleEventDispatcher(this, 24));
                this.dialog.appendRes(R.string.s_to);
                ConditionCo extraCondition11 = state.getExtraCondition(732066);
                this.dialog.appendLink(t_2.b0(R.string.s_link_value, AppUtils.getConditionDesc(extraCondition11)), new RuleConditionRunner(this, extraCondition11, 4));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                if (!state.valid) {
                    addFooter();
                }
                showActions(true);
                break;
            case 731092:
                this.dialog.appendRes(R.string.when_state);
                androidx.appcompat.graphics.drawable.a_2.C(this, 6, this.dialog, t_2.Q(R.string.wifi_connected));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                // For these connection events the title row repeats the feature title. The on/off
                // events of the same feature below skip the title row.
                addTitleRow(t_2.Q(R.string.wifi_title));
                showActions(true);
                break;
            case 731093:
                this.dialog.appendRes(R.string.when_state);
                androidx.appcompat.graphics.drawable.a_2.C(this, 25, this.dialog, t_2.Q(R.string.wifi_disconnected));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                addTitleRow(t_2.Q(R.string.wifi_title));
                showActions(true);
                break;
            case 731095:
                this.dialog.appendRes(R.string.when_state);
                androidx.appcompat.graphics.drawable.a_2.C(this, 12, this.dialog, t_2.Q(R.string.wifi_opened));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                showActions(true);
                break;
            case 731096:
                this.dialog.appendRes(R.string.when_state);
                androidx.appcompat.graphics.drawable.a_2.C(this, 14, this.dialog, t_2.Q(R.string.wifi_closed));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                showActions(true);
                break;
            case 731097:
                this.dialog.appendRes(R.string.when_state);
                androidx.appcompat.graphics.drawable.a_2.C(this, 10, this.dialog, t_2.Q(R.string.bluetooth_opened));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                showActions(true);
                break;
            case 731098:
                this.dialog.appendRes(R.string.when_state);
                androidx.appcompat.graphics.drawable.a_2.C(this, 29, this.dialog, t_2.Q(R.string.bluetooth_closed));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                showActions(true);
                break;
            case 731099:
                this.dialog.appendRes(R.string.when_state);
                androidx.appcompat.graphics.drawable.a_2.C(this, 11, this.dialog, t_2.Q(R.string.bluetooth_connected));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                addTitleRow(t_2.Q(R.string.bluetooth_title));
                showActions(true);
                break;
            case 731100:
                this.dialog.appendRes(R.string.when_state);
                androidx.appcompat.graphics.drawable.a_2.C(this, 18, this.dialog, t_2.Q(R.string.bluetooth_disconnected));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                addTitleRow(t_2.Q(R.string.bluetooth_title));
                showActions(true);
                break;
            case 731101:
                this.dialog.appendRes(R.string.s_when_screen);
                androidx.appcompat.graphics.drawable.a_2.C(this, 22, this.dialog, t_2.Q(R.string.screen_portrait));
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                if (!state.valid) {
                    addFooter();
                }
                showActions(true);
                break;
            case 731102:
                this.dialog.appendRes(R.string.s_when_screen);
                androidx.appcompat.graphics.drawable.a_2.C(this, 9, this.dialog, t_2.Q(R.string.screen_landscape));
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                if (!state.valid) {
                    addFooter();
                }
                showActions(true);
                break;
            case 731103:
                this.dialog.appendRes(R.string.s_every);
                androidx.appcompat.graphics.drawable.a_2.C(this, 13, this.dialog, t_2.Q(R.string.time_reached));
                this.dialog.appendRes(R.string.s_is_reached);
                this.dialog.endLine();
                addTitleRow(t_2.Q(R.string.time_reached));
                // The time event draws actions without the unavailable hint even though it also
                // adds a title row.
                showActions(false);
                break;
            case 731105:
                this.dialog.appendRes(R.string.when_leave);
                // Uses the same two-condition from/to layout as the switch case above, with
                // different handler codes.
                ConditionCo extraCondition12 = state.getExtraCondition(732065);
                this.dialog.appendLink(t_2.b0(R.string.s_link_value, AppUtils.getConditionDesc(extraCondition12)), new RuleConditionRunner(this, extraCondition12, 8));
                this.dialog.appendInlineLink(t_2.Q(R.string.s_swap),
                        new RuleSaveCallback(this, 3));
                this.dialog.appendRes(R.string.s_to);
                ConditionCo extraCondition13 = state.getExtraCondition(732066);
                this.dialog.appendLink(t_2.b0(R.string.s_link_value, AppUtils.getConditionDesc(extraCondition13)), new RuleConditionRunner(this, extraCondition13, 9));
                this.dialog.appendRes(R.string.s_end);
                this.dialog.endLine();
                if (!state.valid) {
                    addFooter();
                }
                showActions(true);
                break;
            case 731106:
                this.dialog.appendRes(R.string.s_when_variable);
                ConditionCo extraCondition14 = state.getExtraCondition(732071);
                // The condition with code 732071 holds a global-variable id. An id of 0 shows the
                // variable_name placeholder, and any other id is described through CoreManager.
                // configType 3 highlights this link.
                int uwbId = AppUtils.parseInt(0, extraCondition14.getValue());
                String uwbTitle = uwbId == 0 ? t_2.Q(R.string.variable_name) : CoreManager.INSTANCE.getGlobalVarDesc(uwbId);
                this.dialog.appendHighlightLink(configType == 3, uwbTitle,
                        new RuleConditionRunner(this, extraCondition14, 5));
                this.dialog.appendRes(R.string.s_value);
                androidx.appcompat.graphics.drawable.a_2.C(this, 26, this.dialog, t_2.Q(R.string.variable_changed));
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                // Unlike the other footer cases, this one adds the footer whatever the valid flag
                // is.
                addFooter();
                showActions(true);
                break;
            default:
                // With no known event, only the pick-event prompt and a tip are written.
                // showActions is not called, so no action links appear until an event type is set.
                this.dialog.clear();
                this.dialog.appendRes(R.string.when_no_event);
                // configType 1 highlights the pick-event link for this redraw only.
                this.dialog.appendHighlightLink(configType == 1, t_2.Q(R.string.when_pick_event),
                        new RuleEventDispatcher(this, 3));
                this.dialog.appendRes(R.string.s_comma);
                this.dialog.endLine();
                SpanBuilder itemDialog2 = this.dialog;
                if (v2Format) {
                    itemDialog2.newBlock();
                }
                this.dialog.appendRes(R.string.when_then);
                SpanBuilder itemDialog3 = this.dialog;
                if (v2Format) {
                    itemDialog3.newBlock();
                }
                this.dialog.appendRes(R.string.s_no_event_tip);
                break;
        }
        // The listener cast relies on the view given to the constructor being a RuleActivity. The
        // built text replaces what waveView showed before.
        RuleActivityView activityView = (RuleActivityView) this.listener;
        SpannableStringBuilder text = this.dialog.build();
        ((RuleActivity) activityView).waveView.setSpannedText(text);
        // Listeners are notified while state.message is still set, so they can read it before it
        // is cleared.
        notifyListener();
        // a check message is shown by this redraw only
        state.message = null;
        // Resets the highlight request so it affects only this redraw. A later refresh caused by
        // any other change draws without highlight unless configType is set again.
        configType = 0;
    }

    /**
     * Replaces, rather than duplicates, the extra conditions that match: each one for which
     * ConditionLabelFunction(2, conditionCo) yields true is removed, then the new one is appended
     * at the end. The order of the list can therefore change. A redraw follows.
     */
    public final void addExtraCondition(ConditionCo conditionCo) {
        RuleState state = (RuleState) this.item;
        List<ConditionCo> condList = state.rule.getExtraCondList();
        ConditionLabelFunction predicate = new ConditionLabelFunction(2, conditionCo);
        // Removal is skipped when t_2.k0 accepts the list. The add below still fetches the list
        // again and appends to it.
        if (!t_2.k0(condList)) {
            Iterator<ConditionCo> iterator = condList.iterator();
            // Removal goes through the iterator, because calling remove on the list while looping
            // over it would throw ConcurrentModificationException.
            while (iterator.hasNext()) {
                if ((Boolean) predicate.apply(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        state.rule.getExtraCondList().add(conditionCo);
        refreshItems();
    }
}
