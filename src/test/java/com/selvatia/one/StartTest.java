package com.selvatia.one;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selvatia.one.app.OneApp;
import com.selvatia.one.ui.main.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsAndShowsHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OneApp);
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        assertNotNull(activity.homeFragment);
    }
}
