package com.selvatia.one.ui.main.part.base

import androidx.recyclerview.widget.DiffUtil
import com.selvatia.repo.model.one.dto.PartDto

class PartDtoCallback : DiffUtil.ItemCallback<PartDto>() {
    override fun areItemsTheSame(oldItem: PartDto, newItem: PartDto): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * A row counts as unchanged while everything it shows is equal: cover and its size, name,
     * author, avatar and the use and like counts.
     */
    override fun areContentsTheSame(oldItem: PartDto, newItem: PartDto): Boolean {
        return oldItem.cover == newItem.cover && oldItem.width == newItem.width && oldItem.height == newItem.height &&
            oldItem.name == newItem.name && oldItem.nickName == newItem.nickName && oldItem.avatar == newItem.avatar &&
            oldItem.p == newItem.p && oldItem.h == newItem.h
    }

    override fun getChangePayload(oldItem: PartDto, newItem: PartDto): Any? {
        return null
    }
}
