/*
 * When subscribed, registers a ChangePIN request built from the stored phone number and request
 * code. It then hands Right(Unit) to the subscriber.
 */
package app.wallet.flow

import app.either2.Either
import result.ApiResult
import errors.AccountErrorSource

class ChangePinSubscription<T>(
    private val repository: SupportChatRepository,
    private val phoneNumber: String?,
    private val requestCode: String
) : dj0.w_2<Either<ApiResult<AccountErrorSource>, Unit>> {

    override fun subscribe(subscriber: dj0.u_2<Either<ApiResult<AccountErrorSource>, Unit>>) {
        repository.customerSupportManager.registerListener(ActionRequest.ChangePIN(phoneNumber, requestCode))
        // The success value is sent only after registerListener returns.
        subscriber.a(Either.Right(Unit))
    }
}
