/*
 * Shows a fixed five-row loading skeleton before data arrives, with two category placeholders each
 * followed by item placeholders.
 */
package app.dradebex

internal class ShowPlaceholders(val viewModel: DradeBexViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.mutableItems.value = listOf(
            FeatureServiceListItem.PlaceholderItem.CategoryLoadingPlaceholder,
            FeatureServiceListItem.PlaceholderItem.ItemLoadingPlaceholder,
            FeatureServiceListItem.PlaceholderItem.CategoryLoadingPlaceholder,
            FeatureServiceListItem.PlaceholderItem.ItemLoadingPlaceholder,
            FeatureServiceListItem.PlaceholderItem.ItemLoadingPlaceholder
        )
    }
}
