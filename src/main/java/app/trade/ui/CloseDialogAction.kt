package app.trade.ui

/**
 * The error dialog's single button: clears the view model's dialog state, which closes it, and
 * reports the click as handled.
 */
class CloseDialogAction(private val viewModel: TradeCryptoViewModelBase) : () -> Boolean {
    override fun invoke(): Boolean {
        viewModel.dialogState.value = null
        return true
    }
}
