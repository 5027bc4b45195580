package login

import app.payment.DaldaLixView

/** The sign-in screen as its base fragment drives it. */
interface SignInActions : DaldaLixView {
    fun setupListeners()

    /** Turns the PIN pad's delete key into "forgot PIN". */
    fun configureForgotPin()

    fun onBackClicked()
}
