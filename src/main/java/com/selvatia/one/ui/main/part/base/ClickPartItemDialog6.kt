/*
 * Click action that uses the captured part through PartListFragment.usePartItem, the same call
 * ClickPartItemDialog4 makes.
 */
package com.selvatia.one.ui.main.part.base

import com.selvatia.repo.model.one.dto.PartDto

internal class ClickPartItemDialog6(
    private val fragment: PartListFragment,
    private val partDto: PartDto
) : Function0<Unit> {
    override fun invoke() {
        PartListFragment.usePartItem(fragment, partDto)
    }
}
