/*
 * Click listener that runs the supplied action and then dismisses the given ConfirmDialog2. Every
 * type value takes this same path, so type only tells callers apart.
 */
package app.dialog

import android.view.View
import android.view.View.OnClickListener

@Suppress("OVERRIDE_DEPRECATION")
class DismissClickListener(
    private val act: () -> Unit,
    private val confirmDialog: ConfirmDialog2,
    private val type: Int,
) : OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                act()
                confirmDialog.dismiss()
            }

            1 -> {
                act()
                confirmDialog.dismiss()
            }

            else -> {
                act()
                confirmDialog.dismiss()
            }
        }
    }
}
