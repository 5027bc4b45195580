package pinretry

import com.galnobex.ui.payment.custom_view.pin.PinView
import java.util.function.Consumer

/** Hands the entered PIN to the PIN view's listener again (attempt counts the retries). */
class PinRetryConsumer(
    private val listener: PinView.PinListener,
    private val pin: ByteArray,
    private val attempt: Int,
) : Consumer<Any> {
    override fun accept(host: Any) {
        listener.onPinEntered(pin)
    }
}
