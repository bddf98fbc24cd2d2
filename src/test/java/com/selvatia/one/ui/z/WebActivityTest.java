package com.selvatia.one.ui.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.selvatia.one.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Drawn;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void loadsItsUrlUnderItsTitle() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(caller, "http://127.0.0.1:9/coin-rule", R.string.rule);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        TextView title = web.findViewById(R.id.title_web);
        Drawn.assertShown(title);
        assertEquals(caller.getString(R.string.rule), title.getText().toString());
        assertEquals("http://127.0.0.1:9/coin-rule", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void aUrlThatIsNoWebAddressClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("intent_url", "file:///data/secret").putExtra("intent_url_title", "Rules");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertTrue(web.isFinishing());
        assertNull(shadowOf((WebView) web.findViewById(R.id.web_view_page)).getLastLoadedUrl());
    }
}
