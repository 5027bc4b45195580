package biometricprompt

import androidx.biometric.BiometricManager

/** The kinds of authentication a biometric prompt may accept, with their BiometricManager flags. */
enum class Authenticator(val flag: Int) {
    STRONG(BiometricManager.Authenticators.BIOMETRIC_STRONG),
    WEAK(BiometricManager.Authenticators.BIOMETRIC_WEAK),
    DEVICE_CREDENTIAL(BiometricManager.Authenticators.DEVICE_CREDENTIAL),
}
