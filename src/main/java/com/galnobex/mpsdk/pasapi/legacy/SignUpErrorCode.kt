/*
 * Failure codes a sign-up can return, held in SignUpError's code field.
 */
package com.galnobex.mpsdk.pasapi.legacy

enum class SignUpErrorCode {
    INVALID_FIELD,
    PHONE_INELIGIBLE,
    LOW_DEVICE_SCORE
}
