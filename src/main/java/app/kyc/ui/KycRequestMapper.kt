/*
 * Chains a status fetch after a request. Success switches to the status use case's stream, and a
 * Left is re-emitted as is, so errors reach the subscriber without a status call.
 */
package app.kyc.ui

import app.either2.Either
import io.reactivex.rxjava3.core.Flowable

class KycRequestMapper(private val fragment: VerificationViewModel) :
    (Either<*, *>) -> Flowable<*> {
    override fun invoke(request: Either<*, *>): Flowable<*> {
        val r = request

        return when (r) {
            is Either.Right -> {
                fragment.getKycStatusUseCase.getStatus()
            }

            is Either.Left -> {
                Flowable.just(r)
            }
        }
    }
}
