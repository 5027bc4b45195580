/*
 * Clears the view model's loading flag and marks the current card, if there is one, as loading.
 */
package app.cards.virtual

internal class OnCardLoadedHandler(val viewModel: VirtualCardViewModel) :
    (gj0.b_2) -> Unit {
    override fun invoke(disposable: gj0.b_2) {
        viewModel.isLoading.value = false
        viewModel.currentCard?.isLoading?.value = true
    }
}
