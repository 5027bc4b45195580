/*
 * Shows the exception as a failure on the attached view, if any.
 */
package app.referral

class ErrorHandler(val viewModel: PromoCodePresenter) : Function1<Exception, Unit> {
    override fun invoke(t: Exception): Unit {
        PromoCodePresenter.viewOf(viewModel)?.showFailure(t)
    }

}
