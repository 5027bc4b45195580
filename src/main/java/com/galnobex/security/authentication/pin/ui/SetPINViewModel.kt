/*
 * Checks a new PIN for weak patterns before it is accepted: first an identical-digits rule, then a
 * numerical-order rule, each built with a localized message. Each rule's result is turned into an
 * Either, so the either block stops at the first Error and returns it; if both pass, the result is
 * Success.
 */
package com.galnobex.security.authentication.pin.ui

import app.either2.Either
import app.effect.fold.either
import com.galnobex.security.pin.ui.BaseEnterPINViewModel as BaseEnterPinViewModel
import crypto.DataEncryptor
import pin.ui.PinKey
import pin.ui.PinNumKeyValue
import logging.AppLogger
import app.resources.ResourceProvider
import validation.IdenticalDigitsRule
import validation.OrderRule
import validation.PinValidationRule
import validation.PinValidationRule.PinValidationResult

class SetPINViewModel(
    dataEncryptor: DataEncryptor,
    resourceManager: ResourceProvider,
) : BaseEnterPinViewModel(dataEncryptor) {
    private val identicalDigitsRule: PinValidationRule =
        IdenticalDigitsRule(resourceManager.getString(com.galnobex.R.string.weak_pin_identical_digits_content))
    /**
     * The order rule is given WEAK_PIN_ORDER_PATTERN_LENGTH, which is 3, as its pattern length.
     */
    private val orderRule: PinValidationRule =
        OrderRule(
            WEAK_PIN_ORDER_PATTERN_LENGTH,
            resourceManager.getString(com.galnobex.R.string.weak_pin_digits_in_numerical_order_content)
        )


    override suspend fun validatePin(pin: List<Pair<PinKey, PinNumKeyValue>>): PinValidationResult {
        AppLogger.getInstance().log("SetPINVM validate PIN")
        // The first failing rule short-circuits with its error
        val result = either {
            // Identical digits are checked first, so a PIN that breaks both rules reports only the
            // identical-digits message.
            identicalDigitsRule.validatePin(pin).toResultState().bind()
            orderRule.validatePin(pin).toResultState().bind()
            PinValidationResult.Success
        }
        // Both sides hold a PinValidationResult, so the Either collapses to whichever result was
        // produced.
        return when (result) {
            is Either.Right -> result.value
            is Either.Left -> result.value
        }
    }

    /**
     * Error maps to Left so that bind() stops the either block, and Success maps to Right so the
     * block goes on.
     */
    private fun PinValidationResult.toResultState(): Either<PinValidationResult, PinValidationResult> {
        return when (this) {
            is PinValidationResult.Error -> Either.Left(this)
            PinValidationResult.Success -> Either.Right(this)
        }
    }

    private companion object {
        const val WEAK_PIN_ORDER_PATTERN_LENGTH = 3
    }
}
