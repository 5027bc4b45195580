package verification

import app.businessaccount.verification.BusinessAccountConsentViewModel
import app.either2.Either
import credit.state.ErrorValuesBuilder
import errors.ErrorHandler

/** A sent decline closes the consent screen (cancel trigger); a failure shows the error state, as for an accept. */
class DeclineConsentHandler(private val viewModel: BusinessAccountConsentViewModel) : (Either<*, *>) -> Unit {
    override fun invoke(either: Either<*, *>) {
        when (either) {
            is Either.Right -> viewModel.mutableCancelTrigger.setValue(Unit)
            is Either.Left -> {
                ErrorHandler<Any?>().handle(either.value)
                viewModel.mutableErrors.setValue(ErrorValuesBuilder().apply {
                    autoDismiss = false
                }.build())
            }
        }
    }
}
