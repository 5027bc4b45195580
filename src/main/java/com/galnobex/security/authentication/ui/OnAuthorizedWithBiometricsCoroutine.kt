/*
 * Runs after a successful biometric prompt, turning the crypto scope into encrypted PIN blocks and
 * then either continuing the PIN flow or showing an error. It reads the first value of
 * cryptoScopeOwner, takes its key-pair scope and hands that to the PIN repository, which returns
 * an Either. A Right result passes the blocks to onPinEntered in a new viewModelScope coroutine. A
 * Left result is turned into a dialog and published as an ErrorEvent, and dismissing that dialog
 * sets the state to a FinishedEvent marked as an error.
 */
package com.galnobex.security.authentication.ui

import androidx.lifecycle.viewModelScope
import app.security.cryptoscope.CryptoScope
import app.security2.KeyPairCryptoContext
import crypto.CryptoScopeOwner
import credit.state.ErrorDialogFactory
import credit.state.ErrorValuesBuilder
import credit.state.GenericErrorValues
import credit.state.GenericTextSetter
import credit.state.OkButtonSetterAlt
import app.either2.Either
import flows.firstValue
import kotlinx.coroutines.launch
import logging.AppLogger
import result.GenericError
import result.NetworkError
import errors.AccountErrorSource
import errors.ApiError

suspend fun BaseAuthViewModel.onAuthorizedWithBiometrics() {
    // If no owner is emitted, or the owner has no scope on the next step, the function returns
    // without changing _state.
    val pinFlow: CryptoScopeOwner =
        cryptoScopeOwner.firstValue()
            ?: return
    val cryptoScope: CryptoScope<KeyPairCryptoContext> =
        pinFlow.getScope() ?: return
    val encryptedPins =
        userRepository.pinRepository.encryptPinBlocks(cryptoScope, null)

    when (encryptedPins) {
        is Either.Right -> {
            val encryptedPinBlocks =
                encryptedPins.value
            AppLogger
                .getInstance()
                .log("baseAuthVM authorized with biometrics")

            // A Right holding null does nothing, so the state stays as it was.
            encryptedPinBlocks?.let { encryptedBlocks ->
                viewModelScope.launch {
                    onPinEntered(encryptedBlocks)
                }
            }
        }

        is Either.Left -> {
            val error =
                encryptedPins.value

            AppLogger
                .getInstance()
                .log("baseAuthVM authorized with biometrics error")

            // Both branches build a dialog whose dismissal sets FinishedEvent(isCancel = false,
            // isError = true), the same state that AuthStateResetCallback sets.
            val dialog = when (error) {
                is GenericError -> {
                    val builder = ErrorValuesBuilder()
                    builder.setType(GenericErrorValues.ErrorType.GENERIC)
                    builder.withDaldaLixButtonValues(OkButtonSetterAlt(resourceManager))
                    builder.withDaldaLixTextValues(GenericTextSetter(resourceManager))
                    builder.onDismiss = {
                        _state.value =
                            AuthenticationEvent.FinishedEvent(
                                isCancel = false,
                                isError = true
                            )
                    }
                    builder.build()
                }

                is NetworkError ->
                    ErrorDialogFactory.dialogForError(
                        // The PIN store's failures carry the account error body.
                        apiError = error.error as ApiError<AccountErrorSource>,
                        resourceManager = resourceManager,
                        onDismiss = {
                            _state.value =
                                AuthenticationEvent.FinishedEvent(
                                    isCancel = false,
                                    isError = true
                                )
                        }
                    )
            }

            // The dialog is shown first, and the state only moves to FinishedEvent when the user
            // dismisses it.
            _state.value = AuthenticationEvent.ErrorEvent(dialog)
        }
    }
}
