/*
 * Puts the view model into a loading state as soon as a subscription starts.
 */
package app.kyc.ui

import credit.state.LoadingValuesBuilder
import reactive.streams.Subscription

class KycEventErrorHandler(private val fragment: VerificationViewModel) : (Subscription) -> Unit {
    override fun invoke(disposable: Subscription) {
        fragment.mutableStateEvent.setValue(LoadingValuesBuilder().build())
    }
}
