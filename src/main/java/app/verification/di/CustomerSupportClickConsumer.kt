/*
 * Opens a customer support message from the verification screen when it receives a successful
 * result. Left results are ignored, and an input that is not an Either fails the cast.
 */
package app.verification.di

import app.either2.Either
import app.functional2.ThrowingConsumer
import com.galnobex.ui.landing.verification.view.VerificationFragment

class CustomerSupportClickConsumer<T>(
    private val fragment: VerificationFragment,
    private val supportSource: String
) : ThrowingConsumer<T> {

    override fun accept(a: T) {
        val either = a as Either<*, *>
        if (either is Either.Right) {
            either.value as Unit
            fragment.customerSupportLauncher.composeVerificationMessage(fragment, supportSource)
        }
    }
}
