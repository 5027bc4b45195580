/*
 * Supplies one shared, stateless DiffUtil item callback for template lists: item identity uses
 * full equality, while content sameness compares only ids when both items are templates and falls
 * back to equality otherwise.
 */
package com.galnobex.loyalty_cards.template.ui

import androidx.recyclerview.widget.DiffUtil

class TemplateDiffCallback private constructor(): DiffUtil.ItemCallback<PrideRelTemplateItem>() {

    companion object {
        val instance = TemplateDiffCallback()
    }

    override fun areItemsTheSame(
        oldItem: PrideRelTemplateItem,
        newItem: PrideRelTemplateItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: PrideRelTemplateItem,
        newItem: PrideRelTemplateItem
    ): Boolean {
        return if (oldItem is PrideRelTemplateItem.Template && newItem is PrideRelTemplateItem.Template) oldItem.id == newItem.id
        else oldItem == newItem
    }
}
