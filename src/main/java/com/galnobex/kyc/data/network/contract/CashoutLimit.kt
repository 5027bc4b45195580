/*
 * Lower and upper cashout amounts held as BigDecimal values.
 */
package com.galnobex.kyc.data.network.contract

import java.math.BigDecimal

data class CashoutLimit(
    val min: BigDecimal,
    val max: BigDecimal,
)
