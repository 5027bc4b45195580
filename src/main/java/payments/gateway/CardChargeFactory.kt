/*
 * A fun interface, so a lambda can implement createCharge from an amount, currency and
 * subscription id.
 */
package payments.gateway

import com.galnobex.freemium.pricing.data.network.contract.CalculateTaxesResponse
import java.math.BigDecimal
import money.Currency

fun interface CardChargeFactory {
    fun createCharge(amount: BigDecimal, currency: Currency, subscriptionId: String): sj0.p_2<CalculateTaxesResponse>
}
