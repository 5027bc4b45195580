/*
 * On biometric cancel, logs and sets the view model's state from the fragment's cancelReason:
 * CANCEL yields a FinishedEvent with both cancel flags true, and AUTH_WITH_PIN yields
 * PinEnabledEvent(true).
 */
package app.auth.biometrics

import bf.f_2
import com.galnobex.security.authentication.ui.AuthenticationEvent
import com.galnobex.security.authentication.ui.BaseAuthFragment

internal class BiometricCancelCallback(
    private val fragment: BaseAuthFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.getViewModel()
        val strategy = fragment.cancelReason
        f_2.a().b("baseAuthVM on biometrics cancel")
        // The when is an expression with no else branch, so any new BiometricCancelStrategy value
        // must be handled here for this to compile.
        viewModel._state.value = when (strategy) {
            BiometricCancelStrategy.CANCEL ->
                AuthenticationEvent.FinishedEvent(isCancel = true, isBiometricsCancel = true)

            BiometricCancelStrategy.AUTH_WITH_PIN ->
                AuthenticationEvent.PinEnabledEvent(true)
        }
    }
}
