/*
 * Sets the view model's loading state to false and ignores the subscription passed in.
 */
package app.cards.virtual

internal class HideProgressHandler(val viewModel: EmptyVirtualCardViewModel) : (wo0.c_2) -> Unit {
    override fun invoke(subscription: wo0.c_2) {
        viewModel.loadingState.value = false
    }
}
