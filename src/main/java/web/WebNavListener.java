package web;

import android.view.View;
import android.webkit.WebView;

import com.selvatia.one.ui.z.WebActivity;

/**
 * Navigation buttons of the web page: 0 goes back (and leaves the screen on the first page), 1 goes
 * forward, 2 reloads.
 */
public final class WebNavListener implements View.OnClickListener {

    public final WebActivity activity;
    public final int kind;

    public WebNavListener(WebActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WebView webView = activity.webView;
        switch (kind) {
            case 0:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
                return;
            case 1:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                return;
            default:
                webView.reload();
                return;
        }
    }
}
