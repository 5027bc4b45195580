/*
 * Steps of PIN selection. Confirm holds the first entry, and Finish holds the encoded PIN, or null
 * when cancelled.
 */
package com.galnobex.security.select_pin.ui

import pin.ui.PinNumKeyValue

sealed interface SelectPINState {
    object InitialState : SelectPINState
    object EnteringState : SelectPINState
    object AttemptsExceededState : SelectPINState
    data class Confirm(val values: List<PinNumKeyValue>) : SelectPINState
    data class Finish(val encodedPIN: String?) : SelectPINState
}
