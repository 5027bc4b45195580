package app.callbacks4

/** The outcome of a sign-in attempt, as a result callback hands it on. */
class SignInStatus(val success: Boolean, val statusCode: Int = 0) {
    /** Receives a sign-in status. */
    fun interface Listener {
        fun onSignInStatus(status: SignInStatus)
    }
}
