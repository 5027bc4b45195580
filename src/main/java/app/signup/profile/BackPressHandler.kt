package app.signup.profile

import app.payment.DaldaLixView

/**
 * Adds onBackPressed to the DaldaLixView contract. Implementers must provide both.
 */
interface BackPressHandler : DaldaLixView {
    fun onBackPressed(): Boolean
}
