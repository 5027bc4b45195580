package app.credits.ui

/**
 * Single-method callback: call takes no arguments and returns nothing.
 */
interface CreditsCallback {
    fun call()
}
