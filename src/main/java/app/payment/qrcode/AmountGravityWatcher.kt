/*
 * Left-aligns the screen's amount view while its text is empty and centres it horizontally once
 * any character is present, deciding again on every text change.
 */
package app.payment.qrcode

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import com.galnobex.ui.payment.web_payments.make_qr_code.EnterQRCodeAmountScreen

/**
 * Null/empty check with effect on layout.
 */
class AmountGravityWatcher(private val screen: EnterQRCodeAmountScreen) : TextWatcher {
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence counts as length zero, so it gets the same start alignment as empty
        // text.
        val length = sequence?.length ?: 0
        if (length == 0) {
            screen.amountView.gravity = Gravity.START
        } else {
            screen.amountView.gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        // Empty
    }

    override fun afterTextChanged(editable: Editable?) {
        // Empty
    }
}
