package app.callbacks2

import com.galnobex.GalnoBex
import com.galnobex.core.daldalix.AutoCloseStateDialog
import com.galnobex.ui.payment.custom_view.pin.DotContainer
import com.google.android.gms.tagmanager.ContainerHolder

/**
 * Runs one of several callbacks, chosen by [kind], on [receiver].
 */
class DispatchingListener(val receiver: Any?, val kind: Int) :
    ContainerHolder.ContainerAvailableListener,
    DotContainer.OnAnimationEndListener,
    AutoCloseStateDialog.StateComponent {

    /** The screen this component was created for. */
    val activity: Any? get() = receiver

    /** Kind 19: a newer Tag Manager container was loaded, so the app keeps the new holder. */
    override fun onContainerAvailable(containerHolder: ContainerHolder, containerVersion: String) {
        (receiver as GalnoBex).containerHolder = containerHolder
    }

    /** Kind 27: the PIN dots' fade ended; the wrapped listener is told. */
    override fun onAnimationEnd() {
        (receiver as DotContainer.OnAnimationEndListener).onAnimationEnd()
    }
}
