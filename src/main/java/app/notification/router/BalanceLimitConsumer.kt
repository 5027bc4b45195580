/*
 * Forwards the two flags from a successful result to the presenter: the first goes to
 * balanceVisibility and the second to limitVisibility. A Left result is ignored.
 */
package app.notification.router

import app.either2.Either
import errors.NetworkError

class BalanceLimitConsumer<T>(private val presenter: PaymentHomePresenter) :
    ij0.e_2<Either<NetworkError?, Pair<Boolean, Boolean>>> {
    override fun accept(result: Either<NetworkError?, Pair<Boolean, Boolean>>) {
        if (result is Either.Right) {
            val (balanceControl, lock1) = result.value
            presenter.balanceVisibility.m(balanceControl)
            presenter.limitVisibility.m(lock1)
        }
    }

}
