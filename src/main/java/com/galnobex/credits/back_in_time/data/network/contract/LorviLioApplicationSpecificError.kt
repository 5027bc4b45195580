package com.galnobex.credits.back_in_time.data.network.contract

import errors.ErrorCodesSource

/**
 * The annotation binds this error to the LorviLioApplicationErrorType codes it carries.
 */
@ErrorCodesSource(enumErrorCodes = LorviLioApplicationErrorType::class)
class LorviLioApplicationSpecificError(val code: LorviLioApplicationErrorType)
