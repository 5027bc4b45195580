/*
 * Failure codes for an activation code request, held by RequestActivationCodeError.
 */
package com.galnobex.mpsdk.pasapi.legacy

enum class RequestActivationCodeErrorCode {
    PHONE_INELIGIBLE,
    REQUEST_ACTIVATION_CODE_LIMIT_REACHED,
    ACTIVATION_CODE_SERVICE_FAILURE
}
