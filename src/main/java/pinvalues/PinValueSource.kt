package pinvalues

import app.hash.ByteTransform
import com.galnobex.security.pin.ui.EnterPinState
import kotlinx.coroutines.flow.StateFlow
import pin.ui.PinKey
import validation.PinValidationRule.PinValidationResult

/** What a PIN pad reads from its view model: the key values to enter, their nonces, and the check of an entered PIN. */
interface PinValueSource<ValueT> {
    val state: StateFlow<EnterPinState>

    val numKeyValueMap: StateFlow<Map<PinKey, ValueT>?>

    val nonceGenerator: ByteTransform

    suspend fun validatePin(pin: List<Pair<PinKey, ValueT>>): PinValidationResult
}
