/*
 * Opens the amount entry screen for a result with request code 27, passing the current currency's
 * code as "EXTRA_CURRENCY_CODE".
 */
package app.payment.qrcode

import android.content.Intent
import android.view.View
import com.galnobex.ui.payment.web_payments.make_qr_code.EnterQRCodeAmountScreen

/**
 * Open Amount Screen
 */
class OpenAmountScreenClick(private val fragment: MakeQrCodePaymentFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val currencyCode =
            fragment.requestedMoney.currency?.toJavaCurrency()?.currencyCode ?: ""
        val intent = Intent(
            fragment.context,
            EnterQRCodeAmountScreen::class.java
        ).apply {
            putExtra("EXTRA_CURRENCY_CODE", currencyCode)
        }
        fragment.startActivityForResult(intent, 27)
    }
}
