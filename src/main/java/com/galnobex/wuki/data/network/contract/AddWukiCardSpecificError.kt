package com.galnobex.wuki.data.network.contract

import errors.ErrorCodesSource

/**
 * The annotation takes this error's codes from AddWukiCardErrorType.
 */
@ErrorCodesSource(enumErrorCodes = AddWukiCardErrorType::class)
class AddWukiCardSpecificError(
    val code: AddWukiCardErrorType
)
