/*
 * Sets the view model's loading events flag to true when invoked.
 */
package app.cards.virtual

internal class ShowDialogAction(
    val viewModel: EmptyVirtualCardViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.loadingEvents.value = true
    }
}
