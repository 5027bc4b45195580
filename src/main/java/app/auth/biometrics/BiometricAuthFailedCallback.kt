/*
 * Callback invoked with no arguments after a failed biometric attempt; it logs that event through
 * f_2 and obtains the fragment's view model.
 */
package app.auth.biometrics

import bf.f_2
import com.galnobex.security.authentication.ui.BaseAuthFragment

internal class BiometricAuthFailedCallback(
    private val fragment: BaseAuthFragment
) : () -> Unit {
    override fun invoke() {
        f_2.a().b("BaseAuthFragment biometric onAuthenticationFailed")
        fragment.getViewModel()
    }
}
