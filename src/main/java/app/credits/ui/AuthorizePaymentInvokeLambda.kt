/*
 * Holds the inputs for a payment authorization and, when invoked, wraps them unchanged in a
 * successful AuthorizePaymentData result, so it never produces a Left.
 */
package app.credits.ui

import android.os.Parcelable
import com.galnobex.domain.money.Money
import app.either2.Either
import app.payment.authorize.AuthorizePaymentData

class AuthorizePaymentInvokeLambda(
  val money: Money,
  val it: Parcelable,
  val firstText: String,
  val secondText: String,
  val thirdText: String,
) {
  suspend operator fun invoke() =
      Either.Right(
          AuthorizePaymentData(
              money,
              it,
              firstText,
              secondText,
              thirdText,
          )
      )
}
