/*
 * Click listener that calls the given callback on every click. Both type branches do the same, and
 * it never dismisses a dialog itself.
 */
package app.dialog

import android.view.View
import android.view.View.OnClickListener

@Suppress("OVERRIDE_DEPRECATION")
class PreviewClickListener(
    private val next: () -> Unit,
    private val type: Int
) : OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                next()
            }

            else -> {
                next()
            }
        }
    }
}
