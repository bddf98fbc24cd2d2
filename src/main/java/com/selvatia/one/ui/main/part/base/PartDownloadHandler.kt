/*
 * Takes the result of a part download as a file path and, by the type fixed at construction, hands
 * it to a PartListFragment action launched in the fragment's lifecycleScope: 0 runs runDownPart, 1
 * runs applyWallpaper, and any other value runs applyLockWallpaper. A null or empty path instead
 * calls t_2.J0 with the download_failed string and dismisses the progress dialog.
 */
package com.selvatia.one.ui.main.part.base

import androidx.lifecycle.lifecycleScope
import app.callback.ResultConsumer
import com.selvatia.one.R
import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.model.one.dto.PartDto
import kotlinx.coroutines.launch
import okio.t_2

class PartDownloadHandler(private val fragment: PartListFragment, private val partDto: PartDto, private val type: Int) : ResultConsumer {

    override fun accept(t: Any?) {
        // A non-String result would throw a ClassCastException here; null passes and counts as a
        // failure below.
        val filePath = t as String?
        when (type) {
            0 -> {
                if (filePath.isNullOrEmpty()) {
                    t_2.J0(R.string.download_failed)
                    DialogUtils.dismissProgress()
                } else {
                    // Work launched in lifecycleScope is cancelled when the fragment's lifecycle
                    // is destroyed.
                    fragment.lifecycleScope.launch { PartListFragment.runDownPart(fragment, filePath, partDto) }
                }
            }
            1 -> {
                if (filePath.isNullOrEmpty()) {
                    t_2.J0(R.string.download_failed)
                    DialogUtils.dismissProgress()
                } else {
                    fragment.lifecycleScope.launch { PartListFragment.applyWallpaper(fragment, partDto, filePath) }
                }
            }
            else -> {
                if (filePath.isNullOrEmpty()) {
                    t_2.J0(R.string.download_failed)
                    DialogUtils.dismissProgress()
                } else {
                    fragment.lifecycleScope.launch { PartListFragment.applyLockWallpaper(fragment, partDto, filePath) }
                }
            }
        }
    }
}
