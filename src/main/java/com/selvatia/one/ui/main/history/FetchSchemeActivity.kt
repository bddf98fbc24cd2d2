/*
 * Holds a URL field and a WebView, and on resume it fills the field from a web link found on the
 * clipboard and loads it. Each of the four buttons gets a FetchSchemeClickListener with its own
 * action index. That listener reads this activity's public fields (url, etUrl, webView), so
 * initView must assign them before any click or the clipboard step runs. The validate, dialog and
 * copy actions use url, while the fetch action uses whatever text is in etUrl.
 */
package com.selvatia.one.ui.main.history

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import app.prefs.ClipboardUtils

import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.regex.Pattern

import web.WebChromeClientImpl

class FetchSchemeActivity : BaseActivity() {
    lateinit var container: LinearLayout
    lateinit var tvResult: TextView
    lateinit var tv_fetch: TextView
    lateinit var webView: WebView
    lateinit var etUrl: EditText
    /**
     * Stays null until a clipboard link is found; the listener's validate, dialog and copy actions
     * read this value, not the edit text.
     */
    var url: String? = null

    override fun getLayoutId(): Int = R.layout.activity_fetch_scheme

    override fun initView() {
        container = findViewById(R.id.root)
        tvResult = findViewById(R.id.tv_result)
        tv_fetch = findViewById(R.id.fetch)
        val tvOpenUrl = findViewById<TextView>(R.id.go)
        etUrl = findViewById(R.id.et_url)
        webView = findViewById(R.id.web_view)
        webView.run {
            webViewClient = FetchSchemeWebViewClient(this@FetchSchemeActivity, 0)
            webChromeClient = WebChromeClientImpl()
            settings.run {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                loadsImagesAutomatically = true
                domStorageEnabled = true
                setSupportZoom(true)
            }
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
        }

        // Action indices: 0 validates url, 1 opens a dialog with url, 2 loads the etUrl text, and
        // 3 copies url.
        tvOpenUrl.setOnClickListener(FetchSchemeClickListener(this, 0))
        findViewById<View>(R.id.copy).setOnClickListener(FetchSchemeClickListener(this, 1))
        tv_fetch.setOnClickListener(FetchSchemeClickListener(this, 2))
        tvResult.setOnClickListener(FetchSchemeClickListener(this, 3))
    }

    override fun onResume() {
        super.onResume()
        // Takes the first web link found on the clipboard and fetches it.
        lifecycleScope.launch {
            // Waits half a second before reading the clipboard, because onResume runs before the
            // window has input focus, and newer Android versions return no clipboard data to an
            // app without focus.
            delay(500)
            val text = ClipboardUtils.getClipboardText()
            if (text.isEmpty()) return@launch
            val pattern = Pattern.compile("\\bhttps?://\\S+\\b")
            val matcher = pattern.matcher(text)
            if (matcher.find()) {
                url = matcher.group()
                etUrl.setText(url)
                // The field is filled first because the click runs action 2, which loads the etUrl
                // text rather than url.
                tv_fetch.performClick()
            }
        }
    }

}
