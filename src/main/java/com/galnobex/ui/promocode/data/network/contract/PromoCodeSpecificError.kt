/*
 * Holds one PromoCodeSpecificErrorType, annotated with that enum as its enumErrorCodes source.
 */
package com.galnobex.ui.promocode.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = PromoCodeSpecificErrorType::class)
class PromoCodeSpecificError(
    val code: PromoCodeSpecificErrorType
)
