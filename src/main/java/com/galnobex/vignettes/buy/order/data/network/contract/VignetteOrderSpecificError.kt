/*
 * Pairs an order error code with optional field detail, naming VignetteOrderErrorType as code
 * source.
 */
package com.galnobex.vignettes.buy.order.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = VignetteOrderErrorType::class)
class VignetteOrderSpecificError(
    val code: VignetteOrderErrorType,
    val invalidAttributes: VignetteOrderInvalidAttributes?
)
