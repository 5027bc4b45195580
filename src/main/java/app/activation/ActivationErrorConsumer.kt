/*
 * Handles an Either result: when it is a Right and the activation-code fragment is visible, it
 * opens the support launcher's activation-code message with a fixed text.
 */
package app.activation

import app.either2.Either
import app.functional2.ThrowingConsumer
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment

class ActivationErrorConsumer<T: Any?>(
    private val fragment: EnterActivationCodeFragment)
    : ThrowingConsumer<T> {
    private val message: String = "Digitization failed, I cannot login."

    override fun accept(value: T) {
        @Suppress("UNCHECKED_CAST")
        val error = value as Either<Throwable, Unit>
        (error as? Either.Right<Unit>)?.let {
            val shouldShow = fragment.isVisible
            if (shouldShow) {
                fragment.customerSupportLauncher.composeActivationCodeMessage(fragment, message)
            }
        }
    }
}
