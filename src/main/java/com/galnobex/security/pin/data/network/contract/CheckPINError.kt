/*
 * Holds one error code string, tagged with the INCORRECT_PIN label.
 */
package com.galnobex.security.pin.data.network.contract

import errors.ErrorLabels

@ErrorLabels("INCORRECT_PIN")
data class CheckPINError(
    val code: String,
)
