package web;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the app's web views (WebActivity, FetchSchemeActivity). Setting one lets the
 * pages run JavaScript dialogs and report titles and progress the way WebChromeClient does.
 */
public class WebChromeClientImpl extends WebChromeClient {
}
