package com.selvatia.one.ui.main.history

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selvatia.base.core.BaseActivity
import com.selvatia.one.R
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.v_2
import okio.t_2

/**
 * In mode 0 the activity is cast to FetchSchemeActivity, so only that screen can host this client
 * in that mode; any other value of mode selects the launch-intent branch.
 */
class FetchSchemeWebViewClient(private val activity: BaseActivity, private val mode: Int) :
    WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        if (mode != 0) {
            // WebResourceError's code and description are read only on API 23 (M) and above, where
            // those getters exist, and only when mode is not 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val errorCode = error.errorCode
                val description = error.description?.toString()
            }
        }
    }

    /**
     * Returning true cancels the WebView's own load of the request, and returning false lets the
     * page navigate normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val URL: String
        when (mode) {
            0 -> {
                if (request.url != null) {
                    URL = request.url.toString()
                    try {
                        if (!URL.startsWith("http://") && !URL.startsWith("https://")) {
                            val sar = activity as FetchSchemeActivity
                            // URLDecoder also turns '+' into a space, so "a+b" is shown as "a b";
                            // a malformed escape such as "%zz" throws IllegalArgumentException and
                            // lands in the catch below.
                            sar.url = URLDecoder.decode(URL, StandardCharsets.UTF_8.toString())
                            sar.tvResult.text = sar.getString(R.string.l242, sar.url)
                            sar.tvResult.setTextColor(
                                if (v_2.h0()) v_2.z(R.color.t2) else v_2.z(R.color.t1)
                            )
                            sar.container.visibility = View.VISIBLE
                            t_2.J0(R.string.m139)
                            return true
                        }
                    } catch (e: Exception) {
                        (activity as FetchSchemeActivity).tvResult.text =
                            t_2.Q(R.string.m55)
                        // A failed decode or display still returns true, so the WebView never
                        // tries to load the raw scheme URL.
                        return true
                    }
                }
            }

            else -> {
                if (request.url != null) {
                    URL = request.url.toString()
                    try {
                        if (!URL.startsWith("http://") && !URL.startsWith("https://")) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(URL))
                            // NEW_TASK is required because the intent is started from the
                            // application context, not from an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            view.context.applicationContext.startActivity(intent)
                            return true
                        }
                    } catch (e: Exception) {
                        // For example, a scheme that no installed app handles throws
                        // ActivityNotFoundException; the navigation is then dropped silently.
                        return true
                    }
                }
            }
        }
        // Reached by http and https URLs and by requests whose url is null.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
