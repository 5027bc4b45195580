/*
 * Static wrapper that passes an authenticator flag mask to
 * BiometricPrompt.Builder.setAllowedAuthenticators.
 */
package app.ui.compat;

import android.hardware.biometrics.BiometricPrompt;

public final class BiometricAuthenticatorHelper {

    public static void setAllowedAuthenticators(BiometricPrompt.Builder builder, int authenticators) {
        builder.setAllowedAuthenticators(authenticators);
    }
}
