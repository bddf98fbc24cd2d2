/*
 * Turns an incoming URL scheme link into a SchemeEvent carrying the link's host, posts it through
 * CoreManager, and then closes without setting any layout.
 */
package com.selvatia.one.ui.main.config

import android.app.Activity
import android.os.Bundle
import com.selvatia.core.CoreManager.INSTANCE as CoreManager
import event.SchemeEvent
import util.LogUtil

class HandleSchemeUrlActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.intent?.data?.let { uri ->
            LogUtil.v("接收到SchemeUri $uri")
            val action = uri.host
            if (action.isNullOrEmpty()) {
                LogUtil.w("url scheme未携带任何数据，无法触发事件")
            } else {
                CoreManager.postEvent(
                    SchemeEvent(action)
                )
            }
        }
        // Finishes whether or not an event was posted, so a link with no data or no host simply
        // closes.
        finish()
    }
}
