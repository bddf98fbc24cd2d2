/*
 * Serves all four buttons of FetchSchemeActivity, choosing what a click does from the action index
 * fixed at construction. Inside with(activity) it reads the activity's url, etUrl and webView
 * directly. Actions 0, 1 and 3 work on the clipboard-derived url, and action 2 works on the typed
 * text. Every index other than 0, 1 and 2 falls into the copy branch.
 */
package com.selvatia.one.ui.main.history

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.view.inputmethod.ScreenCallbackDispatcher

import app.image.AppUtils
import app.prefs.ClipboardUtils

import com.selvatia.one.R

import okio.t_2

import app.dialog.ConfirmDialog2

class FetchSchemeClickListener(val activity: FetchSchemeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity) {
            when (action) {
                0 -> {
                    // Checks the stored url, not the edit text, and only reports a failure; a
                    // valid URL produces no effect here.
                    if (!AppUtils.isValidUrl(url, true)) {
                        t_2.J0(R.string.invalid_web_url)
                    }
                }

                1 -> {
                    // url may still be null here if no clipboard link was found.
                    ConfirmDialog2(
                        this,
                        url,
                        null,
                        null,
                        null,
                        null,
                        false,
                        10,
                        ScreenCallbackDispatcher(7, this),
                        null
                    ).show()
                }

                2 -> {
                    // A null or empty field shows the input hint instead of loading.
                    val host = etUrl.text?.toString()
                    if (host.isNullOrEmpty()) {
                        t_2.J0(R.string.input_url_hint)
                    } else {
                        // The text is loaded exactly as typed, and the keyboard is hidden
                        // afterwards so the page is visible.
                        webView.loadUrl(host)
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(etUrl.windowToken, 0)
                    }
                }

                else -> {
                    // Index 3 and any unknown index land here, and nothing is copied or shown when
                    // url is null or empty.
                    if (!url.isNullOrEmpty()) {
                        ClipboardUtils.copyToClipboard(url)
                        t_2.J0(R.string.host_copied)
                    }
                }
            }
        }
    }

}
