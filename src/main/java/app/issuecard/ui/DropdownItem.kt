/*
 * Holds the text of a dropdown entry and an optional image id. When imageId is null, the dropdown
 * lambdas draw no icon.
 */
package app.issuecard.ui

data class DropdownItem(
    val value: String,
    val imageId: Int?
)
