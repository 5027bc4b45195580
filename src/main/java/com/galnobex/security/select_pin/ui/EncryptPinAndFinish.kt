/*
 * Encrypts the collected PIN entries through the view model's encoder and sets the PIN state from
 * the result.
 */
package com.galnobex.security.select_pin.ui

import app.either2.Either

class EncryptPinAndFinish(private val viewModel: SelectPINViewModel, private val pins: List<String>) {
    suspend fun encryptPinAndFinish() {
        // This step relies on cryptoScopeOwner having been assigned by InitViewModel.init
        // beforehand.
        val scope = viewModel.cryptoScopeOwner.getScope()

        when(val result = viewModel.encoder.encryptPin(scope, pins)) {
            is Either.Right -> {
                viewModel.pinState.value = SelectPINState.Finish(result.value)
            }
            is Either.Left -> {
                // Any encryption failure sends the flow back to the initial state instead of
                // finishing.
                viewModel.pinState.value = SelectPINState.InitialState
            }
        }
    }
}
