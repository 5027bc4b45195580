/*
 * Clears the view's items when a payment result is an Either.Right; Left results and a detached
 * view change nothing. T must be an Either at runtime, or the cast throws.
 */
package app.creditcard

import app.either2.Either
import io.reactivex.rxjava3.functions.Consumer

class PaymentResultConsumer<T : Any>(private val presenter: TopUpPresenter) : Consumer<T> {
    override fun accept(paymentResult: T) {
        val topUpPresenter = presenter
        val either = paymentResult as Either<*, *>
        if (either is Either.Right<*>
        ) {
            val view: TopUpView? = TopUpPresenter.currentView(topUpPresenter)
            if (view != null) {
                view.clearItems()
            }
        }
    }
}
