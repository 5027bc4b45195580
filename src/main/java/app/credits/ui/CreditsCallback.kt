package app.credits.ui

/**
 * Single-method callback: onConfirm takes no arguments and returns nothing.
 */
interface CreditsCallback {
    fun onConfirm()
}
