/*
 * Checks an entered PIN against the stored one by passing the encrypted digit values, their nonces
 * and the nonce generator to ValidatePinUseCase in the key source's scope. The use case's Either
 * becomes a PinValidationResult: Right(true) is Success, Right(false) gives the localized
 * incorrect-PIN message, and a Left or a missing scope gives a generic error.
 */
package com.galnobex.security.authentication.pin.ui

import app.either2.Either
import com.galnobex.R
import com.galnobex.security.pin.ui.BaseEnterPINViewModel as BaseEnterPinViewModel
import crypto.DataEncryptor
import pin.ui.PinKey
import pin.ui.PinNumKeyValue
import logging.AppLogger
import app.resources.ResourceProvider
import usecase.ValidatePinUseCase
import validation.PinValidationRule.PinValidationResult

class EnterAuthenticationPINViewModel(
    dataEncryptor: DataEncryptor,
    private val validatePinUseCase: ValidatePinUseCase,
    private val resourceManager: ResourceProvider,
) : BaseEnterPinViewModel(dataEncryptor) {
    override suspend fun validatePin(pin: List<Pair<PinKey, PinNumKeyValue>>): PinValidationResult {
        AppLogger.getInstance().log("EnterAuthenticationPINVM validate PIN")
        val pinValues = pin.map { it.second }

        // When keySource is null or yields no scope, validation ends here and the use case is
        // never called.
        val senderScope = keySource?.getScope() ?: return PinValidationResult.Error("Something went wrong.")
        // Nonces and encrypted values come from the same list, so index i of each belongs to the
        // same digit.
        val ignoreList = pinValues.map { it.nonce }
        val values = pinValues.map { it.encryptedValue }
        val keychain = nonceGenerator

        val validatePinUseCaseResult = validatePinUseCase(
            ownerCtx = senderScope,
            keychain = keychain,
            pinValues = values,
            ignoreList = ignoreList
        )

        return when (validatePinUseCaseResult) {
            is Either.Right -> {
                if (validatePinUseCaseResult.value) {
                    PinValidationResult.Success
                } else {
                    PinValidationResult.Error(resourceManager.getString(R.string.incorrect_pin))
                }
            }

            is Either.Left -> {
                PinValidationResult.Error("Something went wrong.")
            }
        }
    }
}
