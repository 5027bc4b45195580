package app.auth.biometrics

import bf.f_2
import com.galnobex.security.authentication.ui.AuthenticationEvent
import com.galnobex.security.authentication.ui.BaseAuthFragment

internal class BiometricCancelCallback(
    private val fragment: BaseAuthFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val strategy = fragment.cancelReason.value
        f_2.a().b("baseAuthVM on biometrics cancel")
        // The when covers every enum constant, so a new strategy must be handled here. CANCEL
        // finishes and restarts the flow.
        viewModel.event.value = when (strategy) {
            BiometricCancelStrategy.CANCEL ->
                AuthenticationEvent.Finish(isCancelledByUser = true, restartFlow = true)

            BiometricCancelStrategy.AUTH_WITH_PIN ->
                AuthenticationEvent.ShowPinInput(true)
        }
    }
}
