package credit.state

/** Builds a confirmation dialog state with its confirm and cancel actions. */
class DialogSpecBuilder : GenericBuilderBase<ConfirmDialogValues>() {
    private var confirm: () -> Unit = {}

    fun onConfirm(action: () -> Unit) {
        confirm = action
    }

    fun onCancel(action: () -> Unit) {
        onDismiss = action
    }

    fun build(): ConfirmDialogValues =
        ConfirmDialogValues(modal, textValues, buttonValues, autoDismiss, confirm, onDismiss)
}
