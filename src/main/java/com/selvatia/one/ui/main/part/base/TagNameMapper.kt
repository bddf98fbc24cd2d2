/*
 * Turns a TagDto into its name, usable as a function value.
 */
package com.selvatia.one.ui.main.part.base

import com.selvatia.repo.model.one.dto.TagDto

internal object TagNameMapper : (TagDto) -> CharSequence {
    override fun invoke(t: TagDto): CharSequence = t.name
}
