package com.selvatia.core.floats;

import static com.selvatia.core.floats.Screen.onFloat;
import static com.selvatia.core.floats.Screen.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager.LayoutParams;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.selvatia.core.b.AccessService;
import com.selvatia.core.bean.ao.ScriptStepAo;
import com.selvatia.core.bean.co.ActionCo;
import com.selvatia.core.bean.fo.AreaFo;
import com.selvatia.core.floats.auto.script.ScriptEditorView;
import com.selvatia.core.floats.auto.script.ScriptPointView;
import com.selvatia.core.floats.auto.script.ScriptSwipeView;
import com.selvatia.core.floats.auto.structure.StructureSetView;
import com.selvatia.core.floats.auto.structure.StructureView;
import com.selvatia.core.floats.container.AreaView;
import com.selvatia.one.R;
import com.selvatia.one.bean.io.ActionIo;
import com.selvatia.one.ui.plugin.action.access.ClickElementActivity;
import com.selvatia.one.ui.plugin.action.config.AutoClickActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.access.StructureMonitor;
import kotlinx.coroutines.v_2;
import testing.FloatThread;

@RunWith(RobolectricTestRunner.class)
public class RecorderAndPickerTest {
    AccessService service;

    @Before
    public void setUp() throws Exception {
        Screen.start();
        FloatThread.main(); // the screens here add windows too
        StructureMonitor.instance = null; // the element picker starts as in a new process
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.onDestroy();
        }
        Screen.stop();
        FloatThread.fresh();
    }

    static Intent actionScreen(Class<?> screen, int actionType) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("i", new ActionIo(731021, new ActionCo(actionType)));
    }

    @Test
    public void scriptRecorderSavesItsSteps() throws Exception {
        AutoClickActivity screen = Robolectric.buildActivity(AutoClickActivity.class,
                actionScreen(AutoClickActivity.class, 30057)).setup().get();
        screen.findViewById(R.id.id_lock_cancel).performClick();
        Screen.sync();
        ScriptEditorView editor = showing(ScriptEditorView.class);

        onFloat(() -> editor.addView.performClick());
        onFloat(() -> editor.addSwipeView.performClick());
        Screen.sync();
        assertTrue(FloatManager.INSTANCE.isViewShow("#ScriptPoint0"));
        showing(ScriptPointView.class);
        showing(ScriptSwipeView.class);
        assertTrue(FloatManager.INSTANCE.isViewShow("#ScriptSpStart1") && FloatManager.INSTANCE.isViewShow("#ScriptSpEnd1"));

        onFloat(() -> editor.saveView.performClick());
        Screen.sync();
        assertTrue(screen.isFinishing());
        ActionCo saved = (ActionCo) shadowOf(screen).getResultIntent().getSerializableExtra("k");
        ScriptStepAo steps = v_2.j0(saved.dataJson, ScriptStepAo.class);
        assertEquals(2, steps.l.size());
        assertFalse(FloatManager.INSTANCE.isViewShow("#ScriptEditor"));
        assertFalse(FloatManager.INSTANCE.isViewShow("#ScriptPoint0"));
    }

    @Test
    public void elementPickerReportsThePickedNode() throws Exception {
        AccessibilityNodeInfo page = AccessibilityNodeInfo.obtain();
        page.setClassName("android.widget.FrameLayout");
        page.setBoundsInScreen(new Rect(0, 0, 400, 800));
        AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
        button.setClassName("android.widget.Button");
        button.setText("Send");
        button.setViewIdResourceName("com.chat:id/send");
        button.setBoundsInScreen(new Rect(100, 200, 300, 260));
        shadowOf(page).addChild(button);
        service = Robolectric.setupService(AccessService.class);
        shadowOf(service).setRootInActiveWindow(page);
        service.onServiceConnected();
        ClickElementActivity screen = Robolectric.buildActivity(ClickElementActivity.class,
                actionScreen(ClickElementActivity.class, 30058)).setup().get();
        screen.findViewById(R.id.desktopButton).performClick();
        Screen.sync();
        AccessibilityEvent opened = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        opened.setPackageName("com.chat");
        opened.setClassName("com.chat.ChatActivity");
        service.onAccessibilityEvent(opened);
        Screen.sync();
        StructureSetView panel = showing(StructureSetView.class);
        assertEquals("com.chat.ChatActivity", panel.classNameView.getText().toString());
        assertEquals("above other apps", LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, Screen.window(panel).type);

        onFloat(() -> panel.toggleView.performClick());
        Screen.sync();
        StructureView structure = showing(StructureView.class);
        onFloat(() -> {
            long now = SystemClock.uptimeMillis();
            structure.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 230, 0));
            structure.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 230, 0));
        });
        Screen.sync();
        StructureSetView picked = showing(StructureSetView.class);
        assertEquals("com.chat:id/send", picked.structureSet.v.id);

        onFloat(() -> picked.findViewById(com.selvatia.core.R.id.tv_save).performClick());
        Screen.sync();
        assertEquals("Send android.widget.Button com.chat:id/send",
                screen.elementAo.t + " " + screen.elementAo.c + " " + screen.elementAo.id);
        assertFalse(FloatManager.INSTANCE.isViewShow("STRUCTURE"));
        assertFalse(FloatManager.INSTANCE.isViewShow("STRUCTURE_SET"));

        // without the service, windows fall back to the ordinary overlay
        service.onDestroy();
        service = null;
        AreaView area = Screen.show("area", new AreaFo(0, 0, 10, 10), AreaView.class);
        assertEquals(LayoutParams.TYPE_APPLICATION_OVERLAY, Screen.window(area).type);
    }
}
