/*
 * For a Right whose response carries a non-null transactionPendingAuthorization, hands that
 * authorization to the presenter's pendingAuthorization.m. A Left or a null authorization does
 * nothing.
 */
package app.notification.router

import app.either2.Either
import com.galnobex.payment.auth_3d.data.network.contract.Pending3dPaymentResponse

class PendingAuthorizationHandler(private val presenter: PaymentHomePresenter) :
    (Either<Pending3dPaymentResponse, Any>) -> Unit {

    override operator fun invoke(either: Either<Pending3dPaymentResponse, Any>) {
        (either as? Either.Right<Pending3dPaymentResponse>)
            ?.apply {
                value.transactionPendingAuthorization?.apply {
                    presenter.pendingAuthorization.m(this)
                }
            }
    }
}
