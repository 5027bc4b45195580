package app.payment.authorize

import android.os.Parcelable
import com.galnobex.domain.money.Money

/**
 * What a payment authorization shows and hands back: the amount to pay, the payload returned with
 * the result, and the three message lines of the confirmation screen.
 */
class AuthorizePaymentData<T : Parcelable?>(
    val amount: Money,
    val parcelable: T,
    val terms: String?,
    val privacy: String?,
    val savedData: String?,
)
