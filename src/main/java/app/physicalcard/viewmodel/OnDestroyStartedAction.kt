/*
 * Ignores its argument; passes false to isEnabled and true to cardItem's isLoading, the reverse of
 * OnCardBlockedAction.
 */
package app.physicalcard.viewmodel


class OnDestroyStartedAction(private val viewModel: PhysicalCardPinViewModel) : Function1<gj0.b_2, Unit> {
    override fun invoke(subscription: gj0.b_2) {
        viewModel.apply {
            isEnabled.m(false)
            cardItem?.isLoading?.m(true)
        }
    }
}
