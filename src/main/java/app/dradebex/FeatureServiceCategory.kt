/*
 * Header row; two headers with the same name are equal.
 */
package app.dradebex

data class FeatureServiceCategory(
    val name: String,
): FeatureServiceListItem
