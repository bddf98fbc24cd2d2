package com.selvatia.one.ui.plugin.action.floats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.selvatia.core.bean.bo.UseRuleBo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.view.set.SetColor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.action2.RuleExecutor;
import app.db.DbManager;
import app.floatwindow.FloatWindowHost;
import kotlinx.coroutines.v_2;
import testing.Drawn;
import testing.FloatThread;
import testing.Rows;

/**
 * What the float settings tests share: a screen opened the way ActionActivity opens it, the float
 * windows FloatManager shows (OneService gives it the window manager), and a rule run.
 */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi") // a phone of 1080 x 2400 px, as the screens' ranges expect
public abstract class FloatScreens {
    /** A notification-posted rule: the event whose variables most float screens offer. */
    static final int EVENT = 731021;
    static final int PLUGIN = 5;

    @Before
    public void giveFloatsAWindowManager() {
        FloatThread.freshOnMain();
        FloatManager.INSTANCE.initByOneService(RuntimeEnvironment.getApplication());
    }

    @After
    public void dismissFloats() {
        FloatManager.INSTANCE.dismissAll();
        idle();
        // the rule runs logged into the app's database; the next test's app gets a fresh one
        DbManager.instance = null;
        FloatThread.fresh();
    }

    /** ActionActivity's start of the settings screen of an action (ScreenCallbackDispatcher kind 11). */
    static <T extends Activity> T open(int actionId) {
        return open(new ActionCo(actionId));
    }

    /** The same, for an action saved before. */
    static <T extends Activity> T open(ActionCo action) {
        ActionIo io = new ActionIo(EVENT, action);
        io.setPluginId(PLUGIN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), v_2.n(action.type)).putExtra("i", io);
        screen = Robolectric.buildActivity((Class<T>) v_2.n(action.type), intent).setup();
        idle();
        return (T) screen.get();
    }

    /** The user turns the device: the screen opened last is made anew. */
    static void turn() {
        screen.recreate();
        idle();
    }

    private static ActivityController<? extends Activity> screen;

    /** The user leaves the screen opened last. */
    static void leave() {
        screen.pause().stop().destroy();
        idle();
    }

    /** A tap on the "+" of a labelled seek bar. */
    static void plus(Activity activity, int barId) {
        Drawn.tap(activity.findViewById(barId).findViewById(R.id.btn_plus));
        idle();
    }

    static void click(Activity activity, int id) {
        Drawn.tap(activity.findViewById(id));
        idle();
    }

    /** The ActionCo a screen returned under "k". */
    static ActionCo result(Activity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (ActionCo) shadowOf(activity).getResultIntent().getSerializableExtra("k");
    }

    /** A tap on a radio row and on the option at position in the list it pops up. */
    static void choose(Activity activity, int radioId, int position) {
        click(activity, radioId);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_radio_choice);
        tapRow(list, position);
    }

    /** A tap on the first colour of a colour row, then on the picker's blue preset. */
    static void blue(Activity activity, int colorRowId) {
        ListView list = ((SetColor) activity.findViewById(colorRowId)).listView;
        tapRow(list, 0);
        Drawn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_color_blue));
        idle();
    }

    /** Taps row position of a list as drawn on the screen. */
    static void tapRow(ListView list, int position) {
        Rows.tap(list, position);
    }

    /** The float windows: the window manager's views and the children of the full-screen one. */
    private static List<FloatWindowHost> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<FloatWindowHost> hosts = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof FloatWindowHost) {
                hosts.add((FloatWindowHost) view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    if (((ViewGroup) view).getChildAt(i) instanceof FloatWindowHost) {
                        hosts.add((FloatWindowHost) ((ViewGroup) view).getChildAt(i));
                    }
                }
            }
        }
        return hosts;
    }

    private static boolean has(FloatWindowHost host, String key) {
        Object tag = ((View) host).getTag();
        return tag instanceof String && ((String) tag).startsWith(key);
    }

    /** The data of the newest float window whose key starts with key, or null. */
    static <T> T shown(String key) {
        List<FloatWindowHost> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (has(windows.get(i), key)) {
                return (T) windows.get(i).getData();
            }
        }
        return null;
    }

    /** RuleExecutor runs a one-action rule of PLUGIN. */
    static void execute(ActionCo action) {
        execute(action, () -> { });
    }

    /** Runs the rule, then check on FloatManager's thread right after the windows it asked for. */
    private static void execute(ActionCo action, Runnable check) {
        UseRuleBo rule = new UseRuleBo();
        rule.setPluginId(PLUGIN);
        rule.setActionList(new ArrayList<>(Collections.singletonList(action)));
        new RuleExecutor(new ArrayList<>(Collections.singletonList(rule)), new ArrayList<>()).runNext();
        FloatManager.INSTANCE.run(check);
        idle();
    }

    /**
     * Runs the action; returns the data it gave a window whose key starts with key. The windows
     * are read at once on FloatManager's thread, as some (a barrage) close themselves when done.
     */
    static <T> T run(ActionCo action, String key) {
        Map<FloatWindowHost, Object> before = new IdentityHashMap<>();
        for (FloatWindowHost host : windows()) {
            before.put(host, host.getData());
        }
        AtomicReference<Object> shown = new AtomicReference<>();
        execute(action, () -> {
            for (FloatWindowHost host : windows()) {
                if (has(host, key) && before.get(host) != host.getData()) {
                    shown.set(host.getData());
                }
            }
        });
        assertNotNull(key + " not shown", shown.get());
        return (T) shown.get();
    }

    /** Lets the main looper, where FloatManager's tasks run in tests, run what it was given. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
