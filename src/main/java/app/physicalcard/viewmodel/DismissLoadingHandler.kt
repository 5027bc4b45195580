/*
 * Behaves like DismissLoadingActionHandler: clears isEnabled and marks any card item loading.
 */
package app.physicalcard.viewmodel

class DismissLoadingHandler(private val viewModel: PhysicalCardPinViewModel) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        viewModel.isEnabled.m(false)
        viewModel.cardItem?.isLoading?.m(true)
    }
}
