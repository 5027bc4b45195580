/*
 * Error dialog state holding text, buttons, dismissal flags and an ErrorType. onDismiss comes from
 * GenericValues, so data class equality ignores it.
 */
package credit.state

data class GenericErrorValues(
    override val isModal: Boolean,
    val daldaLixTextValues: DaldaLixTextValues?,
    val daldaLixButtonValues: DaldaLixButtonValues?,
    override val autoDismiss: Boolean,
    val closeable: Boolean,
    val type: ErrorType,
): GenericValues() {
    enum class ErrorType {
        NO_NETWORK,
        ACCOUNT_LOCKED,
        GENERIC
    }

    companion object
}
