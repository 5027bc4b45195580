/*
 * Runs one tax-calculation request each time it is subscribed to. subscribe launches a coroutine
 * on the repository's dispatcher, builds a CalculateTaxesBody from the amount, currency and card
 * token, awaits the repository's API call and hands the response to subscriber.a, while any
 * Exception goes to subscriber.b instead.
 */
package app.pricing.data

import com.galnobex.freemium.pricing.data.network.contract.CalculateTaxesBody
import com.galnobex.freemium.pricing.data.network.contract.CalculateTaxesResponse
import dispatching.dispatcherOf
import dj0.u_2
import dj0.w_2
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import money2.of
import on.Currency
import java.math.BigDecimal

class TaxCalculationObservable(
        private val repository: PricingRepository,
        private val amount: BigDecimal,
        private val currency: Currency,
        private val cardToken: String
) : w_2<CalculateTaxesResponse> {
    override fun subscribe(subscriber: u_2<CalculateTaxesResponse>) {
        // GlobalScope ties the request to no caller scope, so subscribe returns at once while the
        // call runs in the background.
        GlobalScope.launch {
            withContext(dispatcherOf(repository.scheduler)) {
                try {
                    val body = CalculateTaxesBody(amount of currency, cardToken)
                    val response = repository.api.calculateTaxes(body).await()
                    // Reached only when building the body and awaiting the call both succeed.
                    subscriber.a(response)
                } catch (e: Exception) {
                    // Errors the subscriber no longer accepts go to the global error handler.
                    if (!subscriber.b(e)) {
                        RxJavaPlugins.onError(e)
                    }
                }
            }
        }
    }
}
