/*
 * Error callback: passes false to isBlockedVisible and isBlocked, then hands the throwable to
 * errors.
 */
package app.physicalcard.viewmodel

class ActivationErrorHandler(private val viewModel: PhysicalCardPinViewModel) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        viewModel.apply {
            isBlockedVisible.m(false)
            isBlocked.m(false)
            errors.m(p1)
        }
    }
}
