/*
 * Ignores its argument, sets isEnabled to false and marks the current card item loading, if one
 * exists.
 */
package app.physicalcard.viewmodel

class DismissLoadingActionHandler(private val viewModel: PhysicalCardPinViewModel) : Function1<Any?, Unit> {

    override fun invoke(action: Any?) {
        viewModel.isEnabled.m(false)
        viewModel.cardItem?.isLoading?.m(true)
    }
}
