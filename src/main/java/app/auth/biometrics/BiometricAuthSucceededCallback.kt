/*
 * Callback invoked with no arguments after a successful biometric attempt: it logs the event, then
 * runs onAuthorizedWithBiometrics in a coroutine on the view model's own scope.
 */
package app.auth.biometrics

import bf.f_2
import androidx.lifecycle.viewModelScope
import com.galnobex.security.authentication.ui.BaseAuthFragment
import com.galnobex.security.authentication.ui.onAuthorizedWithBiometrics
import kotlinx.coroutines.launch

internal class BiometricAuthSucceededCallback(
    private val fragment: BaseAuthFragment
) : () -> Unit {
    override fun invoke() {
        f_2.a().b("BaseAuthFragment biometric onAuthenticationSucceeded")
        val viewModel = fragment.getViewModel()
        // launch returns at once, so invoke does not wait; the work is cancelled if the view
        // model's scope is cleared first.
        viewModel.viewModelScope.launch {
            viewModel.onAuthorizedWithBiometrics()
        }
    }
}
