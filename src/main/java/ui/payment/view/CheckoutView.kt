package ui.payment.view

import android.content.Intent

/** What the card form screen asks of its presenter. */
interface CheckoutView {
    /** Starts reading the card from the intent that opened or re-opened the screen. */
    fun openScreen(intent: Intent)

    fun close()

    fun showError()
}
