/*
 * States of PIN entry: loading until the keys are encrypted, then Ready with per-key values,
 * PINEntered with encoded digits, or Error.
 */
package com.galnobex.security.pin.ui

import pin.ui.PinKey
import pin.ui.PinNumKeyValue

sealed interface EnterPinState {
    object LoadingState : EnterPinState

    data class Ready(
        val numKeyValues: Map<PinKey, PinNumKeyValue>,
    ) : EnterPinState

    data class PINEntered(
        val encryptedPIN: List<String>
    ) : EnterPinState

    data class Error(
        val error: EnterPINError
    ) : EnterPinState
}
