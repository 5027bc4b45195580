/*
 * Holds the single noCVMRequiredLimit amount used as the contactless limit.
 */
package app.kyc2

import java.math.BigDecimal

data class ContactlessLimit2(
    @JvmField val noCVMRequiredLimit: BigDecimal
)
