/*
 * Row kinds of the services list; each placeholder is a single object.
 */
package app.dradebex

sealed interface FeatureServiceListItem {
    sealed interface PlaceholderItem: FeatureServiceListItem {
        object ItemLoadingPlaceholder: PlaceholderItem
        object CategoryLoadingPlaceholder: PlaceholderItem
    }
}
