package biometricprompt

import androidx.biometric.BiometricPrompt

/** Sorts the biometric prompt's outcomes into the actions the caller gives. */
class BiometricAuthCallback(
    private val onSucceeded: () -> Unit,
    private val onUsePin: () -> Unit,
    private val onCanceled: () -> Unit,
    private val onFailed: () -> Unit,
    private val onLockout: () -> Unit,
    private val onOtherError: (Int, CharSequence) -> Unit,
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSucceeded()

    /** A biometric that was not recognised; the prompt stays open for another try. */
    override fun onAuthenticationFailed() = onFailed()

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = when (errorCode) {
        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> onUsePin()
        BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_CANCELED -> onCanceled()
        BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> onLockout()
        else -> onOtherError(errorCode, errString)
    }
}
