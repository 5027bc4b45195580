/*
 * Loading state with an optional message; it is always modal.
 */
package credit.state

data class GenericLoadingValues(
    val loadingMessage: String?
): DaldaLix() { override val isModal = true }
