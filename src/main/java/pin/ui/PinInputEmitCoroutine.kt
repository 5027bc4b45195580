package pin.ui

internal class PinInputEmitCoroutine(
    private val state: PINInputStateController<Any>
){
    /**
     * Wraps the key and value in an Input event on the controller's events.
     */
    suspend fun emit(pin: PinKey, value: Any) {
        state.events.emit(PINInputStateController.InputEvent.Input(pin, value))
    }
}
