package com.selvatia.one.ui.main.history.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatia.one.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.prefs.DeviceInfo;
import testing.Drawn;
import testing.Idle;
import testing.Rows;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    @Test
    public void ruleEngineLogsAreListedFilteredByLevelAndCleared() throws Exception {
        DeviceInfo.logDebug("debug detail");
        DeviceInfo.logInfo("rule fired");
        DeviceInfo.logWarn("no class found");
        LogActivity activity = launch();
        ListView list = activity.findViewById(R.id.lv_logs);
        assertTrue(shown(list).containsAll(List.of("rule fired", "no class found")));
        assertFalse(shown(list).contains("debug detail"));

        pick(activity, 320);
        assertTrue(shown(list).contains("no class found"));
        assertFalse(shown(list).contains("rule fired"));

        pick(activity, 5);
        assertEquals(0, list.getAdapter().getCount());
        pick(activity, 1);
        assertFalse(shown(list).contains("no class found"));
    }

    @Test
    public void loggingTurnedOffStopsWritingUntilTurnedOnAgain() throws Exception {
        LogActivity activity = launch();
        pick(activity, 10);
        Drawn.assertShown(activity.emptyView);
        Drawn.assertHidden(activity.refreshLayout);
        DeviceInfo.logInfo("while off");

        Drawn.tap(activity.emptyView);
        Drawn.assertShown(activity.refreshLayout);
        pick(activity, 1);
        assertFalse(shown(activity.findViewById(R.id.lv_logs)).contains("while off"));
    }

    @Test
    public void exportSharesTheLogAsAnEscapedHtmlPage() throws Exception {
        DeviceInfo.logWarn("a<b\nc");
        LogActivity activity = launch();
        pick(activity, 9);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String html = Files.readString(new File(activity.getCacheDir(), "log.html").toPath());
        assertTrue(html, html.contains("<li style=\"color: #FF9800;\">") && html.contains("a&lt;b<br>c</li>"));
    }

    private static LogActivity launch() throws Exception {
        LogActivity activity = Robolectric.buildActivity(LogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LogActivity.class)).setup().get();
        Idle.db();
        return activity;
    }

    /** Opens the log menu and taps the entry with this code (LogMenuListener's order). */
    private static void pick(LogActivity activity, int code) throws Exception {
        Drawn.tap(activity.findViewById(R.id.close_item));
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_radio_choice);
        int position = List.of(1, 2, 3, 300, 310, 320, 330, 350, 9, 5, 10).indexOf(code);
        Rows.tap(choices, position);
        Idle.db();
    }

    private static List<String> shown(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(R.id.message)).getText().toString());
        }
        return texts;
    }
}
