package credit.state

/** A dialog asking the user to confirm: [onConfirm] runs on the confirm button, dismissing cancels. */
class ConfirmDialogValues(
    override val isModal: Boolean,
    val textValues: DaldaLixTextValues?,
    val buttonValues: DaldaLixButtonValues?,
    override val autoDismiss: Boolean,
    val onConfirm: () -> Unit,
    onCancel: () -> Unit
) : GenericValues() {
    init {
        this.onDismiss = onCancel
    }
}
