/*
 * For a Right profile, logs an analytics event with the requested amount, its currency code and
 * the profile name. A Left result logs nothing.
 */
package app.payment.qrcode

import analytics.events.AnalyticsLogger
import analytics.events.RequestQrCodeP2pFinishedEvent
import app.either2.Either
import domain.profile.UserProfile

/**
 * Logs the finished QR code money request to analytics.
 */
class PublishPaymentRequestAction(private val fragment: MakeQrCodePaymentFragment) :
    (Either<*, UserProfile?>) -> Unit {
    override fun invoke(profileEither: Either<*, UserProfile?>) {
        if (profileEither is Either.Right) {
            val profile = profileEither.value
            // A null profile or null name is sent as an empty contact name.
            val name = profile?.name ?: ""
            // toPlainString keeps exponent notation out, so an amount of 1E+3 is sent as "1000".
            val p2pRequestQrCodeFinishedEvent = RequestQrCodeP2pFinishedEvent(
                amountEntered = fragment.requestedMoney.value.toPlainString(),
                currency = fragment.requestedMoney.currency.toJavaCurrency().currencyCode,
                contactName = name
            )
            AnalyticsLogger.logEvent(p2pRequestQrCodeFinishedEvent)
        }

    }
}
