package com.selvatia.one.ui.main.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.selvatia.one.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import testing.Drawn;

@RunWith(RobolectricTestRunner.class)
public class FetchSchemeActivityTest {

    @Test
    public void loadedPageReportsTheNonHttpSchemeItMeets() {
        FetchSchemeActivity activity = Robolectric.buildActivity(FetchSchemeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FetchSchemeActivity.class)).setup().get();
        activity.getEtUrl().setText("https://shop.example/item");
        Drawn.tap(activity.findViewById(R.id.fetch));
        assertEquals("https://shop.example/item", shadowOf(activity.getWebView()).getLastLoadedUrl());

        WebViewClient client = shadowOf(activity.getWebView()).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(activity.getWebView(), request("https://shop.example/next")));
        assertTrue(client.shouldOverrideUrlLoading(activity.getWebView(), request("shop://item?id=7&q=a%20b")));
        assertEquals("shop://item?id=7&q=a b", activity.getUrl());
        assertEquals(View.VISIBLE, activity.getContainer().getVisibility());
        assertTrue(activity.getTvResult().getText().toString().contains("shop://item?id=7&q=a b"));

        // A link whose escapes cannot be decoded is still kept from the WebView and reported.
        assertTrue(client.shouldOverrideUrlLoading(activity.getWebView(), request("shop://item?q=%zz")));
        assertEquals(activity.getString(R.string.m55), activity.getTvResult().getText().toString());
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
