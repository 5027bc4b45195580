/*
 * Callback invoked with no arguments that offers PinAvailableState with biometricsAvailable true
 * to the view model's events; tryEmit lets it do so without suspending.
 */
package app.auth.biometrics

import com.galnobex.security.authentication.ui.BaseAuthFragment
import com.galnobex.security.authentication.ui.PinPromptState

internal class ShowPinPromptCallback(
    private val fragment: BaseAuthFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getViewModel().events.tryEmit(
            PinPromptState.PinAvailableState(biometricsAvailable = true)
        )
    }
}
