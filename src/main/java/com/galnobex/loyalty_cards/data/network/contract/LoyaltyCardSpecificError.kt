/*
 * Error with a LoyaltyCardErrorType code and optional invalid-attribute details, and the
 * annotation names that enum as its error code source.
 */
package com.galnobex.loyalty_cards.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = LoyaltyCardErrorType::class)
class LoyaltyCardSpecificError(
    val code: LoyaltyCardErrorType,
    val invalidAttributes: ErrorDetailsInvalidAttributes?,
)
