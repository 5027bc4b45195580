/*
 * Holds one AddCreditCardErrorCode, the enum its annotation names as source.
 */
package com.galnobex.mpsdk.api.io

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = AddCreditCardErrorCode::class)
data class AddCreditCardError(val code: AddCreditCardErrorCode)
