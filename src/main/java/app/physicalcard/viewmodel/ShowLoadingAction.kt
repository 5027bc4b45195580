package app.physicalcard.viewmodel

/**
 * Shows the loading state of a physical card screen item
 */
class ShowLoadingAction(private val viewModel: PhysicalCardPinViewModel) : Function0<Unit> {

    /**
     * No-op when no card item is bound.
     */
    override fun invoke() {
        viewModel.cardItem?.isLoading?.m(true)
    }
}
