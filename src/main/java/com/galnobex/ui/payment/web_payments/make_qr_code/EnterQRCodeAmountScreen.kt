/*
 * Sets up an amount entry screen whose hint names the currency passed in the EXTRA_CURRENCY_CODE
 * extra. It wires the toolbar back arrow, the primary button (through ConfirmAmountClick) and an
 * AmountGravityWatcher on the amount field. Leaving by system back or by the toolbar reports
 * RESULT_CANCELED to the caller.
 */
package com.galnobex.ui.payment.web_payments.make_qr_code

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.galnobex.R
import app.payment.qrcode.AmountGravityWatcher
import ui.BaseActivity as BaseQrActivity
import app.payment.qrcode.ConfirmAmountClick
import app.settings2.lazyActivityView
import app.settings2.ViewExtensions.setDelayedClickListener

/**
 * Activity for entering the amount for QR code payment
 */
class EnterQRCodeAmountScreen : BaseQrActivity() {

    val amountView by lazyActivityView<TextView>(R.id.text_view_amount)

    override fun onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive it. The toolbar listener calls this method too, so both ways out report a
        // cancel.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_qr_code_amount)
        // If the extra is absent, getStringExtra returns null and the hint is formatted with null
        // in place of the currency code.
        amountView.hint = getString(R.string.enter_amount_in_currency, intent.getStringExtra("EXTRA_CURRENCY_CODE"))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        val confirmButton = findViewById<View>(R.id.btnPrimary)
        setDelayedClickListener(500, confirmButton, ConfirmAmountClick(this))
        amountView.addTextChangedListener(AmountGravityWatcher(this))
    }
}
