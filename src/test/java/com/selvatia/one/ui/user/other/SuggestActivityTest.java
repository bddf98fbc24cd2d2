package com.selvatia.one.ui.user.other;

import static org.junit.Assert.assertEquals;

import com.selvatia.one.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.OneStore;
import testing.Accounts;
import testing.Drawn;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void setUp() {
        Accounts.freshDevice();
    }

    @Test
    public void feedbackIsStoredByTheServer() {
        OneStore.User user = Accounts.signIn(rule, "ada", "secret");
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        activity.feedbackInput.setText("tiles do not refresh");
        activity.contactInput.setText("ada@example.com");
        Drawn.tap(activity.findViewById(R.id.llCommit));
        ServerRule.await(() -> !rule.server.store().feedbacks().isEmpty());
        OneStore.Feedback feedback = rule.server.store().feedbacks().get(0);
        assertEquals("suggest-tiles do not refresh", feedback.feedback);
        assertEquals("ada@example.com", feedback.contact);
        assertEquals(user.id, feedback.userId);
        ServerRule.await(activity::isFinishing);
        assertEquals(activity.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
    }
}
