/*
 * Maps a Branch deep link payload plus a fallback currency to a QrScanResult. The when tests its
 * cases in order and the first match wins: signed bank transfer, then QR payment, then web payment
 * request, then a payload carrying an account, else NoAction.
 */
package deeplink2

import app.currency.Currency
import payment.provider.PaymentProvider
import com.galnobex.branch.data.network.contract.BranchDeepLinkData
import com.galnobex.domain.money.Money
import java.math.BigDecimal

class DeepLinkToActionMapper(private val dependencies: DeepLinkDependencies) : (Pair<BranchDeepLinkData, Currency>) -> QrScanResult {
    override fun invoke(data: Pair<BranchDeepLinkData, Currency>): QrScanResult {
        val (response, currency) = data
        return when {
            (response.method).isBankTransfer() &&
                    (response.amount != null && response.currency == null).not() &&
                    response.signature != null -> {
                BankTransferAction(
                    response.iban,
                    response.recipient,
                    response.money(currency),
                    response.amount,
                    response.currency,
                    response.description,
                    response.signature
                )
            }
            response.action == "qr_payment" -> QrPaymentAction(
                response.name,
                response.number,
                response.brand.let {
                    // A null brand falls back to VIVACOM; a brand that matches no enum constant
                    // makes valueOf throw IllegalArgumentException.
                    PaymentProvider.valueOf(
                        it?.uppercase() ?: PaymentProvider.VIVACOM.name
                    )
                },
                response.money(currency)
            )
            response.feature == "payment" && response.channel == "webpayments" -> QrScanPaymentRequested(
                response.paymentId, response.merchantId,
                response.merchantName, response.merchantDescription
            )
            response.account != null -> {
                IxvaZaScanned(
                    merchantName = response.merchantName,
                    accountNumber = response.account,
                    accountName = response.action
                )
            }
            else -> NoAction
        }

    }

    private fun String?.isBankTransfer(): Boolean {
        return this == "bank_transfer"
    }

    /**
     * With no amount the money is zero; the payload's own currency overrides the passed one. An
     * amount that isn't numeric makes BigDecimal throw NumberFormatException.
     */
    private fun BranchDeepLinkData.money(currency: Currency) = Money.create(
        decimal = this.amount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
        currency = this.currency ?: currency
    )
}
