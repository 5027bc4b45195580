/*
 * Tells ListAdapter how to diff consent rows: rows are the same item only when every field,
 * selected included, is equal, and have unchanged content when their ids match.
 */
package app.occupation.selection

import androidx.recyclerview.widget.DiffUtil

object MarketingConsentDiffCallback : DiffUtil.ItemCallback<MarketingConsentListItem>() {
    override fun areItemsTheSame(
        oldItem: MarketingConsentListItem, newItem: MarketingConsentListItem
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: MarketingConsentListItem, newItem: MarketingConsentListItem
    ): Boolean = oldItem.id == newItem.id
}
