/*
 * Click action that shows a progress dialog on the fragment's context and asks OneRepo to use the
 * captured part by id. It passes a PartDownloadHandler with code 2 and a PartListListener with
 * code 4, and differs from ClickPartItemDialog2 only in these two codes.
 */
package com.selvatia.one.ui.main.part.base

import com.selvatia.one.view.dialog.DialogUtils.INSTANCE as DialogUtils
import com.selvatia.repo.model.one.dto.PartDto
import com.selvatia.repo.one.OneRepo.INSTANCE as OneRepo
internal class ClickPartItemDialog3(
    private val fragment: PartListFragment,
    private val partDto: PartDto
) : Function0<Unit> {
    override fun invoke() {
        DialogUtils.showProgress(fragment.context)
        OneRepo.usePart(
            partDto.id,
            PartDownloadHandler(
                fragment,
                partDto,
                2
            ),
            PartListListener(fragment, 4),
            null
        )
    }
}
