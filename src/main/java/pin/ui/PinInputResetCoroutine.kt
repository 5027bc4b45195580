/*
 * Emits a Clear event on the controller's events, suspending for that call.
 */
package pin.ui

internal class PinInputResetCoroutine(
    private val state: PINInputStateController<Any>
) {
    suspend fun reset() {
        state.events.emit(PINInputStateController.InputEvent.Clear)
    }
}
