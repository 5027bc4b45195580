/*
 * Carries two BigDecimal limits: floorLimit and noCVMRequiredLimit.
 */
package com.galnobex.kyc.data.network.contract

import java.math.BigDecimal

data class P2PLimit
(
    val floorLimit: BigDecimal,
    val noCVMRequiredLimit: BigDecimal
)
