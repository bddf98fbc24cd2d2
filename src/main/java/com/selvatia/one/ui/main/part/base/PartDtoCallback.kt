package com.selvatia.one.ui.main.part.base

import androidx.recyclerview.widget.DiffUtil
import com.selvatia.repo.model.one.dto.PartDto

class PartDtoCallback : DiffUtil.ItemCallback<PartDto>() {
    override fun areItemsTheSame(oldItem: PartDto, newItem: PartDto): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * A row counts as unchanged while cover is equal, so a change to only the name or counts does
     * not rebind it.
     */
    override fun areContentsTheSame(oldItem: PartDto, newItem: PartDto): Boolean {
        return oldItem.cover == newItem.cover
    }

    override fun getChangePayload(oldItem: PartDto, newItem: PartDto): Any? {
        return null
    }
}
