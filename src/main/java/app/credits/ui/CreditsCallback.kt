package app.credits.ui

/**
 * Single-method callback: onConfirm takes no arguments and returns nothing. The dashboard tells
 * of an unverified user through it, under the listener's name.
 */
interface CreditsCallback : UnverifiedUserResultListener {
    fun onConfirm()

    override fun onUnverifiedUser() = onConfirm()
}
