/*
 * Sets a loading state on the view model when a subscription begins.
 */
package app.kyc.ui

import credit.state.LoadingValuesBuilder
import reactive.streams.Subscription

class KycEventHandler(private val fragment: VerificationViewModel) : (Subscription) -> Unit {
    override fun invoke(disposable: Subscription) {
        fragment.mutableStateEvent.setValue(LoadingValuesBuilder().build())
    }
}
