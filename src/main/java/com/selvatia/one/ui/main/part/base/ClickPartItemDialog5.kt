/*
 * Click action that previews the captured part through PartListFragment.doPreview, the same call
 * ClickPartItemDialog1 makes.
 */
package com.selvatia.one.ui.main.part.base

import com.selvatia.repo.model.one.dto.PartDto

internal class ClickPartItemDialog5(
    private val fragment: PartListFragment,
    private val partDto: PartDto
) : Function0<Unit> {
    override fun invoke() {
        PartListFragment.doPreview(fragment, partDto)
    }
}
