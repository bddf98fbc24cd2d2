package com.selvatia.one.ui.plugin.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.bean.bo.VarValueBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.selvatia.repo.com.ComRepo;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.Arrays;
import java.util.List;

import app.action2.RuleExecutor;
import testing.Drawn;
import testing.Rows;
import testing.ServerRule;

/** Drives the action settings screens the way a user does and runs what they return. */
final class Screens {
    static final int PLUGIN = 7;
    /** Notification posted: the event whose variables (title, content...) the screens offer. */
    static final int EVENT = 731021;

    private Screens() {
    }

    static <T extends Activity> T open(int actionId) {
        return open(actionId, EVENT);
    }

    /** Taps action id in ActionActivity of a rule on event and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(int actionId, int event) {
        Intent start = new Intent().putExtra("a", event).putExtra("pluginId", PLUGIN);
        ActionActivity list = Robolectric.buildActivity(ActionActivity.class, start).setup().get();
        int position = list.getActionAdapter().getItems().indexOf(actionId);
        assertTrue("action " + actionId + " offered", position >= 0);
        clickRow(list.findViewById(R.id.action_list), position);
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        ActionIo io = (ActionIo) intent.getSerializableExtra("i");
        assertEquals(actionId, io.getActionCo().type);
        try {
            return (T) Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A screen no action id leads to, started with an ActionIo under "i" as ActionActivity does. */
    static <T extends Activity> T open(Class<T> screen, ActionCo actionCo) {
        ActionIo io = new ActionIo(EVENT, actionCo);
        io.setPluginId(PLUGIN);
        return Robolectric.buildActivity(screen, new Intent().putExtra("i", io)).setup().get();
    }

    /** Taps the clickable part of the screen's description that contains label. */
    static void tap(Activity activity, String label) {
        assertTrue("no part '" + label + "' in " + texts(activity),
                tapIn(activity.getWindow().getDecorView(), label));
        idle();
    }

    /** Taps the index-th clickable part of the screen's description. */
    static void tap(Activity activity, int index) {
        List<Object[]> parts = new ArrayList<>();
        spans(activity.getWindow().getDecorView(), parts);
        Drawn.assertShown((View) parts.get(index)[0]);
        ((ClickableSpan) parts.get(index)[1]).onClick((View) parts.get(index)[0]);
        idle();
    }

    private static boolean tapIn(View root, String label) {
        List<Object[]> parts = new ArrayList<>();
        spans(root, parts);
        for (Object[] part : parts) {
            if (part[2].toString().contains(label)) {
                Drawn.assertShown((View) part[0]);
                ((ClickableSpan) part[1]).onClick((View) part[0]);
                return true;
            }
        }
        return false;
    }

    /** Every clickable part as {view, span, text}, in screen order. */
    private static void spans(View view, List<Object[]> out) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            ClickableSpan[] found = text.getSpans(0, text.length(), ClickableSpan.class);
            Arrays.sort(found, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
            for (ClickableSpan span : found) {
                out.add(new Object[]{view, span, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))});
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                spans(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is open", dialog);
        return dialog;
    }

    /** Picks the row of the open list dialog whose text contains label. */
    static void choose(String label) {
        choose(find(dialog().getWindow().getDecorView(), ListView.class), label);
    }

    /** Clicks the row of list whose text contains label. */
    static void choose(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            List<String> out = new ArrayList<>();
            collect(row, out);
            if (String.join(" ", out).contains(label)) {
                tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("no row '" + label + "'");
    }

    /** Taps row position of a list as drawn on the screen. */
    static void tapRow(ListView list, int position) {
        Rows.tap(list, position);
    }

    /** Types text into the open input dialog and confirms it. */
    static void type(String text) {
        Dialog dialog = dialog();
        View focus = dialog.getWindow().getDecorView().findFocus();
        EditText field = focus instanceof EditText ? (EditText) focus : find(dialog.getWindow().getDecorView(), EditText.class);
        field.setText(text);
        ok(dialog);
    }

    /** Moves the open slider dialog to progress (0..100) and confirms it. */
    static void slide(int progress) {
        Dialog dialog = dialog();
        find(dialog.getWindow().getDecorView(), SeekBar.class).setProgress(progress);
        ok(dialog);
    }

    private static final List<Integer> OK = Arrays.asList(R.id.tv_input_confirm, R.id.bt_bottom_sure,
            R.id.bt_slider_confirm, R.id.bt_select_confirm, R.id.positive_button);

    static void ok(Dialog dialog) {
        for (int id : OK) {
            View button = dialog.findViewById(id);
            if (button != null && button.isShown()) {
                Drawn.tap(button);
                idle();
                return;
            }
        }
        throw new AssertionError("no confirm button");
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks row position of a list, laid out as on a phone screen. */
    static void clickRow(RecyclerView list, int position) {
        Rows.tap(list, position);
    }

    static void click(Activity activity, int id) {
        Drawn.tap(activity.findViewById(id));
        idle();
    }

    /** The ActionCo the finished screen returns under "k". */
    static ActionCo result(Activity activity) {
        assertTrue("screen finished", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ActionCo actionCo = (ActionCo) shadowOf(activity).getResultIntent().getSerializableExtra("k");
        assertNotNull(actionCo);
        return actionCo;
    }

    /** Runs the actions as one rule of plugin PLUGIN, with the given event variables. */
    static RuleExecutor run(List<VarValueBo> variables, ActionCo... actions) {
        UseRuleBo rule = new UseRuleBo();
        rule.setId(1);
        rule.setPluginId(PLUGIN);
        rule.setActionList(new ArrayList<>(Arrays.asList(actions)));
        RuleExecutor executor = new RuleExecutor(new ArrayList<>(List.of(rule)), new ArrayList<>(variables));
        executor.runNext();
        idle();
        return executor;
    }

    static RuleExecutor run(ActionCo... actions) {
        return run(List.of(), actions);
    }

    /** Registers and signs in a user on the server stand-in (the token goes to the preferences). */
    static void signIn() {
        Map<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", "ada");
        form.put("password", "secret");
        AtomicReference<Object> done = new AtomicReference<>();
        ComRepo.INSTANCE.register(form, ok -> ComRepo.INSTANCE.login(form, done::set, done::set, null), done::set, null);
        ServerRule.await(() -> done.get() != null);
    }

    static String str(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
