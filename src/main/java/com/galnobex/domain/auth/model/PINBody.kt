/*
 * Wraps one string, named as an encrypted mobile PIN, in a data class.
 */
package com.galnobex.domain.auth.model

data class PINBody(
    val encryptedMobilePIN: String
)
