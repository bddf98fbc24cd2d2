package com.selvatia.one.ui.user.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvatia.one.R;
import com.selvatia.one.ui.user.other.SuggestActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import okio.t_2;
import testing.Accounts;
import testing.Drawn;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void setUp() {
        Accounts.freshDevice();
    }

    @Test
    public void rowsDoWhatTheySay() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ListView list = about.findViewById(R.id.listView);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // row 0 (id 5): the server has no update
        tapRow(list, 0, about.getString(R.string.update_title));
        ServerRule.await(() -> t_2.Q(R.string.update_latest).equals(ShadowToast.getTextOfLatestToast()));
        // row 1 (id 2): the user guide, a web page
        tapRow(list, 1, about.getString(R.string.about_item_guide));
        Intent guide = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, guide.getAction());
        assertEquals("https", guide.getData().getScheme());
        // row 2 (id 3): the app's page in the system settings
        tapRow(list, 2, about.getString(R.string.about_item_app_settings));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.getNextStartedActivity().getAction());
        // row 3 (id 6): feedback
        tapRow(list, 3, about.getString(R.string.about_item_feedback));
        assertEquals(SuggestActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    /** A row of the list is pressed where it is drawn; the list hands the press to its listener. */
    private static void tapRow(ListView list, int position, String label) {
        Drawn.assertShown(list);
        View row = list.getChildAt(position);
        assertEquals(label, ((TextView) row.findViewById(R.id.label)).getText().toString());
        Drawn.assertPressable(row);
        list.performItemClick(row, position, position);
    }
}
