/*
 * Holds one physical-card issue error code, with its enum named as the code source.
 */
package com.galnobex.payment_cards.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = IssuePhysicalCardErrorType::class)
data class IssuePhysicalCardSpecificError(
    val code: IssuePhysicalCardErrorType
)
