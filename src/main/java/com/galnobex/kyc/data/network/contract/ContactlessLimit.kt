/*
 * Holds one BigDecimal contactless limit named noCVMRequiredLimit.
 */
package com.galnobex.kyc.data.network.contract

import java.math.BigDecimal

data class ContactlessLimit(
    val noCVMRequiredLimit: BigDecimal,
)
