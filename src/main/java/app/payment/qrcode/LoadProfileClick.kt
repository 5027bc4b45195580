/*
 * When the fragment has a branch link, subscribes to the user profile, turns errors into a Left
 * through ThrowableErrorMapper, and passes each result to ShareRequestAction. Without a link, the
 * click does nothing.
 */
package app.payment.qrcode

import android.view.View
import app.reactive.ErrorConsumer

/**
 * Load the user name, then prepare and send the money request.
 */
class LoadProfileClick(private val fragment: MakeQrCodePaymentFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.branchLink != null) {
            val disposable = fragment.getUserProfileUseCase
                .observeProfile()
                .x(fj0.a_2.a())
                .onErrorReturn(ThrowableErrorMapper)
                .subscribe(ShareRequestAction(fragment), ErrorConsumer)
            fragment.disposables.add(disposable)
        }
    }
}
