/*
 * Shows a web page in a WebView with a title bar and back, forward and refresh buttons. start
 * resolves a title resource and launches the screen with url and title extras; initParams reads
 * and checks them, closing the screen on bad input, and initView then loads the page with
 * JavaScript, DOM storage and zoom enabled.
 */
package com.selvatia.one.ui.z;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvatia.base.core.BaseActivity;
import com.selvatia.one.R;
import com.selvatia.one.ui.main.history.FetchSchemeWebViewClient;

import web.WebChromeClientImpl;
import web.WebNavListener;

public class WebActivity extends BaseActivity {

    public WebView webView;
    public String pageTitle, pageUrl;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public final void initParams() {
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("intent_url");
        pageTitle = intent.getStringExtra("intent_url_title");

        // Both extras must be present and non-empty, and the url must begin with "http", which
        // lets both http and https links through; anything else shows an "unknown error" toast.
        if (pageUrl == null || pageTitle == null || pageUrl.isEmpty() || pageTitle.isEmpty() || !pageUrl.startsWith("http")) {
            Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public final void initView() {
        // initParams turned the link down and closed the screen: nothing is loaded.
        if (isFinishing()) {
            return;
        }
        //标题
        final TextView titleView = findViewById(R.id.title_web);
        titleView.setText(pageTitle);

        // Each button gets its own WebNavListener index: 0 back, 1 forward, 2 refresh.
        findViewById(R.id.iv_web_back).setOnClickListener(new WebNavListener(this, 0));
        findViewById(R.id.iv_web_forward).setOnClickListener(new WebNavListener(this, 1));
        findViewById(R.id.iv_web_refresh).setOnClickListener(new WebNavListener(this, 2));

        webView = findViewById(R.id.web_view_page);

        //设置 Web 视图
        webView.setWebViewClient(new FetchSchemeWebViewClient(this, 1));
        webView.setWebChromeClient(new WebChromeClientImpl());

        //启用支持 javaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //支持通过 JS 打开新窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        //启用 DOM Storage API
        webView.getSettings().setDomStorageEnabled(true);
        //支持缩放
        webView.getSettings().setSupportZoom(true);
        //加载这个界面
        webView.loadUrl(pageUrl);
    }

    @Override
    public final void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when there is
        // nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public static void start(Activity context, String url, int title) {
        // The title is resolved to text here because initParams reads it back as a string extra.
        final String titleString = context.getString(title);
        final Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("intent_url", url);
        intent.putExtra("intent_url_title", titleString);
        context.startActivity(intent);
    }
}
