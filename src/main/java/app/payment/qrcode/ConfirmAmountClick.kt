/*
 * Sends the typed amount back to the calling screen as "EXTRA_AMOUNT" only when it parses to 1 or
 * more. Otherwise the result is still RESULT_OK, but the intent has no extra.
 */
package app.payment.qrcode

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.galnobex.R
import com.galnobex.ui.payment.web_payments.make_qr_code.EnterQRCodeAmountScreen
import java.math.BigDecimal

/**
 * Confirm Amount button click - returns the entered value (if valid) to the calling screen
 */
class ConfirmAmountClick(private val screen: EnterQRCodeAmountScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        val data = Intent()
        val enteredValue =
            screen.findViewById<TextView>(R.id.text_view_amount).text.toString()
        // A lone "." is left out because the BigDecimal constructor cannot parse it.
        if (!TextUtils.isEmpty(enteredValue) && enteredValue != ".") {
            val amount = BigDecimal(enteredValue)
            // Example: "0.50" parses but is below 1.0, so no amount is attached.
            if (amount.toDouble() >= 1.0) {
                data.putExtra("EXTRA_AMOUNT", amount)
            }
        }
        screen.setResult(Activity.RESULT_OK, data)
        screen.finish()
    }
}
