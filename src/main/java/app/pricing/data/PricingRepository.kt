/*
 * Supplies card charges as tax calculations: createCharge wraps a TaxCalculationObservable built
 * from this repository, then passes it through sj0.a_2 and .j(bk0.a_2.b).
 */
package app.pricing.data

import app.billing.api.TaxCalculationApi
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import com.galnobex.freemium.pricing.data.network.contract.CalculateTaxesResponse
import java.math.BigDecimal
import on.Currency
import payments.gateway.CardChargeFactory
import sj0.p_2

class PricingRepository(val api: TaxCalculationApi) : CardChargeFactory {

    /**
     * TaxCalculationObservable reads this to choose the coroutine dispatcher for the API call.
     */
    val scheduler: DispatcherFactory = DefaultDispatcherFactory.instance

    override fun createCharge(amount: BigDecimal, currency: Currency, cardToken: String): p_2<CalculateTaxesResponse> =
        sj0.a_2(TaxCalculationObservable(this, amount, currency, cardToken)).j(bk0.a_2.b)
}
