/*
 * One Retrofit POST that sends a CalculateTaxesBody to "pas/top-up/calc-fees" and returns a
 * Deferred CalculateTaxesResponse, which the caller must await.
 */
package app.billing.api

import com.galnobex.freemium.pricing.data.network.contract.CalculateTaxesBody
import com.galnobex.freemium.pricing.data.network.contract.CalculateTaxesResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST

interface TaxCalculationApi {
    @POST(value = "pas/top-up/calc-fees")
    fun calculateTaxes(@Body body: CalculateTaxesBody): Deferred<CalculateTaxesResponse>
}
