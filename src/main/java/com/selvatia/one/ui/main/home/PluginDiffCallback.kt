/*
 * Matches plugins by id. Contents never count as equal, so every kept plugin is rebound, with its
 * active flag as the change payload.
 */
package com.selvatia.one.ui.main.home

import androidx.recyclerview.widget.DiffUtil
import com.selvatia.repo.model.one.dto.PluginDto

class PluginDiffCallback : DiffUtil.ItemCallback<PluginDto>() {

    override fun areItemsTheSame(oldItem: PluginDto, newItem: PluginDto): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PluginDto, newItem: PluginDto): Boolean =
        false

    override fun getChangePayload(oldItem: PluginDto, newItem: PluginDto): Any =
        newItem.active
}
