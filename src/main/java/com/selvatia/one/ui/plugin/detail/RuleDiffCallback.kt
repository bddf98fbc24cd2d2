package com.selvatia.one.ui.plugin.detail

import androidx.recyclerview.widget.DiffUtil
import com.selvatia.repo.model.one.dto.RuleDto

class RuleDiffCallback : DiffUtil.ItemCallback<RuleDto>() {
    override fun areItemsTheSame(oldItem: RuleDto, newItem: RuleDto): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: RuleDto, newItem: RuleDto
    ): Boolean {
        // Always false, so every item matched by id is treated as changed and rebound on each list
        // submission.
        return false
    }

    override fun getChangePayload(
        oldItem: RuleDto, newItem: RuleDto
    ): Any? {
        // Each changed item carries its new active value as the payload.
        return newItem.active
    }
}
