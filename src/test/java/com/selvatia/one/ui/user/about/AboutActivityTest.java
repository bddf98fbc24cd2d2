package com.selvatia.one.ui.user.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.selvatia.one.R;
import com.selvatia.one.ui.user.other.SuggestActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okio.t_2;
import testing.Accounts;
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
    public void rowsCheckForUpdatesAndOpenFeedback() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ListView list = about.findViewById(R.id.listView);
        // row 0 (id 5): the server has no update
        list.performItemClick(null, 0, 0);
        ServerRule.await(() -> t_2.Q(R.string.update_latest).equals(ShadowToast.getTextOfLatestToast()));
        // row 3 (id 6): feedback
        list.performItemClick(null, 3, 3);
        assertEquals(SuggestActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
