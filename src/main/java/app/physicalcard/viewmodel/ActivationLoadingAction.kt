package app.physicalcard.viewmodel

/** While activation runs, the screen shows its loading state. */
class ActivationLoadingAction(private val viewModel: PhysicalCardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadingState.value = true
    }
}
