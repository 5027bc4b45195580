package app.credits.ui

import android.os.Parcelable
import com.galnobex.domain.money.Money
import app.either2.Either
import payment.AuthorizePaymentData

class AuthorizePaymentInvokeLambda(
  val money: Money,
  val it: Parcelable,
  val firstText: String,
  val secondText: String,
  val thirdText: String,
) {
  /**
   * This always returns Right. The texts map in order to embeddedPaymentId, embeddedAppPaymentId
   * and paymentSubject, so the constructor argument order matters.
   */
  suspend operator fun invoke() =
      Either.Right(
          AuthorizePaymentData(
              amount = money,
              returnPayload = it,
              embeddedPaymentId = firstText,
              embeddedAppPaymentId = secondText,
              paymentSubject = thirdText,
          )
      )
}
