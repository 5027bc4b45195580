/*
 * Wraps the Money amount for KYCLimit's origin-of-funds-required limit.
 */
package com.galnobex.kyc.data.network.contract

import com.galnobex.domain.money.Money

data class OriginOfFundsRequiredLimit(
    val amount: Money
)
