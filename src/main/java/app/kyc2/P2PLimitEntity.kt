/*
 * P2P limits: a floor limit and a no-CVM-required limit, both BigDecimal.
 */
package app.kyc2

import java.math.BigDecimal

data class P2PLimitEntity(
    @JvmField val floorLimit: BigDecimal,
    @JvmField val noCVMRequiredLimit: BigDecimal
)
