package web;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the in-app web page. Setting one lets the WebView show the page's JavaScript
 * dialogs and open new windows the default way.
 */
public final class WebChromeClientImpl extends WebChromeClient {
}
