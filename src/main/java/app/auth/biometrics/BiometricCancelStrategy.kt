package app.auth.biometrics

/**
 * Indicates behaviour of the authentication screen when biometrics authentication is cancelled by
 * user.
 */
internal enum class BiometricCancelStrategy {
    /**
     * CANCEL ends the flow, and AUTH_WITH_PIN switches to PIN input.
     */
    CANCEL,
    AUTH_WITH_PIN,
}
