/*
 * One consent row; selected is mutable and is overwritten when the user toggles the row.
 */
package app.occupation.selection

data class MarketingConsentListItem(
    val id: String,
    val code: String,
    val isRequired: Boolean,
    var selected: Boolean = false
)
