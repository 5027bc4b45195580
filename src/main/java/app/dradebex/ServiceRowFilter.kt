/*
 * Keeps only service rows, giving null for headers and placeholders.
 */
package app.dradebex

internal object ServiceRowFilter : (FeatureServiceListItem) -> FeatureServiceItem? by { item: FeatureServiceListItem ->
    item as? FeatureServiceItem
}
