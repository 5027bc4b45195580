package app.payment.qrcode

import app.either2.Either
import com.galnobex.domain.money.Money
import java.math.BigDecimal

/**
 * Resets the requested amount to zero in the emitted currency and regenerates the QR code link.
 */
class ResetAmountAction(private val fragment: MakeQrCodePaymentFragment) :
    (Either<*, Money>) -> Unit {
    override fun invoke(requestedMoneyEither: Either<*, Money>) {
        if (requestedMoneyEither is Either.Right) {
            val emittedMoney = requestedMoneyEither.value
            // Scale 2 makes the zero 0.00; only the currency comes from the emitted Money.
            fragment.requestedMoney = Money.create(
                decimal = BigDecimal.ZERO.setScale(2),
                currency = emittedMoney.currency
            )
            // Regenerated after the reset so the link uses zero in that currency.
            fragment.viewModel.generateQrCodeLink(
                amount = fragment.requestedMoney.value,
                currencyCode = fragment.requestedMoney.currency
            )
        }
    }

}
