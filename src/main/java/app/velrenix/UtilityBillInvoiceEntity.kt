/*
 * Invoice row linked to its subscription by subscriptionId, with a BigDecimal amount and fee.
 */
package app.velrenix

import java.math.BigDecimal

data class UtilityBillInvoiceEntity(
    @JvmField val id: String,
    @JvmField val subscriptionId: String,
    @JvmField val amount: BigDecimal,
    @JvmField val fee: BigDecimal,
    @JvmField val number: String
)
