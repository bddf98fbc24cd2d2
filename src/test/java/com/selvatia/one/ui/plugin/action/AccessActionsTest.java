package com.selvatia.one.ui.plugin.action;

import static com.selvatia.one.ui.plugin.action.Screens.choose;
import static com.selvatia.one.ui.plugin.action.Screens.click;
import static com.selvatia.one.ui.plugin.action.Screens.clickRow;
import static com.selvatia.one.ui.plugin.action.Screens.open;
import static com.selvatia.one.ui.plugin.action.Screens.result;
import static com.selvatia.one.ui.plugin.action.Screens.run;
import static com.selvatia.one.ui.plugin.action.Screens.tap;
import static com.selvatia.one.ui.plugin.action.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.selvatia.core.b.AccessService;
import com.selvatia.core.bean.ao.ClickPointAo;
import com.selvatia.core.bean.ao.ElementAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.wo.IntWo;
import com.selvatia.core.bean.wo.StringWo;
import com.selvatia.core.floats.auto.ScriptHelper;
import com.selvatia.core.helper.AccessHelper;
import com.selvatia.one.R;
import com.selvatia.one.bean.ao.PickPointAo;
import com.selvatia.one.ui.plugin.action.access.ClickByTextActivity;
import com.selvatia.one.ui.plugin.action.access.ClickElementActivity;
import com.selvatia.one.ui.plugin.action.access.ClickXyActivity;
import com.selvatia.one.ui.plugin.action.access.CopyTextActivity;
import com.selvatia.one.ui.plugin.action.access.InputTextActivity;
import com.selvatia.one.ui.plugin.action.config.AutoClickActivity;
import com.selvatia.one.ui.plugin.action.config.CursorMoveActivity;
import com.selvatia.one.ui.plugin.action.config.GlobalActionActivity;
import com.selvatia.one.ui.plugin.action.config.SwitchInputActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import testing.Drawn;

import java.util.List;

import com.selvatia.core.bean.bo.NodeBo;
import kotlinx.coroutines.v_2;
import notification.NotifyVars;
import okio.t_2;
import testing.Drawn;

/** Accessibility actions: click text, point or element, script, type, copy, global action, IME. */
@RunWith(RobolectricTestRunner.class)
public class AccessActionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AccessService service;
    private AccessibilityNodeInfo send;
    private AccessibilityNodeInfo edit;

    private static AccessibilityNodeInfo node(String className, String text, Rect bounds) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClassName(className);
        node.setText(text);
        node.setBoundsInScreen(bounds);
        node.setVisibleToUser(true);
        return node;
    }

    /** The accessibility service is switched on and sees a window with a button and a field. */
    @Before
    public void connectService() {
        ShadowSettings.setCanDrawOverlays(true);
        service = Robolectric.setupService(AccessService.class);
        service.onServiceConnected();
        AccessibilityNodeInfo root = node("android.widget.FrameLayout", null, new Rect(0, 0, 320, 470));
        send = node("android.widget.Button", "Send", new Rect(20, 40, 120, 80));
        send.setClickable(true);
        edit = node("android.widget.EditText", "", new Rect(20, 100, 300, 140));
        shadowOf(root).addChild(send);
        shadowOf(root).addChild(edit);
        for (AccessibilityNodeInfo node : List.of(root, send, edit)) {
            // nodes handed to a service come sealed
            ReflectionHelpers.callInstanceMethod(node, "setSealed", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        shadowOf(service).setRootInActiveWindow(root);
        AccessHelper.INSTANCE.queryNode();
    }

    @Test
    public void clickByTextNeedsATextAndClicksTheButtonShowingIt() {
        ClickByTextActivity screen = open(30010);
        click(screen, R.id.closeButton);
        assertFalse(screen.isFinishing());
        tap(screen, 0);
        type("Send");
        click(screen, R.id.closeButton);

        run(result(screen));
        assertTrue(shadowOf(send).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
    }

    @Test
    public void clickElementTakesTheElementPickedOnScreenAndClicksIt() {
        ClickElementActivity screen = open(30058);
        // nothing to save until an element is picked
        Drawn.assertHidden(screen.findViewById(R.id.closeButton));
        click(screen, R.id.desktopButton);
        // the picker over the desktop sends the element the user chose
        NodeBo picked = AccessHelper.INSTANCE.foreachNode(service.getRootInActiveWindow(), 1, 1, 1, 0).child.get(0);
        ElementAo element = new ElementAo();
        element.c = picked.c;
        element.t = picked.t;
        element.i1 = picked.i1;
        element.i2 = picked.i2;
        element.id = picked.id;
        app.sendBroadcast(new Intent("com.selvatia.one.save.element").putExtra("elementAo", element));
        Screens.idle();
        click(screen, R.id.closeButton);

        run(result(screen));
        assertTrue(shadowOf(send).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
    }

    @Test
    public void clickXyNeedsAPointAndTapsThere() {
        ClickXyActivity screen = open(30013);
        Drawn.tap(screen.findViewById(R.id.closeButton));
        Screens.idle();
        assertFalse(screen.isFinishing());
        // a point picked on screen fills both fields; the user then corrects x
        app.sendBroadcast(new Intent("pointAo").putExtra("pointAo", new PickPointAo(300, 650)));
        Screens.idle();
        assertEquals("650", screen.yInput.getText().toString());
        Drawn.assertShown(screen.xInput);
        screen.xInput.setText("320");
        Drawn.tap(screen.findViewById(R.id.closeButton));
        Screens.idle();

        ActionCo action = result(screen);
        assertEquals(650, v_2.j0(action.dataJson, ClickPointAo.class).y);
        run(action);
        RectF at = new RectF();
        shadowOf(service).getGesturesDispatched().get(0).description().getStroke(0).getPath().computeBounds(at, true);
        assertEquals(new RectF(320, 650, 320, 650), at);
    }

    @Test
    public void scriptRecordedInTheEditorIsPlayedAsGestures() {
        AutoClickActivity screen = open(30057);
        click(screen, R.id.id_lock_cancel);
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_HOME), shadowOf(service).getGlobalActionsPerformed());
        ScriptHelper.INSTANCE.addPoint();
        app.sendBroadcast(new Intent("com.selvatia.one.save.rule"));
        Screens.idle();

        run(result(screen));
        assertEquals(1, shadowOf(service).getGesturesDispatched().size());
    }

    @Test
    public void inputTextNeedsATextAndTypesItIntoTheField() {
        InputTextActivity screen = open(30017);
        click(screen, R.id.closeButton);
        assertFalse(screen.isFinishing());
        ListView rows = screen.findViewById(R.id.listView);
        ((EditText) Screens.find(rows.getAdapter().getView(0, null, rows), EditText.class)).setText("on my way");
        click(screen, R.id.closeButton);

        run(result(screen));
        assertEquals("on my way", shadowOf(edit).getPerformedActionsWithArgs().stream()
                .filter(a -> a.first == AccessibilityNodeInfo.ACTION_SET_TEXT).findFirst().get()
                .second.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString());
    }

    @Test
    public void copyTextNeedsATextAndCopiesTheEventVariable() {
        CopyTextActivity screen = open(30063);
        click(screen, R.id.closeButton);
        assertFalse(screen.isFinishing());
        tap(screen, 0);
        choose(NotifyVars.getVarDesc(732012));
        click(screen, R.id.closeButton);

        run(List.of(new com.selvatia.core.bean.bo.VarValueBo(732012, "code 4711")), result(screen));
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("code 4711", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void globalActionNeedsAChoiceAndPerformsIt() {
        GlobalActionActivity screen = open(30055);
        click(screen, R.id.tv_select_confirm);
        assertFalse(screen.isFinishing());
        choose((ListView) screen.findViewById(R.id.lv_global_action), t_2.I(AccessibilityService.GLOBAL_ACTION_RECENTS));
        click(screen, R.id.tv_select_confirm);

        run(result(screen));
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_RECENTS), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void switchInputOffersTheEnabledKeyboards() {
        InputMethodInfo ime = new InputMethodInfo("com.example.keys", "com.example.keys.Ime", "Keys", null);
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(List.of(ime));
        SwitchInputActivity screen = open(30086);
        click(screen, R.id.submit);
        assertFalse(screen.isFinishing());
        clickRow(screen.findViewById(R.id.list), 0);
        click(screen, R.id.submit);

        ActionCo action = result(screen);
        assertEquals(ime.getId(), v_2.j0(action.dataJson, StringWo.class).s);
        // the rule and the log name the keyboard
        assertEquals(Screens.str(R.string.switch_input_label) + "Keys", action.d);
        run(action);
    }

    @Test
    public void cursorMoveReturnsTheChosenStep() {
        CursorMoveActivity screen = Screens.open(CursorMoveActivity.class, new ActionCo(0));
        tap(screen, 0);
        choose("-2");
        click(screen, R.id.confirmView);
        assertEquals(-2, v_2.j0(result(screen).dataJson, IntWo.class).i);
    }
}
