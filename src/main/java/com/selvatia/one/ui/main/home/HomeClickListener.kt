/*
 * Routes taps on home-screen controls by an integer action code fixed at construction, so one
 * listener class serves several views of HomeFragment.
 */
package com.selvatia.one.ui.main.home

import android.content.Intent
import android.view.View
import com.selvatia.one.R
import com.selvatia.one.ui.SettingsActivity
import com.selvatia.one.ui.z.WebActivity
import app.prefs.PreferenceStore

class HomeClickListener(
    val fragment: HomeFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Codes 0 and 3 both open the save-plugin flow, 1 opens settings and 2 opens a fixed web
        // page. Any other code opens the URL stored under "one_video_course", and requireActivity
        // throws if the fragment is detached.
        when (action) {
            0 -> {
                fragment.openSavePlugin()
            }

            1 -> {
                val homeIntent = Intent(fragment.activity, SettingsActivity::class.java)
                fragment.startActivity(homeIntent)
            }

            2 -> {
                WebActivity.start(
                    fragment.requireActivity(),
                    "https://www.appvendor.example/coin-rule",
                    R.string.text_coin_rule
                )
            }

            3 -> {
                fragment.openSavePlugin()
            }

            else -> {
                WebActivity.start(
                    fragment.requireActivity(),
                    PreferenceStore.getString("one_video_course"),
                    R.string.video_course
                )
            }
        }
    }
}
