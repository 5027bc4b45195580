/*
 * Scan result for a QR payment: name, number, payment provider and amount.
 */
package deeplink2

import payment.provider.PaymentProvider
import com.galnobex.domain.money.Money

class QrPaymentAction(
    val name: String?,
    val number: String?,
    val brand: PaymentProvider,
    val money: Money?
) : QrScanResult()
