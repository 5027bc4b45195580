/*
 * Request body that holds the PIN only in encrypted string form.
 */
package com.galnobex.security.pin.data.network.contract

data class CheckPINBody(
    val encryptedPIN: String,
)
