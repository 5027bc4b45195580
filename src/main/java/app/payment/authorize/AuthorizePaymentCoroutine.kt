/*
 * Puts the constructor values into an AuthorizePaymentData wrapped in Either.Right, with no call,
 * check or failure path, so invoke always returns Right.
 */
package app.payment.authorize

import android.os.Parcelable
import app.either2.Either
import com.galnobex.domain.money.Money
import credit.state.GenericErrorValues

internal class AuthorizePaymentCoroutine(
    private val amount: Money,
    private val payload: Parcelable,
    private val encryptedPin: String,
    private val orderId: String?,
    private val description: String
) {
    /**
     * Fields change names on the way: encryptedPin goes to terms, orderId to privacy, description
     * to savedData.
     */
    suspend operator fun invoke(): Either<GenericErrorValues, AuthorizePaymentData<Parcelable>> =
        Either.Right(
            AuthorizePaymentData(
                amount = this.amount,
                parcelable = this.payload,
                terms = this.encryptedPin,
                privacy = this.orderId,
                savedData = this.description
            )
        )
}
