package kycl2

import app.activity2.SourceOfFundsViewModel
import app.either2.Either
import app.livedata.call
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes the answer of registering the user with the support chat: once registered, the verified
 * event opens the chat; a failure leaves the screen as it is.
 */
class ContactSupportResultConsumer(private val viewModel: SourceOfFundsViewModel) : Consumer<Either<*, Unit>> {
    override fun accept(result: Either<*, Unit>) {
        if (result is Either.Right) viewModel.mutableVerified.call()
    }
}
