/*
 * Shows the view's progress indicator on subscription; KycResultHandler hides it again.
 */
package app.promo2

import reactive.streams.Subscription

class KycLoadingHandler(private val presenter: PromoCodePresenter) : (Subscription) -> Unit {

    override fun invoke(subscription: Subscription) {
        presenter.value?.setProgressVisible(true)
    }
}
