/*
 * Title and two messages for a dialog; each may be null.
 */
package credit.state

data class DaldaLixTextValues(
    val title: String?,
    val primaryMessage: String?,
    val secondaryMessage: CharSequence?
)
