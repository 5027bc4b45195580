/*
 * Rows match when they are equal. Only two service rows with the same tag count as unchanged, so
 * matched headers and placeholders are always rebound.
 */
package app.dradebex

import androidx.recyclerview.widget.DiffUtil

object FeatureServiceDiffCallback: DiffUtil.ItemCallback<FeatureServiceListItem>() {
    override fun areItemsTheSame(
        oldItem: FeatureServiceListItem,
        newItem: FeatureServiceListItem
    ) = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: FeatureServiceListItem,
        newItem: FeatureServiceListItem
    ) = oldItem is FeatureServiceItem
        && newItem is FeatureServiceItem
        && oldItem.tag == newItem.tag
}
