/*
 * Failure codes for account activation, held in ActivateUserAccountError's code field.
 */
package com.galnobex.mpsdk.pasapi.legacy

enum class ActivateUserAccountErrorCode {
    INVALID_FIELD,
    INCORRECT_CODE,
    INCORRECT_CODE_RETRIES_EXCEEDED,
    EXPIRED_CODE,
    ACTIVATION_CODE_SERVICE_FAILURE,
    PHONE_INELIGIBLE
}
