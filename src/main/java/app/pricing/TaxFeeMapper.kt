/*
 * Maps a tax calculation response to a MoneyAmount built from its fee and currency.
 */
package app.pricing

import com.galnobex.freemium.pricing.data.network.contract.CalculateTaxesResponse
import money.MoneyAmount

/**
 * Being a function type, it can be passed directly wherever such a mapper is expected.
 */
object TaxFeeMapper : (CalculateTaxesResponse) -> MoneyAmount {
    override fun invoke(response: CalculateTaxesResponse): MoneyAmount {
        return MoneyAmount(response.fee, response.currency)
    }
}
