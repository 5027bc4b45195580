/*
 * Success dialog state holding text, buttons and dismissal flags. The secondary constructor also
 * takes onDismiss and assigns it to the inherited property after the primary constructor runs,
 * because onDismiss is not a data class field.
 */
package credit.state

data class GenericSuccessValues(
    override val isModal: Boolean,
    val daldaLixTextValues: DaldaLixTextValues?,
    val daldaLixButtonValues: DaldaLixButtonValues?,
    override val autoDismiss: Boolean,
    val closeable: Boolean,
): GenericValues() {
    constructor(
        isModal: Boolean,
        daldaLixTextValues: DaldaLixTextValues?,
        daldaLixButtonValues: DaldaLixButtonValues?,
        autoDismiss: Boolean,
        closeable: Boolean,
        onDismiss: () -> Unit
    ) : this(isModal, daldaLixTextValues, daldaLixButtonValues, autoDismiss, closeable) {
        this.onDismiss = onDismiss
    }
}
