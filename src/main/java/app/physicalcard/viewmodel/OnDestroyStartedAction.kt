package app.physicalcard.viewmodel

import io.reactivex.rxjava3.disposables.Disposable

class OnDestroyStartedAction(private val viewModel: PhysicalCardPinViewModel) : Function1<Disposable, Unit> {
    /**
     * On subscription, disables input and marks the bound item as loading, if an item is bound.
     */
    override fun invoke(subscription: Disposable) {
        viewModel.apply {
            isEnabled.m(false)
            cardItem?.isLoading?.m(true)
        }
    }
}
