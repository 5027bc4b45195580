package app.credits.ui

/** Told when the credits dashboard cannot load because the user's identity is not verified. */
interface UnverifiedUserResultListener {
    fun onUnverifiedUser()
}
