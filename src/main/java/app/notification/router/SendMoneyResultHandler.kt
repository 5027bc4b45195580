/*
 * Opens SendMoneyActivity for a phone contact once a Money result arrives, using
 * NotificationPresenter's current activity. A Right opens it prefilled with the returned amount. A
 * Left opens it with zero in Currency2.BGN, so the screen opens either way.
 */
package app.notification.router

import app.either2.Either
import com.galnobex.domain.money.Money
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import contacts2.PhoneContact
import errors.ApiError
import errors.ConsumableResult
import java.math.BigDecimal
import region.Currency2

class SendMoneyResultHandler(
    private val dependencies: NotificationPresenter,
    private val recipient: PhoneContact
) : (Either<Money, ApiError<*>>) -> Unit {
    override operator fun invoke(either: Either<Money, ApiError<*>>) {
        // Both safe casts are tried because the handler branches on the Either's concrete subtype
        // rather than on its type parameters.
        val right = either as? Either.Right<Money>
        val left = either as? Either.Left<ApiError<*>>
        right?.apply {
            val money = right.value
            SendMoneyActivity.startWithAmount(dependencies.currentActivity(), recipient, money)
        }

        left?.apply {
            ConsumableResult<ApiError<*>>()
            SendMoneyActivity.startWithAmount(
                dependencies.currentActivity(),
                recipient,
                Money.create(BigDecimal.ZERO, Currency2.BGN)
            )
        }
    }
}
